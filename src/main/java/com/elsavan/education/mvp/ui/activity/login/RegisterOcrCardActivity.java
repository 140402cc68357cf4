/*
 * Runs the first registration step. The user picks a document type from a list fetched from the
 * server, then supplies a photo of the document from the gallery or the camera. Both image sources
 * return through onActivityResult to compressImage, which shrinks the file with Luban and hands it
 * to scaleImage. scaleImage resizes the image, re-encodes it as JPEG until it fits imgSize
 * kilobytes, and stores its Base64 text and MD5 in fields. On next step, type "1" first sends the
 * image for OCR and carries any parsed result along, while other types go straight to
 * RegisterActivity.
 */
package com.elsavan.education.mvp.ui.activity.login;

import android.Manifest;
import android.app.Activity;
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
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.base.simple_request.RequestHelper;
import com.elsavan.education.base.simple_request.ServerCallback;
import com.elsavan.education.mvp.model.entity.responsebody.BasicCode;
import com.elsavan.education.mvp.model.entity.responsebody.IdCardInfoBean;
import com.elsavan.education.mvp.model.entity.responsebody.UploadFileBean;
import com.elsavan.education.mvp.presenter.RegisterOcrPresenter;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.ImageUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.LogUtils;
import com.megvii.livenesslib.util.FileUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements OnOptionPickedListener so the document-type picker reports the user's choice back to
 * onOptionPicked, which uses currentSelect to tell which picker fired.
 */
