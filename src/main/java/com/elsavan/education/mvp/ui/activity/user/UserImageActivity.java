/*
 * Either shows the stored avatar full size or picks and uploads a new one, depending on an
 * openStatus extra. Mode 1 shows the file at the avatar path. Mode 2 opens the camera only, and
 * mode 3 opens a picker with both camera and album; these two modes crop to a square and choose a
 * single image. The pick comes back in onActivityResult, which starts a multipart upload and a
 * loading animation, while any other result closes the screen. The upload callback deletes the
 * picked file, and on success also the old avatar file, and then finishes.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.mvp.ui.widget.ZoomImageView;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.FileUtils;
import com.elsavan.education.utils.SpUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class UserImageActivity extends CustomNormalBaseActivity {
    /**
     * Intent extra key that startUserImageActivity writes and initData reads.
     */
    private static final String OPEN_STATUS = "openStatus";
    @BindView(R.id.iv_imgzoom)
    ZoomImageView iv_imageZoom;
    @BindView(R.id.ll_loadingView)
    LinearLayout ll_loadingView;


    @BindView(R.id.iv_loadGif)
    ImageView iv_loadGif;

    /**
     * Current mode: 1 view, 2 camera only, 3 camera or album. It defaults to 1 when the extra is
     * absent.
     */
    int openStatus = 1;
    /**
     * Tags the picker request so onActivityResult reacts only to this request's result.
     */
    private final int REQUEST_CODE = 10010;

    /**
     * A value other than 1, 2 or 3 sets no title and no visibility and opens no picker.
     */
    public static void startUserImageActivity(Context context, int openStatus) {
        Intent intent = new Intent();
        intent.putExtra(OPEN_STATUS, openStatus);
        intent.setClass(context, UserImageActivity.class);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user_image;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        openStatus = getIntent().getIntExtra(OPEN_STATUS, 1);
        initTitle();
        // The title bar's right icon is hidden in every mode.
        ivRight.setVisibility(View.GONE);
        showView(openStatus);
        switch (openStatus) {
            case 1:
                tvTitle.setText("查看大图");
                // The same file that uploadSuccess deletes and the mine tab downloads into.
                String imagePath = CommonUtils.avatarPath(this);
                // decodeFile returns null when the file is missing or cannot be decoded.
                Bitmap avatar = BitmapFactory.decodeFile(imagePath);
                iv_imageZoom.setImageBitmap(avatar);
                break;
            case 3:
                tvTitle.setText("图片上传中");
                // Crop ratio 1 makes the crop square, and the result comes back to
                // onActivityResult under REQUEST_CODE.
                ImageSelector.builder()
                        .useCamera(true) // 设置是否使用拍照
                        .setCrop(true)
                        .setCropRatio(1)
                        .setSingle(true)  //设置是否单选
                        .canPreview(true) //是否点击放大图片查看
                        .start(this, REQUEST_CODE); // 打开相册
                break;
            case 2:
                tvTitle.setText("图片上传中");
                ImageSelector.builder()
                        .setCrop(true)
                        .setCropRatio(1)
                        .onlyTakePhoto(true)  // 仅拍照，不打开相册
                        .start(this, REQUEST_CODE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.e("test1111 onActivityResult00");
        // A null data intent, another request code or an empty selection all reach finish, which
        // closes the screen.
        if (requestCode == REQUEST_CODE && data != null) {
            Timber.e("test1111 onActivityResult11");
            ArrayList<String> images = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            if (images.size() > 0) {
                // Only the first path is used, since the picker is set to single selection. The
                // screen stays open until one of the upload callbacks finishes it.
                uploadAvatar(images.get(0));
                showLoading();
                return;
            }
        }

        finish();
    }

    /**
     * Mode 1 shows the zoom view. Modes 2 and 3 show the loading panel while the picker is open
     * and while the upload runs.
     */
    private void showView(int openStatus){
        switch (openStatus) {
            case 1:
                iv_imageZoom.setVisibility(View.VISIBLE);
                ll_loadingView.setVisibility(View.GONE);
                break;
            case 3:
            case 2:
                iv_imageZoom.setVisibility(View.GONE);
                ll_loadingView.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void showLoading(){
        Glide.with(UserImageActivity.this).load(R.drawable.progress).into(iv_loadGif);
    }

    /**
     * Deletes the cached avatar file as well as the picked image before closing; nothing here
     * writes the new image to the avatar path.
     */
    public void uploadSuccess(String imgPath) {
        FileUtils.existDelet(CommonUtils.avatarPath(this));
        FileUtils.existDelet(imgPath);
        finish();
    }

    /**
     * Only the picked image is deleted, so the existing avatar file stays in place. A toast
     * reports the failure and the screen closes.
     */
    public void uploadFail(String imgPath) {
        FileUtils.existDelet(imgPath);
        Timber.e("test111111 uploadFail");
        CommonUtils.toast("头像设置失败，请重试");
        finish();
    }

    /**
     * 上传头像
     */
    public void uploadAvatar(String imagePath) {
        // authCode comes from shared preferences, defaulting to an empty string when none is
        // stored, and goes as the first argument of uploadAvatar.
        String authCode = (String) SpUtils.get(UserImageActivity.this, "authCode", "");
        File file = new File(imagePath);
        // The whole file becomes the body of a single multipart part named faceImg, carrying the
        // file's own name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part multipartBody = MultipartBody.Part.createFormData(
                "faceImg", file.getName(), requestBody);

        ApiManager.getInstance().commonService().uploadAvatar(authCode, multipartBody).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Retrofit gives a null body for a non-2xx reply, so such a reply takes the
                // failure branch, just as a body reporting failure does.
                if (response.body() != null && response.body().isSuccess()) {
                    uploadSuccess(imagePath);
                } else {
                    uploadFail(imagePath);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                uploadFail(imagePath);
            }
        });

    }
}
