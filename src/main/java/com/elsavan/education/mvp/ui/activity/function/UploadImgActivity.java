/*
 * Shows the review status of one document image held on the server, lets the user replace it with
 * a gallery pick or a camera shot, and submits it. getInfo loads the record into bean, and setInfo
 * lays out the status panels from bean.getShbj() and downloads any stored image into a cache file
 * whose base64 goes into uploadBase64. A new image goes from onActivityResult to compressImage and
 * then to scaleImage or scaleImageNoScale, which set uploadFile, uploadBase64 and selectMd5, show
 * the image and call checkImg; checkImg may swap in an image returned by the server. The upload
 * tap needs bean loaded and uploadBase64 set, and a successful savePhoto call runs getInfo again
 * to refresh the status.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.mvp.model.entity.responsebody.UploadFileBean;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.FileUtils;
import com.elsavan.education.utils.ImageUtils;
import com.jess.arms.di.component.AppComponent;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * The BindView fields are filled by UploadImgActivity_ViewBinding, which also sends clicks on
 * ivBack, ivImgFile and tvUpload to onViewClicked.
 */
public class UploadImgActivity extends CustomNormalBaseActivity {
    @BindView(R.id.tvPageTitle)
    TextView tvPageTitle;
    @BindView(R.id.ivImgFile)
    ImageView ivImgFile;
    @BindView(R.id.llImgStatus)
    LinearLayout llImgStatus;
    @BindView(R.id.tvImgStatus)
    TextView tvImgStatus;
    @BindView(R.id.llImgMark)
    LinearLayout llImgMark;
    @BindView(R.id.tvImgMark)
    TextView tvImgMark;
    @BindView(R.id.llUpload)
    LinearLayout llUpload;
    @BindView(R.id.tvUpload)
    TextView tvUpload;