public class RegisterOcrCardActivity extends CustomNormalBaseActivity implements OnOptionPickedListener {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_nation)
    TextView tv_nation;
    @BindView(R.id.tv_birth)
    TextView tv_birth;
    @BindView(R.id.tv_adress)
    TextView tv_adress;
    @BindView(R.id.tv_idcard)
    TextView tv_idcard;
    @BindView(R.id.tv_qfjg)
    TextView tv_qfjg;
    @BindView(R.id.tv_yxqx)
    TextView tv_yxqx;
    @BindView(R.id.iv_idcard_zm)
    ImageView iv_idcard_zm;
    @BindView(R.id.tv_idcardType)
    TextView tv_idcardType;
    @BindView(R.id.ll_idcard_info)
    LinearLayout ll_idcard_info;
    @BindView(R.id.tv_next_step)
    TextView tv_next_step;
    RegisterOcrPresenter ocrPresenter;
    String certifyId;
    String metaInfo;
    private String md5;
    /**
     * uploadBase64 holds the final encoded image that is sent for OCR and passed on, and
     * updateButtonState checks whether it is empty; selectMd5 is the MD5 of the same scaled file.
     */
    private String uploadBase64, selectMd5;
    private UploadFileBean bean;
    private File uploadFile;
    private Map<String, String> registerMap = new HashMap<>();
    /**
     * Size limit in kilobytes. Luban leaves files at or under it alone, and scaleImage keeps
     * re-encoding while the file is larger than imgSize * 1024, that is 102400 bytes.
     */
    private int imgSize = 100;
    /**
     * One request code serves both the gallery pick and the camera capture; onActivityResult tells
     * them apart by whether the result intent is null.
     */
    private static int SELECTIMG = 1;
    /**
     * Stays empty until a type is picked, which keeps the next-step button disabled; "1" selects
     * the OCR path in onClickView.
     */
    String zjlxCode = "";//证件类型
    String picCode = "";//图片获取类型
    /**
     * Set to 1 by onZJLXOptionBean before the picker is shown, so onOptionPicked treats the pick
     * as a document type.
     */
    int currentSelect = -1;//选择状态
    /**
     * Filled by getCommonItem; onZJLXOptionBean copies it into each new picker.
     */
    List<BasicCode> zjlxCodeList = new ArrayList<>();

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_register_ocr_card;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The document-type request starts before the title is set up, so the list loads while the
        // page appears.
        getCommonItem();
        initTitle();
        tvTitle.setText("注册");
        ivRight.setVisibility(View.GONE);
    }

    /**
     * Dialog item 0 opens the gallery and item 1 the camera; both end in onActivityResult with
     * request code SELECTIMG.
     */
    public void chooseImgOrPhoto() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择图片");
        String[] items = {"相册", "拍照"};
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

    String imagePath;

    private void takePhoto() {
        // The capture file is named by the current time in milliseconds and its path is kept in
        // imagePath, because onActivityResult reads that field back when the camera returns.
        imagePath = getExternalCacheDir().getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果在Android7.0以上,使用FileProvider获取Uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.elsavan.education.fileProvider", new File(imagePath)));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(imagePath)));
        }
        startActivityForResult(intent, SELECTIMG);
    }

    /**
     * The binding class wires this handler to the image, the document-type field and the next-step
     * button.
     */
    @OnClick({R.id.iv_idcard_zm, R.id.tv_idcardType, R.id.tv_next_step})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_idcard_zm:
                chooseImgOrPhoto();
                break;
            case R.id.tv_idcardType:
                onZJLXOptionBean();
                break;
            case R.id.tv_next_step:
                // For this type the next screen is opened from the OCR callback, not from here.
                if (zjlxCode.equals("1")) {//选择身份证需要通过ocr
                    getIdCardOcrResult();
                } else {
                    nextStep(null);
                }
                break;
        }
    }

    /**
     * Sends the encoded image, its MD5, the document type and the OCR result to RegisterActivity
     * as extras; the result is null for other types and when the OCR request fails.
     */
    private void nextStep(IdCardInfoBean bean) {
        Intent intent = new Intent();
        intent.putExtra("fileBase64", uploadBase64);
        intent.putExtra("fileMd5", selectMd5);
        intent.putExtra("zjlxCode", zjlxCode);//证件类型
        intent.putExtra("data", bean);
        intent.setClass(this, RegisterActivity.class);
        ArmsUtils.startActivity(intent);
    }

    /**
     * Sends uploadBase64 as the single fileBase64 field. Retrofit's enqueue delivers callbacks on
     * the Android main thread, so the callback can update views directly.
     */
    public void getIdCardOcrResult() {
        Map<String, String> params = new HashMap<>();
        params.put("fileBase64", uploadBase64);
        showProgress(true);
        ApiManager.getInstance().getRegisterService().getIdCardOcrResult(CommonUtils.generateRequestBody(params, "")).enqueue(new Callback<BaseResponse<IdCardInfoBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<IdCardInfoBean>> call, Response<BaseResponse<IdCardInfoBean>> response) {
                showProgress(false);
                // On success with a non-null result the flow moves on with the OCR data. A success
                // with a null result does nothing, and a failed body only shows its message.
                if (response.body() != null && response.body().isSuccess()) {
                    LogUtils.debugInfo("test111", "response:" + response.body().getResponse());
                    try {
                        if (response.body().getResponse() != null) {
                            nextStep(response.body().getResponse());
                        }
                    } catch (Exception e) {
                    }
                } else if (response.body() != null) {
                    CommonUtils.toast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<IdCardInfoBean>> call, Throwable t) {
                // A network or parsing failure still opens the next screen, with no OCR data.
                showProgress(false);
                nextStep(null);
            }
        });
    }

    private void selectImg() {
        // Asks for storage permission through RxPermissions; if it is denied the consumer does
        // nothing and no gallery opens.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, SELECTIMG);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that carries an intent is handled as a gallery pick. The path lookup replaces
        // imagePath, so any earlier camera path is dropped.
        if (requestCode == SELECTIMG && resultCode == Activity.RESULT_OK && data != null) {
            //获取选择照片的路径
            Uri uri = data.getData();
            //通过系统的媒体数据库进行查询
            imagePath = com.elsavan.education.utils.FileUtils.getImagePath(this, uri);
            Log.e("abc", "图片选择路径：" + imagePath);
            // No readable path (no row, no DATA column or a null value): nothing to compress.
            if (TextUtils.isEmpty(imagePath)) {
                CommonUtils.toast("图片压缩失败，请重新选择");
                return;
            }
            compressImage(imagePath);
        } else if (requestCode == SELECTIMG && resultCode == Activity.RESULT_OK) {
            // The camera writes to the EXTRA_OUTPUT file rather than returning it in data, so the
            // path set by takePhoto is compressed here. A cancelled gallery or camera changes
            // nothing.
            compressImage(imagePath);
        }
    }

    private void compressImage(String imagePath) {
        // Luban runs asynchronously and reports through the listener below. Files at or under
        // imgSize kilobytes are not compressed, and its output goes to the app's internal cache
        // directory.
        Luban.with(this).load(imagePath)
                .ignoreBy(imgSize)
                .setTargetDir(getCacheDir().getAbsolutePath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIFs (any letter case in the extension) are excluded
                        // from compression.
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
                        // The preview and the Base64 set here last only until scaleImage finishes,
                        // because it overwrites uploadFile and uploadBase64 with the final scaled
                        // file.
                        uploadFile = file;
                        uploadBase64 = ImageUtils.imageToBase64(file.getAbsolutePath());
                        Glide.with(RegisterOcrCardActivity.this).load(uploadFile).into(iv_idcard_zm);
                        iv_idcard_zm.setBackground(null);
                        scaleImage(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("abc", "图片压缩错误：" + e.getMessage());
                        try {
                            File file = new File(imagePath);
                            // Fallback when Luban fails: only files larger than imgSize kilobytes
                            // are re-encoded, and a smaller file ends here with nothing done.
                            // Quality is the target-to-actual size ratio in percent, minus one;
                            // for a 409600-byte file, 102400 * 100 / 409600 = 25, minus 1 gives
                            // 24.
                            if (file.length() > imgSize * 1024) {
                                int quality = (int) (imgSize * 1024 * 100L / file.length()) - 1;
                                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                                // Always writes to the same fixed name, so each fallback
                                // overwrites the previous one.
                                File compressedImageFile = new File(getCacheDir().getAbsolutePath(), "compressImg.jpg");
                                FileOutputStream fos = new FileOutputStream(compressedImageFile);
                                fos.write(baos.toByteArray());
                                fos.flush();
                                fos.close();
                                Glide.with(RegisterOcrCardActivity.this).load(uploadFile).into(iv_idcard_zm);
                                iv_idcard_zm.setBackground(null);
                                scaleImage(compressedImageFile);
                            }
                        } catch (Exception e1) {
                            CommonUtils.toast("图片压缩失败，请重新选择");
                        }
                    }
                }).launch();
    }

    public void onZJLXOptionBean() {
        // Marks the pick as a document type before the picker is shown.
        currentSelect = 1;
        List<BasicCode> datas = new ArrayList<>();
        // The picker gets its own copy of the list. If the type request has not returned yet, the
        // copy is empty.
        datas.addAll(zjlxCodeList);
        OptionPicker picker = new OptionPicker(this);
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(this);
        picker.setData(datas);
        picker.setDefaultPosition(0);
        picker.show();
    }

    private void scaleImage(File compressedImageFile) {
        try {
            // The image is stretched to exactly 1200 by 1600 pixels using separate x and y
            // factors, so the aspect ratio is not kept.
            Bitmap bitmap = BitmapFactory.decodeFile(compressedImageFile.getAbsolutePath());
            //获取当前图片的长宽
            int originWidth = bitmap.getWidth();
            int originHeight = bitmap.getHeight();
            //定义预转换成的图片的宽高
            int newWidth = 1200;
            int newHeight = 1600;
            //计算出要缩放的比率
            float wScale = newWidth / (float) originWidth;
            float hScale = newHeight / (float) originHeight;
            Matrix matrix = new Matrix();
            matrix.postScale(wScale, hScale);
            //生成新图片
            Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, originWidth, originHeight, matrix, false);
            // Every attempt writes a new file named by the current time, so earlier attempts stay
            // in the cache directory.
            uploadFile = new File(getCacheDir().getAbsolutePath(), System.currentTimeMillis() + "_scaleImg.JPG");
            FileOutputStream fosBitmap = new FileOutputStream(uploadFile);
            newBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fosBitmap);
            Log.e("abc", "图片首次质量压缩结果：" + uploadFile.length());
            int quality = 80;
            //判断压缩后图片的大小是否符合取值范围
            while (uploadFile.length() > imgSize * 1024) {//需要压缩
                Log.e("abc", "图片当前质量设置：" + quality);
                fosBitmap.close();
                uploadFile = new File(getCacheDir().getAbsolutePath(), System.currentTimeMillis() + "_tempImg.JPG");
                fosBitmap = new FileOutputStream(uploadFile);
                //10的精度进行循环压缩，压缩成JPEG格式保存
                newBitmap.compress(Bitmap.CompressFormat.JPEG, quality, fosBitmap);
                Log.e("abc", "图片循环质量压缩结果：" + uploadFile.length());
                quality = quality - 10;
            }
            // Only the last stream is still open at this point.
            fosBitmap.flush();
            fosBitmap.close();
            Log.e("abc", "图片质量压缩结果：" + uploadFile.length());
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            if (!newBitmap.isRecycled()) {
                newBitmap.recycle();
            }
            // Base64 and MD5 are both taken from the final file, the same file shown in the
            // preview. The button state is then re-checked because an image now exists.
            uploadBase64 = ImageUtils.imageToBase64(uploadFile.getAbsolutePath());
            selectMd5 = FileUtils.getFileMD5(uploadFile);
            Glide.with(RegisterOcrCardActivity.this).load(uploadFile).into(iv_idcard_zm);
            iv_idcard_zm.setBackground(null);
            updateButtonState();
        } catch (Exception e) {
            // Any failure here, such as a file that cannot be decoded, only prints the stack
            // trace, and the fields keep their earlier values.
            e.printStackTrace();
        }
    }

    @Override
    public void onOptionPicked(int position, Object item) {
        // The cast holds because onZJLXOptionBean fills the picker only with BasicCode entries.
        BasicCode bean = (BasicCode) item;
        switch (currentSelect) {
            case 1:
                zjlxCode = bean.getCode();
                tv_idcardType.setText(bean.getName());
                // Type "1" relabels the field as the ID-card front; every other type gets the
                // generic document-front label.
                if (zjlxCode.equals("1")) {
                    tv_idcard.setText("身份证正面");
                } else {
                    tv_idcard.setText("证件正面");
                }
                updateButtonState();
                break;
            case 2:
                picCode = bean.getCode();
                if (picCode.equals("1")) {//相册
                    selectImg();
                }
            default:
                break;
        }
    }

    /**
     * Replaces zjlxCodeList with the server's document types. If the body is not successful, it
     * shows the server message, or a fixed text when that message is empty or the body is null.
     */
    public void getCommonItem() {
        showProgress(true);
        RequestHelper.getInstance().getBasicZJLX(new ServerCallback<BaseResponse<ArrayList<BasicCode>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<BasicCode>>> response) {
                showProgress(false);
                if (response.body() != null && response.body().isSuccess()) {
                    zjlxCodeList.clear();
                    zjlxCodeList.addAll(response.body().getResponse());
                } else if (response.body() != null && !TextUtils.isEmpty(response.body().getMsg())) {
                    CommonUtils.toast(response.body().getMsg());
                } else {
                    CommonUtils.toast("获取证件类型失败");
                }
            }

            @Override
            public void onError(int statusCode, String error) {
                showProgress(false);
                CommonUtils.toast("获取证件类型失败");
            }
        });
    }

    private void updateButtonState() {
        // The button is enabled only when both a document type and an encoded image exist;
        // onOptionPicked and scaleImage call this after changing either one.
        if (TextUtils.isEmpty(zjlxCode) || TextUtils.isEmpty(uploadBase64)) {
            tv_next_step.setEnabled(false);
        } else {
            tv_next_step.setEnabled(true);
        }
    }

    /**
     * Left empty: this screen sets up no injected components.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

}
