/*
 * Converts between image files and Base64 text. imageToBase64 reads a whole file into memory and
 * encodes it without line breaks, and base64ToFile decodes text and writes the bytes to a path.
 * Errors are printed, not rethrown.
 */
package com.elsavan.education.utils;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 图片与 Base64 互转
 */
public class ImageUtils {

    /**
     * 图片文件转 Base64
     */
    public static String imageToBase64(String path) {
        File file = new File(path);
        // The buffer is sized from the file length before reading. A missing file has length 0,
        // and opening it then fails, so the method returns null.
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream is = new FileInputStream(file)) {
            int offset = 0;
            int len;
            // read may return fewer bytes than asked, so the loop continues from offset until the
            // buffer is full or the stream ends.
            while (offset < data.length && (len = is.read(data, offset, data.length - offset)) != -1) {
                offset += len;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Returns null, not an empty string, when the file cannot be read.
            return null;
        }
        return byteToBase64(data);
    }

    public static String byteToBase64(byte[] data) {
        // NO_WRAP keeps the output on one line. Every 3 bytes become 4 characters, so 30 bytes
        // give 40 characters.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * Base64 保存为文件
     */
    public static void base64ToFile(String base64, String path) {
        // Creates the file or overwrites it; the parent folder must already exist.
        try (FileOutputStream os = new FileOutputStream(path)) {
            // DEFAULT decoding skips line breaks in the input. Invalid Base64 throws
            // IllegalArgumentException, which the catch below prints.
            os.write(Base64.decode(base64, Base64.DEFAULT));
            os.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