    /**
     * Gallery picks and camera shots both use this request code. onActivityResult treats an
     * Intent carrying a URI as a gallery pick and any other RESULT_OK as a camera shot.
     */
    private static int SELECTIMG = 1;
    /**
     * Path in the external cache dir where takePhoto asks the camera to write; on a camera result
     * onActivityResult compresses the file at this path.
     */
    String imagePath;
    /**
     * Server record for the image, set only by a successful getInfo. setInfo and onViewClicked
     * read it without a null check, so they depend on that first load having succeeded.
     */
    private UploadFileBean bean;
    /**
     * Base64 of the image currently shown. It stays null until setInfo copies a stored file or a
     * new pick is processed, and the upload tap is refused while it is null.
     */
    private String uploadBase64;
    /**
     * Local file behind the image shown; setInfo, scaleImage and checkImg each point it at a new
     * cache file.
     */
    private File uploadFile;
    /**
     * Threshold handed to Luban's ignoreBy in compressImage.
     */
    private int imgSize = 200;
    /**
     * Hash reported by the server for the stored file.
     */
    private String md5;
    /**
     * MD5 of the file made from the latest pick, from FileUtils.getFileMD5; checkImg sends it next
     * to the base64.
     */
    private String selectMd5;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_upload_img;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tvPageTitle.setText("证照上传");
        // bean stays null until this request succeeds, so taps on the image or upload views before
        // then reach code that reads bean.
        getInfo();
    }

    /**
     * Fetches the record under a progress spinner. On success it stores the body's response in
     * bean and hands over to setInfo, which hides the spinner. An HTTP error or an isSuccess of
     * false shows a toast and a dialog that closes the screen. A successful reply with a null body
     * only hides the spinner, with no message.
     */
    private void getInfo() {
        showProgress(true);
        ApiManager.getInstance().commonService().getUploadImg().enqueue(new Callback<BaseResponse<UploadFileBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<UploadFileBean>> call, Response<BaseResponse<UploadFileBean>> response) {
                if (!response.isSuccessful() || response.body() == null || !response.body().isSuccess()) {
                    showProgress(false);
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                        showHint(response.message());
                    } else if (response.body() != null) {
                        if (!response.body().isSuccess()) {
                            CommonUtils.toast(response.body().getMsg());
                            showHint(response.body().getMsg());
                        }
                    }
                } else {
                    bean = response.body().getResponse();
                    setInfo();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<UploadFileBean>> call, @NotNull Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
                showHint("获取失败");
            }
        });
    }

    /**
     * Dialog whose confirm button finishes the activity, so a failed load leaves the screen
     * instead of showing an empty form.
     */
    private void showHint(String hint) {
        CommonUtils.showDialogHint(UploadImgActivity.this, hint, "提示", "确定", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Lays out the panels from bean.getShbj(). "-1" shows status, the shbz remark and the upload
     * row; "1" and "0" show only the status and disable taps on the image; any other value hides
     * status and remark and shows the upload text. A stored file path then decides whether an
     * existing image is downloaded.
     */
    private void setInfo() {
        if (bean.getShbj().equals("-1")) {
            llImgStatus.setVisibility(View.VISIBLE);
            llImgMark.setVisibility(View.VISIBLE);
            llUpload.setVisibility(View.VISIBLE);
            tvImgStatus.setText("审核不通过");
            tvImgStatus.setTextColor(getResources().getColor(R.color.red_hint_color));
            tvImgMark.setText(bean.getShbz());
        } else if (bean.getShbj().equals("1")) {
            llImgStatus.setVisibility(View.VISIBLE);
            llImgMark.setVisibility(View.GONE);
            llUpload.setVisibility(View.GONE);
            tvImgStatus.setText("审核通过");
            // A disabled image view gets no clicks, so no new pick can start while the code is "1"
            // or "0".
            ivImgFile.setEnabled(false);
            tvImgStatus.setTextColor(getResources().getColor(R.color.main_blue_color));
        } else if (bean.getShbj().equals("0")) {
            llImgStatus.setVisibility(View.VISIBLE);
            llImgMark.setVisibility(View.GONE);
            llUpload.setVisibility(View.GONE);
            tvImgStatus.setText("待审核");
            ivImgFile.setEnabled(false);
            tvImgStatus.setTextColor(getResources().getColor(R.color.text_blue_color));
        } else {
            // For an unknown code llUpload keeps the visibility it already has; only tvUpload is
            // forced visible.
            llImgStatus.setVisibility(View.GONE);
            llImgMark.setVisibility(View.GONE);
            tvUpload.setVisibility(View.VISIBLE);
        }

        // With no stored file the status panels are hidden even if a code above made them visible,
        // and the spinner is hidden here because no download follows.
        if (bean.getFilePath().isEmpty()) {
            llImgStatus.setVisibility(View.GONE);
            llImgMark.setVisibility(View.GONE);
            tvUpload.setVisibility(View.VISIBLE);
            showProgress(false);
        } else {
            // A missing name becomes evidenceType, an underscore and the current millis; for type
            // 3 at millis 12345 that is "3_12345". This name is used for the cache copy below.
            if (bean.getFilename().isEmpty()) {
                bean.setFilename(bean.getEvidenceType() + "_" + System.currentTimeMillis());
            }
            md5 = bean.getMd5();
            // downloadOnly().preload() fetches the remote file into Glide's cache with no view as
            // target; the listener below then copies it into the app cache.
            Glide.with(this)
                    .downloadOnly()
                    .load(bean.getFilePath())
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            CommonUtils.toast("图片下载失败");
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            // The copy gives the activity its own file instead of Glide's cache
                            // file. Setting uploadBase64 from it lets the upload tap go ahead
                            // without a new pick.
                            uploadFile = new File(getCacheDir() + bean.getFilename());
                            FileUtils.copyFile(resource.getAbsolutePath(), uploadFile.getAbsolutePath());
                            uploadBase64 = ImageUtils.imageToBase64(uploadFile.getAbsolutePath());
                            // Memory and disk caching are off, so the view decodes the file as it
                            // is now and not an earlier image cached under the same path.
                            Glide.with(UploadImgActivity.this)
                                    .load(uploadFile)
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .into(ivImgFile);
                            ivImgFile.setBackground(null);
                            // Returning false lets Glide go on with its normal handling of the
                            // request.
                            return false;
                        }
                    })
                    .preload();
            // Runs right after the preload is queued, so the spinner is gone before the download
            // finishes.
            showProgress(false);
        }
    }

    /**
     * Taps on the image and on upload are both refused when shbj is "1". The upload tap also needs
     * uploadBase64 from a stored file or a new pick.
     */
    @OnClick({R.id.ivBack, R.id.ivImgFile, R.id.tvUpload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivImgFile:
                if (bean.getShbj().equals("1")) {
                    CommonUtils.toast("证件已通过");
                    return;
                }
                chooseImgOrPhoto();
                break;
            case R.id.tvUpload:
                if (bean.getShbj().equals("1")) {
                    CommonUtils.toast("证件已通过");
                    return;
                }
                if (uploadBase64 == null) {
                    CommonUtils.toast("请先选择照片");
                    return;
                }
                uploadImg();
                break;
        }
    }

    /**
     * Item 0 of the list opens the gallery and item 1 the camera. Dismissing the dialog starts
     * neither.
     */
    public void chooseImgOrPhoto() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择图片");
        String[] items = new String[]{"相册", "拍照"};
        builder.setItems(items, (dialog, which) -> {
            switch (which) {
                case 0:
                    selectImg();
                    break;
                case 1:
                    takePhoto();
                    break;
            }
        });
        builder.show();
    }

    private void takePhoto() {
        imagePath = getExternalCacheDir().getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(this, "com.elsavan.education.fileProvider",
                    new File(imagePath));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(imagePath)));
        }
        startActivityForResult(intent, SELECTIMG);
    }

    /**
     * Sends the current base64 with its md5. A non-empty string in the response is treated
     * as base64 of a replacement image. It is written to a new cache file, uploadFile then points
     * to that file, and the file is shown.
     */
    private void checkImg() {
        showProgress(true);
        HashMap<String, String> map = new HashMap<>();
        map.put("fileBase64", uploadBase64);
        map.put("md5", selectMd5); // the picked image's md5, which the server checks the image against
        // The spinner is hidden on every reply or failure.
        ApiManager.getInstance().commonService().checkPhoto(CommonUtils.generateRequestBody(map)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                showProgress(false);
                if (!response.isSuccessful() || response.body() == null || !response.body().isSuccess()) {
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                    } else if (response.body() != null) {
                        if (!response.body().isSuccess()) {
                            CommonUtils.toast(response.body().getMsg());
                        }
                    }
                } else {
                    // Only a non-empty string replaces the image. uploadBase64 and selectMd5 are
                    // left unchanged, so they still describe the picked image.
                    if (!TextUtils.isEmpty((String) response.body().getResponse())) {
                        String fileBase64 = (String) response.body().getResponse();
                        // Named by millis in the cache dir, so each replacement gets a new file.
                        uploadFile = new File(getCacheDir() + "/" + System.currentTimeMillis() + ".jpg");
                        ImageUtils.base64ToFile(fileBase64, uploadFile.getAbsolutePath());
                        Glide.with(UploadImgActivity.this)
                                .load(uploadFile)
                                .into(ivImgFile);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, @NotNull Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Calls savePhoto with no arguments. On success it shows a toast and reruns getInfo, so the
     * panels show the new review state.
     */
    private void uploadImg() {
        showProgress(true);
        ApiManager.getInstance().commonService().savePhoto().enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                showProgress(false);
                if (!response.isSuccessful() || response.body() == null || !response.body().isSuccess()) {
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                    } else if (response.body() != null) {
                        if (!response.body().isSuccess()) {
                            CommonUtils.toast(response.body().getMsg());
                        }
                    }
                } else {
                    CommonUtils.toast("上传成功");
                    getInfo();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, @NotNull Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    /**
     * The gallery opens only if storage permission is granted; a denial ends quietly with no
     * message.
     */
    private void selectImg() {
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // ACTION_PICK on the external images collection returns the chosen
                            // item as a content URI in data.getData().
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, SELECTIMG);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECTIMG && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri selectedImage = data.getData();
            // FileUtils.getImagePath turns the content URI into a file path, which compressImage
            // needs.
            String picturePath = FileUtils.getImagePath(this, selectedImage);
            // No readable path (no row, no DATA column or a null value): nothing to compress.
            if (TextUtils.isEmpty(picturePath)) {
                CommonUtils.toast("图片压缩失败，请重新选择");
                return;
            }

            Log.e("abc", "图片选择路径：" + picturePath);
            compressImage(picturePath);
        } else if (resultCode == RESULT_OK) {
            // Camera result: the photo was written to imagePath
            compressImage(imagePath);
        }
    }

    /**
     * Files up to 1024 * 200 = 204800 bytes go straight to scaleImageNoScale. Larger ones are
     * compressed by Luban into the cache dir and then passed to scaleImage. If Luban reports an
     * error, a plain JPEG re-encode is used instead.
     */
    private void compressImage(String filePath) {
        File file = new File(filePath);
        if (file.length() > 1024 * 200) {
            //进行压缩
            Log.e("abc", "图片压缩开始");
            Luban.with(UploadImgActivity.this)
                    .load(filePath)
                    .ignoreBy(imgSize)
                    .setTargetDir(getCacheDir().getAbsolutePath())
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // Luban compresses a path only when this returns true, so empty paths
                            // and .gif files pass through uncompressed.
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            Log.e("abc", "图片压缩保存路径：" + file.getAbsolutePath());
                            Log.e("abc", "图片压缩结果大小：" + file.length());
                            scaleImage(file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("abc", "图片压缩错误：" + e.getMessage());
                            try {
                                File file = new File(filePath);
                                // The fallback runs for files above 1024 * 200 = 204800 bytes, and
                                // its quality is the share of that limit in the file's size.
                                if (file.length() > 1024 * 200) {
                                    // For a 409600-byte file, 204800 * 100 / 409600 = 50, and
                                    // minus 1 gives quality 49. For files over 20480000 bytes the
                                    // division gives 0, and Math.max keeps the quality at 0 rather
                                    // than -1.
                                    int rate = Math.max(0, (int) (1024 * 200 * 100 / file.length()) - 1);
                                    Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath());
                                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                    bm.compress(Bitmap.CompressFormat.JPEG, rate, baos);
                                    // Fixed name, so each fallback overwrites the file from the
                                    // previous one.
                                    File compressedFile = new File(getCacheDir().getAbsolutePath(), "compressImg.jpg");
                                    FileOutputStream outputStream = new FileOutputStream(compressedFile);
                                    outputStream.write(baos.toByteArray());
                                    outputStream.flush();
                                    outputStream.close();
                                    scaleImage(compressedFile);
                                }
                            } catch (Exception e1) {
                                // decodeFile returns null for an unreadable image, and the failure
                                // from bm.compress that follows also ends here.
                                CommonUtils.toast("图片压缩失败，请重新选择");
                            }
                        }
                    }).launch();
        } else {
            scaleImageNoScale(file);
        }
    }

    /**
     * Small images skip scaling and re-encoding. The file is used as is for base64 and MD5, shown,
     * the remark text cleared, and then sent through checkImg.
     */
    private void scaleImageNoScale(File file) {
        uploadBase64 = ImageUtils.imageToBase64(file.getAbsolutePath());
        selectMd5 = FileUtils.getFileMD5(file);
        Glide.with(UploadImgActivity.this)
                .load(file)
                .into(ivImgFile);
        ivImgFile.setBackground(null);
        tvImgMark.setText("");
        checkImg();
    }

    /**
     * Resizes to exactly 1200 x 1600 whatever the source shape, then encodes JPEG at quality 90.
     * While the file is over 204800 bytes it re-encodes at 80, 70 and so on, each time into a new
     * file. The result then goes through the same steps as scaleImageNoScale.
     */
    private void scaleImage(File file) {
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            // 获得图片的宽高
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // 设置想要的大小
            int newWidth = 1200;
            int newHeight = 1600;
            // 计算缩放比例
            float scaleWidth = ((float) newWidth) / width;
            float scaleHeight = ((float) newHeight) / height;
            // 取得想要缩放的matrix参数
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            // 得到新的图片
            Bitmap newbm = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
            //设置图片质量
            int rate = 90;
            uploadFile = new File(getCacheDir().getAbsolutePath(), System.currentTimeMillis() + "_scaleImg.JPG");
            FileOutputStream out = new FileOutputStream(uploadFile);
            newbm.compress(Bitmap.CompressFormat.JPEG, rate, out);
            Log.e("abc", "图片首次质量压缩结果：" + uploadFile.length());
            int quality = 80;
            // Each pass writes a new timestamped file, and uploadFile ends up as the last one
            // written; files from earlier passes stay in the cache.
            while (uploadFile.length() > 1024 * 200) {
                Log.e("abc", "图片当前质量设置：" + quality);
                out.close();
                uploadFile = new File(getCacheDir().getAbsolutePath(), System.currentTimeMillis() + "_tempImg.JPG");
                out = new FileOutputStream(uploadFile);
                newbm.compress(Bitmap.CompressFormat.JPEG, quality, out);
                Log.e("abc", "图片循环质量压缩结果：" + uploadFile.length());
                quality -= 10;
            }
            out.flush();
            out.close();
            Log.e("abc", "图片质量压缩结果：" + uploadFile.length());
            // Both bitmaps can be recycled here because the steps below read only the file.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            if (!newbm.isRecycled()) {
                newbm.recycle();
            }
            if (uploadFile.length() <= 1024 * 1024 * 2) {
                uploadBase64 = ImageUtils.imageToBase64(uploadFile.getAbsolutePath());
                selectMd5 = FileUtils.getFileMD5(uploadFile);
                Glide.with(UploadImgActivity.this)
                        .load(uploadFile)
                        .into(ivImgFile);
                ivImgFile.setBackground(null);
                tvImgMark.setText("");
                checkImg();
            } else {
                CommonUtils.toast("上传图片大小不要超过2M");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils.toast("图片压缩失败，请重新选择");
        }
    }
}
