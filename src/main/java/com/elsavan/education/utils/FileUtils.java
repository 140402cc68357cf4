/*
 * File helpers for the app's external-storage folder and for media. They delete files, check
 * existence, create directories and target files, build a shareable Uri, resolve a gallery Uri to
 * a path, size folders, format byte counts, copy files and compute MD5. Most methods catch
 * exceptions, print them and return false, 0 or null rather than throwing; getUriForFile instead
 * throws on null arguments. fileNotExistMk calls existDelet first, so the File it returns names a
 * path where the old file has been removed.
 */
package com.elsavan.education.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.text.DecimalFormat;

/**
 * 文件管理类
 */
public class FileUtils {


    /**
     * Computed once when the class loads from the external storage root; createSDDir appends
     * directory names to it.
     */
    public final static String SDPATH = Environment.getExternalStorageDirectory()
            + "/formats/";

    /**
     * 删除文件
     *
     * @param filePath 源文件目录
     */
    public static void existDelet(String filePath) {
        try {
            File file = new File(filePath);
            // 文件是否存在
            if (file.exists()) {
                // The boolean result is ignored. A directory that still has contents is not
                // removed, because File.delete fails on non-empty directories.
                file.delete(); // 删除文件
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 判断文件是否存在
     */
    public static boolean isFileExist(String filename) {

        if (filename == null || filename.length() == 0) {
            return false;
        }

        File file = new File(filename);
        // True only for a regular file; a directory with this name returns false.
        if (file.exists() && file.isFile()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 在SD卡上创建文件
     *
     * @throws IOException
     */
    public static File createSDDir(String dirName) throws IOException {
        // The mkdirs result is ignored, so the File is returned whether or not the directory was
        // created.
        File dir = new File(SDPATH + dirName);
        dir.mkdirs();
        return dir;
    }

    /**
     * 判断文件是否存在，不存在创建
     *
     * @param savePath
     * @param fileName
     */
    public static File fileNotExistMk(String savePath, String fileName) {
        // Returns null when external storage is not mounted. savePath must end with a separator,
        // because fileName is concatenated directly: "/a/b" with "c.txt" gives "/a/bc.txt".
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File file = new File(savePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            // 文件是否存在,存在则删除
            existDelet(savePath + fileName);
            // 重新创建文件
            return new File(savePath + fileName);
        }

        return null;
    }

    /**
     * 用于做7.0适配
     */
    public static Uri getUriForFile(Context context, File file) {

        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), context
                    .getPackageName() + ".fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * 图库所选图片的文件路径（媒体库 DATA 列）；查不到行、列或值时为 null
     */
    public static String getImagePath(Context context, Uri uri) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
        int columnIndex = cursor == null ? -1 : cursor.getColumnIndex(filePathColumn[0]);
        String picturePath = columnIndex >= 0 && cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
        if (cursor != null) {
            cursor.close();
        }
        return picturePath;
    }


    /**
     * 获取文件夹大小
     */
    public static long getFolderSize(File file) {
        long size = 0;
        try {
            // listFiles returns null for a plain file or on an I/O error. The resulting exception
            // is caught, so the method returns the size summed so far, which is 0 for a plain
            // file.
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    /**
     * 计算文件大小，
     */
    public static String FormetFileSize(long fileS) {
        // Divides by 1024, 1024² and 1024³ and keeps at most two decimals with trailing zeros
        // dropped: 1536 gives "1.5 KB" and 1048576 gives "1 MB".
        DecimalFormat df = new DecimalFormat("#.##");
        String fileSizeString = "";
        if (fileS == 0) {
            fileSizeString = "0 B";
        } else if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + " B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + " KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + " MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + " GB";
        }
        return fileSizeString;
    }


    /**
     * 复制文件
     *
     * @param fromFile
     * @param toFile
     * @return false if the copy failed; the target is then removed
     */
    public static boolean copyFile(String fromFile, String toFile) {
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(fromFile);
            outputStream = new FileOutputStream(toFile);
            byte[] by = new byte[1024];
            int len;
            while ((len = inputStream.read(by)) > 0) {
                outputStream.write(by, 0, len);
            }
            // The finally block still closes both streams before this value is returned.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Removes a partly written target so a failed copy leaves no truncated file behind.
            new File(toFile).delete();
            return false;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * 获取文件的md5码
     *
     * @return null if error !!!
     */
    public static String getFileMD5(File file) {
        StringBuffer md5 = null;
        try (FileInputStream in = new FileInputStream(file); FileChannel ch = in.getChannel()) {
            char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
            long fileLength = ch.size();
            // Maps the file in pieces of at most Integer.MAX_VALUE bytes, the largest size
            // FileChannel.map accepts. A 5 GiB file (5368709120 bytes) needs 3 pieces. An empty
            // file needs none and gets the digest of empty input.
            long chunkSize = Integer.MAX_VALUE;
            int chunks = (int) Math.ceil((double) fileLength / (double) chunkSize);
            MappedByteBuffer[] mbb = new MappedByteBuffer[chunks];
            long remainLength = fileLength;
            long start = 0;
            for (int i = 0; i < chunks; i++) {
                long chunkLength = remainLength >= chunkSize ? chunkSize : remainLength;
                mbb[i] = ch.map(FileChannel.MapMode.READ_ONLY, start, chunkLength);
                start += chunkLength;
                remainLength -= chunkLength;
            }
            MessageDigest md = MessageDigest.getInstance("MD5");
            for (int i = 0; i < chunks; i++) {
                md.update(mbb[i]);
            }
            byte[] bytes = md.digest();
            md5 = new StringBuffer(2 * bytes.length);
            for (byte aByte : bytes) {
                // Each byte becomes two lowercase hex characters, high nibble first. Masking works
                // for negative bytes, so 0xAB (-85) gives "ab".
                char c0 = hexDigits[(aByte & 0xf0) >> 4];//取字节中高4位的数字转换
                char c1 = hexDigits[aByte & 0xf];//取字节中低4位的数字转换
                md5.append(c0);
                md5.append(c1);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
        // Null only if opening, mapping or hashing threw before the hex string was built.
        return md5 == null ? null : md5.toString();
    }

}
