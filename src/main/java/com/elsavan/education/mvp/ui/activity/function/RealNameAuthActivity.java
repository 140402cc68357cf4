/*
 * Runs the real-name verification screen. On start it loads the picker code lists and the user's
 * current verification record, then fills the form and enables fields according to the record's
 * status. The user can pick sex, nation and birth date, and can choose a face photo from the
 * gallery or the camera. The photo is compressed when over 200 KB, stretched to 1200×1600,
 * re-encoded until it is at most 200 KB, and kept as Base64 in uploadBase64. A result under
 * request code 100 replaces that Base64 with its best frame and submits it, and a successful
 * submit reloads the record so the status redraws. The callbacks communicate only through fields:
 * bean, the code strings, currentSelect and uploadBase64.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.base.simple_request.RequestHelper;
import com.elsavan.education.base.simple_request.ServerCallback;
import com.elsavan.education.mvp.model.entity.responsebody.BaseCodeBean;
import com.elsavan.education.mvp.model.entity.responsebody.BasicCode;
import com.elsavan.education.mvp.model.entity.responsebody.VerifyIdentityCardBean;
import com.elsavan.education.mvp.ui.activity.MainActivity;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.FileUtils;
import com.elsavan.education.utils.ImageUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 *
 * 实名认证
 * */
public class RealNameAuthActivity extends CustomNormalBaseActivity implements  OnDatePickedListener, OnOptionPickedListener {

    @BindView(R.id.ivImgFile)
    ImageView ivImgFile;//人脸图像
    @BindView(R.id.llImgStatus)
    LinearLayout llImgStatus;//实名认证状态
    @BindView(R.id.tvStatus)
    TextView tvStatus;//实名认证状态描述
    @BindView(R.id.llSubmit)
    LinearLayout llSubmit;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;//提交按钮
    @BindView(R.id.llImgMark)
    LinearLayout llImgMark;//图片默认背景
    @BindView(R.id.tvImgMark)
    TextView tvImgMark;//图片默认提示背景

    @BindView(R.id.tv_idcardType)
    TextView tvIdCardType;//证件类型

    @BindView(R.id.et_sfzh)
    EditText etSfzh;//证件号码
    @BindView(R.id.et_name)
    EditText etName;//学生名称
    @BindView(R.id.tv_nation)
    TextView tvNation;//民族
    @BindView(R.id.tv_sex)
    TextView tvSex;//性别
    @BindView(R.id.tv_onYearMonthDay)
    TextView tvBirthday;//出生日期
    @BindView(R.id.tvPageTitle)
    TextView tvPageTitle;//标题

    /**
     * Image file last written for upload: either the decoded record image or the scaled,
     * re-encoded photo.
     */
    private File uploadFile;
    /**
     * Set by takePhoto before the camera starts; read again when a camera result comes back
     * without a data URI.
     */
    String imagePath;//拍照保存路径

    /**
     * Passed to Luban's ignoreBy, so the value is a size in kilobytes and matches the 200 * 1024
     * byte checks used elsewhere.
     */
    private int imgSize = 200;
    List<BasicCode> sexCodeList = new ArrayList<>();//性别
    List<BasicCode> zjlxCodeList = new ArrayList<>();//证件类型
    List<BasicCode> mzCodeList = new ArrayList<>();//民族
    List<BasicCode> jzzqxCodeList = new ArrayList<>();
    /**
     * Tells the shared onOptionPicked callback which picker is open: 1 certificate type, 2 sex, 3
     * nation, 4 date, 5 photo source.
     */
    int currentSelect = -1;
    String zjlxCode = "";//证件类型编码，1为身份证
    String sexCode = "";//性别编码: 1：男；2：女
    String mzCode = "";//民族编码
    String picCode = "";
    String fromPage = "";//页面来源
    /**
     * Null until the first successful status load. The image and submit click branches read its
     * status without checking, so they depend on that load having finished.
     */
    private VerifyIdentityCardBean bean;//实名认证信息
    /**
     * Sent to the server as wjBase64. It is filled from the stored record, from a chosen photo, or
     * from a frame returned under request code 100.
     */
    private String uploadBase64;
    /**
     * MD5 of the image file whose Base64 was last taken from a chosen photo.
     */
    private String selectMd5;
    private String md5;
    /**
     * The gallery and the camera share this request code, and onActivityResult tells them apart by
     * whether the result carries a URI.
     */
    private static int SELECTIMG =1;//图片选择返回码


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_real_name_auth;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tvPageTitle.setText("实名认证");
        // Must run before getVerifyIdentityCard, because setInfo compares fromPage with "login"
        // when the record is already approved.
        getIntentData();
        getCodeList();
        getVerifyIdentityCard();
    }

    /**
     * Fills the sex, certificate type and nation lists that the pickers offer.
     */
    private void getCodeList() {
        // Starts three independent requests in a row. Each failure is ignored, so the matching
        // picker just opens with an empty list.
        RequestHelper.getInstance().getBasicXb(new ServerCallback<BaseResponse<ArrayList<BasicCode>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<BasicCode>>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    // Clearing first means a repeated load replaces the entries instead of
                    // doubling them.
                    sexCodeList.clear();
                    sexCodeList.addAll(response.body().getResponse());
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
            }
        });
        RequestHelper.getInstance().getBasicZJLX(new ServerCallback<BaseResponse<ArrayList<BasicCode>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<BasicCode>>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    zjlxCodeList.clear();
                    zjlxCodeList.addAll(response.body().getResponse());
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
            }
        });
        RequestHelper.getInstance().getBasicBaseCode("MZ", new ServerCallback<BaseResponse<BaseCodeBean>>() {
            @Override
            public void onSuccess(Response<BaseResponse<BaseCodeBean>> response) {
                if (response.body() != null && response.body().isSuccess() && response.body().getResponse() != null) {
                    mzCodeList.clear();
                    // Nation codes come back grouped in a BaseCodeBean and are taken from its MZ
                    // group.
                    mzCodeList.addAll(response.body().getResponse().getMZ());
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
            }
        });
    }

    private void getIntentData() {
        // May be null when the caller passes no extra; the later "login".equals check tolerates
        // that.
        fromPage = getIntent().getStringExtra("fromPage");
    }

    private void getVerifyIdentityCard() {
        // The progress indicator is hidden again on every response and failure path below.
        showProgress(true);
        ApiManager.getInstance().commonService().getVerifyIdentityCard().enqueue(new Callback<BaseResponse<VerifyIdentityCardBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<VerifyIdentityCardBean>> call, Response<BaseResponse<VerifyIdentityCardBean>> response) {
                showProgress(false);
                // Needs all three: HTTP success, a body, and a body that reports success. Only
                // then is the record stored and drawn.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    bean = response.body().getResponse();
                    setInfo();
                } else {
                    // An HTTP error shows its message and a hint whose confirm button closes the
                    // screen, since the form cannot be filled without a record.
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                        showHint(response.message());
                        return;
                    }
                    // An HTTP success with a null body falls through here and shows nothing beyond
                    // hiding the progress indicator.
                    if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                        showHint(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<VerifyIdentityCardBean>> call, @NotNull Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
                // A network failure also ends in the hint that closes the screen.
                showHint("获取失败");
            }
        });
    }

    private void showHint(String msg) {
        // Used when the record cannot be loaded: confirming finishes the activity.
        CommonUtils.showDialogHint(this, msg, "提示", "确定", false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void showDialog(String msg) {
        // Same dialog layout as showHint, but the confirm handler is empty, so the user stays on
        // the form.
        CommonUtils.showDialogHint(this, msg, "提示", "确定", false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    private void setEnable(boolean isCheck){
        // Certificate type, number and name are read-only in every state; only sex, nation, birth
        // date, photo and submit follow the flag.
        tvIdCardType.setEnabled(false);
        etSfzh.setEnabled(false);
        etName.setEnabled(false);
        tvSex.setEnabled(isCheck);
        tvNation.setEnabled(isCheck);
        tvBirthday.setEnabled(isCheck);
        ivImgFile.setEnabled(isCheck);
        tvSubmit.setEnabled(isCheck);
    }

    private void setInfo() {
        //idCardStatus 身份证审批状态
        switch (bean.getIdCardStatus()) {
            case "-2":
                if ("1".equals(bean.getIdCardType())) {
                    setEnable(false);
                    // For certificate type "1", everything is locked first and then only the photo
                    // is reopened, so the user can retake the face image but edit nothing else.
                    ivImgFile.setEnabled(true);
                } else {
                    setEnable(true);
                }
                break;
            case "-1":
                showDialog("实名认证信息待审核");
                if ("1".equals(bean.getIdCardType())) {
                    setEnable(false);
                    ivImgFile.setEnabled(true);
                } else {
                    setEnable(true);
                }
                tvStatus.setTextColor(getResources().getColor(R.color.red_hint_color));
                break;
            case "0":
                showDialog("实名认证信息待审核");
                // Status "0" locks every editable field, including the photo and submit.
                setEnable(false);
                tvStatus.setTextColor(getResources().getColor(R.color.text_blue_color));
                break;
            case "1"://已通过
                // Only when the screen was opened from login does approval show a dialog whose
                // button opens MainActivity.
                if ("login".equals(fromPage)){
                    CommonUtils.showDialogHint(this, "实名认证成功", "提示", "确定", false, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ArmsUtils.startActivity(MainActivity.class);
                        }
                    });
                }
                setEnable(false);
                tvStatus.setTextColor(getResources().getColor(R.color.main_blue_color));
                break;
        }

        // These assignments run for every status, so the form always reflects the server record
        // and the local codes start from its values.
        tvStatus.setText(bean.getStatusMessage());//实名认证状态描述
        tvIdCardType.setText(bean.getIdCardTypeName());
        tvNation.setText(bean.getNationName());//民族
        tvSex.setText(bean.getSexName());//性别
        etSfzh.setText(bean.getIdCardNumber());//证件号码
        etName.setText(bean.getName());//姓名
        tvBirthday.setText(bean.getBithday());
        sexCode = bean.getSex();
        mzCode = bean.getNationCode();
        // Taking the stored image here means a submit without a newly chosen photo resends the
        // server's copy.
        uploadBase64 = bean.getFileBase64();

        // When the server asks for manual review, the submit button is relabelled and re-enabled
        // even if the status case above disabled it.
        if (bean.isManualReview == 1){
            tvSubmit.setText("申请人工审核");
            tvSubmit.setEnabled(true);
        }

        // A URL takes priority. Only without one is the Base64 image decoded into a
        // timestamp-named cache file so Glide can load it.
        if (!TextUtils.isEmpty(bean.getUrl())){
            Glide.with(this).load(bean.getUrl()).into(ivImgFile);
        }else if (!TextUtils.isEmpty(bean.getFileBase64())){
            uploadFile = new File(getCacheDir(), System.currentTimeMillis() + ".jpg");
            uploadBase64 = bean.getFileBase64();
            ImageUtils.base64ToFile(bean.getFileBase64(),uploadFile.getAbsolutePath());
            Glide.with(this).load(uploadFile).into(ivImgFile);
        }
    }

    public void onMZOptionBean() {
        // The value 3 routes the pick to the nation branch of onOptionPicked.
        currentSelect = 3;
        // The picker gets its own copy, so a later reload of mzCodeList does not change the list
        // it is showing.
        List<BasicCode> list = new ArrayList<>();
        list.addAll(mzCodeList);
        OptionPicker picker = new OptionPicker(this);
        picker.setBodyWidth(200);
        picker.setOnOptionPickedListener(this);
        picker.setData(list);
        // Always opens on the first entry, whatever is currently selected.
        picker.setDefaultPosition(0);
        picker.show();
    }




    public void onZJLXOptionBean() {
        currentSelect = 1;
        List<BasicCode> list = new ArrayList<>();
        list.addAll(zjlxCodeList);
        OptionPicker picker = new OptionPicker(this);
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(this);
        picker.setData(list);
        picker.setDefaultPosition(0);
        picker.show();
    }

    /**
     * 选择时间
     */
    private void showSelectDate() {
        currentSelect = 4;
        //获取今日日期
        DateEntity defaultValue = DateEntity.today();
        //选取日期
        DatePicker picker = new DatePicker(this);
        picker.setOnDatePickedListener(this);
        //年月日模式
        picker.getWheelLayout().setDateMode(0);
        // 设置年月日的单位
        picker.getWheelLayout().setDateLabel("年", "月", "日");
        //设置日期区间 1950-01-01 -> 今日，默认选中今日
        picker.getWheelLayout().setRange(DateEntity.target(1950, 1, 1), defaultValue, defaultValue);
        picker.show();
    }

    public void onSexOptionBean() {
        currentSelect = 2;
        List<BasicCode> list = new ArrayList<>();
        list.addAll(sexCodeList);
        OptionPicker picker = new OptionPicker(this);
        picker.setBodyWidth(140);
        picker.setOnOptionPickedListener(this);
        picker.setData(list);
        picker.setDefaultPosition(0);
        picker.show();
    }


    /**
     * One handler serves all bound views and branches on the clicked view's id.
     */
    @OnClick({R.id.ivBack, R.id.tvSubmit, R.id.tv_idcardType, R.id.tv_nation, R.id.tv_onYearMonthDay, R.id.tv_sex, R.id.ivImgFile,R.id.actionShut})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tv_idcardType://证件类型
                onZJLXOptionBean();
                break;
            case R.id.tv_nation://民族
                onMZOptionBean();
                break;
            case R.id.tv_onYearMonthDay://生日
                showSelectDate();
                break;
            case R.id.tv_sex://性别
                onSexOptionBean();
                break;
            case R.id.ivImgFile://选择拍照/相册
                // Once the record status is "1" (approved), the photo cannot be changed.
                if (bean.getIdCardStatus().equals("1")) {
                    CommonUtils.toast("实名认证已通过");
                    return;
                }
                chooseImgOrPhoto();
                break;
            case R.id.tvSubmit://提交认证
                // Submission is refused for an approved record in the same way; otherwise control
                // passes to initLivenessLicense.
                if (bean.getIdCardStatus().equals("1")) {
                    CommonUtils.toast("证件已通过");
                    return;
                }
                initLivenessLicense();
                break;
        }
    }

    private void uploadImg() {
        showProgress(true);
        // The request body carries the image Base64, the sex and nation codes, and the birth date
        // exactly as shown on screen.
        HashMap<String, String> map = new HashMap<>();
        map.put("wjBase64", uploadBase64);
        map.put("xbdm", sexCode);
        map.put("mzdm", mzCode);
        map.put("csrq", tvBirthday.getText().toString());
        // The boolean tells the service whether this submit is a manual-review request.
        ApiManager.getInstance().commonService().submitVerifyIdentityCard(bean.isManualReview ==1,CommonUtils.generateRequestBody(map))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        showProgress(false);
                        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                            // On success the record is fetched again, and setInfo redraws the
                            // status and the editable state.
                            getVerifyIdentityCard();//获取上一次认证情况
                        } else {
                            if (!response.isSuccessful()) {
                                CommonUtils.toast(response.message());
                                return;
                            }
                            if (response.body() != null && !response.body().isSuccess()) {
                                // A failure message about too many failures or manual verification
                                // switches the screen into manual-review mode. Setting
                                // bean.isManualReview makes the next submit pass true.
                                if (!TextUtils.isEmpty(response.body().getMsg())
                                        && (response.body().getMsg().contains("失败次数过多") || response.body().getMsg().contains("人工验证")) ){
                                    tvSubmit.setVisibility(View.VISIBLE);
                                    tvSubmit.setText("申请人工审核");
                                    tvSubmit.setEnabled(true);
                                    bean.isManualReview = 1;
                                }
                                CommonUtils.toast(response.body().getMsg());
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
     * 获取手机相册图片
     */
    private void selectImg(){
        // The gallery opens only when the storage permission is granted; a denial does nothing.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean){
                    // 激活系统图库，选择一张图片
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                    // 开启一个带有返回值的Activity，请求码为SELECTIMG
                    startActivityForResult(intent, SELECTIMG);
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        //活体检测返回
        if (requestCode == 100 && resultCode == RESULT_OK && intent != null) {
            Bundle bundle = intent.getExtras();
            String result = bundle.getString("result");
            try {
                JSONObject jsonObject = new JSONObject(result);
                String verify = jsonObject.getString("result");
                if (verify.equals(getResources().getString(R.string.verify_success))) {//识别成功
                    // The "images" extra is a map of byte arrays. Only the "image_best" frame is
                    // encoded and submitted.
                    Map<String, byte[]> map = (Map<String, byte[]>) bundle.getSerializable("images");
                    byte[] data = map.get("image_best");
                    //获取base64
                    uploadBase64 = ImageUtils.byteToBase64(data);
                    uploadImg();
                } else {//识别失败
                    CommonUtils.toast("活体检测失败");
                }
            } catch (Exception e) {
                // Any parsing or lookup error is printed and swallowed, so nothing is submitted
                // and no message is shown.
                e.printStackTrace();
            }


        }

        //图片选择返回
        if (requestCode==SELECTIMG&&resultCode == RESULT_OK && intent != null && intent.getData() != null)

        {
            // A gallery pick returns a content URI, which FileUtils resolves to a file path before
            // compression.
            Uri selectedImage = intent.getData();
            String picturePath = FileUtils.getImagePath(this, selectedImage);
            // No readable path (no row, no DATA column or a null value): nothing to compress.
            if (TextUtils.isEmpty(picturePath)) {
                CommonUtils.toast("图片压缩失败，请重新选择");
                return;
            }

            Log.e("abc","图片选择路径："+picturePath);

            compressImage(picturePath);
        } else if (requestCode == SELECTIMG && resultCode == RESULT_OK){
            compressImage(imagePath);
        }

    }

    /**
     * @param picturePath 图片绝对路径
     *                    图片压缩
     */
    private void compressImage(String picturePath) {
        File f = new File(picturePath);
        // Files up to 204800 bytes skip compression and scaling entirely. A missing file reports
        // length 0 and also takes that path.
        if (f.length()> 200 * 1024){
            Log.e("abc","图片压缩开始");
            // Luban writes its output into the cache directory and leaves files below imgSize
            // kilobytes uncompressed.
            Luban.with(this)
                    .load(picturePath)
                    .ignoreBy(imgSize)
                    .setTargetDir(getCacheDir().getAbsolutePath())
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // Empty paths and GIF files are excluded from compression.
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {

                            // Luban's output still goes through the scaling and size loop in
                            // scaleImage.
                            scaleImage(file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("abc","图片压缩错误："+e.getMessage());
                            try {
                                File imgFile = new File(picturePath);
                                // This fallback runs for source files over 200*1024 bytes, and its
                                // quality is the share of that limit in the file's size.
                                if (imgFile.length()> 200 * 1024){//图片大于200K
                                    // For example, a 409600-byte file gives 20480000 / 409600 =
                                    // 50, minus 1, so quality 49. Files above 20480000 bytes would
                                    // give -1, which Math.max raises to 0.
                                    int quality = Math.max(0, (int)(200 * 1024 * 100 /imgFile.length()) - 1);
                                    Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                                    // Uses one fixed name, so each fallback overwrites the
                                    // previous fallback file.
                                    File compressionImgFile = new File( getCacheDir().getAbsolutePath(),"compressImg.jpg");
                                    FileOutputStream fos = new FileOutputStream(compressionImgFile);
                                    fos.write(baos.toByteArray());
                                    fos.flush();
                                    fos.close();
                                    scaleImage(compressionImgFile);
                                }
                            }catch (Exception e1){
                                CommonUtils.toast("图片压缩失败，请重新选择");
                            }
                        }
                    })
                    .launch();
        }else {
            // Small images are encoded exactly as stored, with no scaling or re-encoding.
            scaleImageNoScale(f);
        }
    }

    private void scaleImageNoScale(File imgFile) {
        // Unlike scaleImage, there is no 2 MB check here, since this path only sees files of at
        // most 200 KB.
        uploadBase64 = ImageUtils.imageToBase64(imgFile.getAbsolutePath());
        selectMd5 = FileUtils.getFileMD5(imgFile);
        Glide.with(this).load(imgFile).into(ivImgFile);
        ivImgFile.setBackground(null);
        tvImgMark.setText("");
    }

    private void scaleImage(File imgFile) {
        try {
            // Decodes the whole file into memory. A decode failure or exception lands in the catch
            // below, which shows the retry toast.
            Bitmap bitMap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            int btWidth = bitMap.getWidth();
            int btHeight = bitMap.getHeight();
            //图片全缩放
            float xScale = (float) 1200 / btWidth;
            float yScale = (float) 1600 / btHeight;
            Matrix matrix = new Matrix();
            matrix.postScale(xScale, yScale);
            Bitmap bitmapNew = Bitmap.createBitmap(bitMap, 0, 0, btWidth, btHeight, matrix, false);
            // The timestamp in the name keeps each run's output separate from earlier ones in the
            // cache.
            uploadFile = new File(getCacheDir().getAbsolutePath(),System.currentTimeMillis()+"_scaleImg.JPG");
            FileOutputStream out = new FileOutputStream(uploadFile);
            // The first pass uses quality 90. The loop runs only when that result is still over
            // 200 KB.
            bitmapNew.compress(Bitmap.CompressFormat.JPEG, 90, out);
            Log.e("abc","图片首次质量压缩结果："+uploadFile.length());

            // Each pass writes a fresh temp file at the current quality and then lowers it by 10
            // (80, 70, 60…). The loop ends only when the latest file is at most 204800 bytes.
            int quality = 80;
            while (true) {
                if (uploadFile.length() <= 200 * 1024){
                    break;
                }
                Log.e("abc","图片当前质量设置："+quality);
                out.close();
                uploadFile = new File(getCacheDir().getAbsolutePath(),System.currentTimeMillis()+"_tempImg.JPG");
                out = new FileOutputStream(uploadFile);
                bitmapNew.compress(Bitmap.CompressFormat.JPEG, quality, out);
                Log.e("abc","图片循环质量压缩结果："+uploadFile.length());
                quality -= 10;
            }
            // Each earlier stream is closed in the loop; the last one is flushed and closed here.
            out.flush();
            out.close();
            Log.e("abc","图片质量压缩结果："+uploadFile.length());
            // Both bitmaps are freed once the final file is written, since only the file is used
            // from here on.
            if (!bitMap.isRecycled()) {//回收
                bitMap.recycle();
            }
            if (!bitmapNew.isRecycled()) {//回收
                bitmapNew.recycle();
            }
            //获取base64
            if (uploadFile.length()>2*1024*1024){
                CommonUtils.toast("上传图片大小不要超过2M");
                return;
            }
            // Base64, MD5 and preview all come from the final file, and the placeholder background
            // and hint text are cleared.
            uploadBase64 = ImageUtils.imageToBase64(uploadFile.getAbsolutePath());
            selectMd5 = FileUtils.getFileMD5(uploadFile);
            Glide.with(this).load(uploadFile).into(ivImgFile);
            ivImgFile.setBackground(null);
            tvImgMark.setText("");
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils.toast("图片压缩失败，请重新选择");
        }
    }

    /**
     * 时间选择器回调
     */
    @Override
    public void onDatePicked(int year, int month, int day) {
        // Month and day are padded to two digits and the year is not. For example, 2005, 3, 7
        // becomes "2005-03-07".
        String birthday =  year + String.format("-%02d",month) + String.format("-%02d",day);
        tvBirthday.setText(birthday);
    }


    private void checkSfzh(String sfzh) {
        // Derives sex and birth date only for certificate type code "1" with an 18-character
        // number; any other input leaves both fields unchanged.
        if (!TextUtils.isEmpty(zjlxCode) && TextUtils.equals(zjlxCode, "1") && sfzh.length() == 18) {//是18位身份证
            // The 17th character is read as a digit. An even value sets female (code "2") and an
            // odd value sets male (code "1").
            String sexStr = sfzh.substring(16, 17);
            int sexInt = Integer.parseInt(sexStr);
            if (sexInt % 2 == 0) {//偶数是女
                sexCode = "2";
                tvSex.setText("女");
            } else {//男
                sexCode = "1";
                tvSex.setText("男");
            }
            
            // Characters 7–14 hold the date as yyyyMMdd. Inserting a dash at 4 and then at 7 turns
            // "20050307" into "2005-0307" and then "2005-03-07".
            String csrq = sfzh.substring(6,14);
            StringBuilder builder = new StringBuilder(csrq);
            builder.insert(4, "-");
            builder.insert(7, "-");
            tvBirthday.setText(builder.toString());
        }
    }

    public void chooseImgOrPhoto(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择图片");
        // Item index 0 opens the gallery and index 1 opens the camera.
        builder.setItems(new String[]{"相册", "拍照"}, (dialog, which) -> {
            // 处理用户选择的操作
            switch (which) {
                case 0://选择相册
                    selectImg();
                    break;
                case 1://拍照
                    takePhoto();
                    break;
            }
        });
        builder.show();
    }

    @Override
    public void onOptionPicked(int position, Object item) {
        // Every picker here is filled with BasicCode entries, so the cast holds for items from
        // these pickers.
        BasicCode code = (BasicCode) item;
        // The branch follows the last picker opened, not the item itself, so currentSelect must be
        // set before the picker is shown.
        switch (currentSelect) {
            case 1://证件类型
                zjlxCode = code.getCode();
                tvIdCardType.setText(code.getName());//证件类型
                // Changing the certificate type re-runs the ID-number parsing, which may overwrite
                // sex and birth date.
                checkSfzh(etSfzh.getText().toString());
                break;
            case 2://性别
                sexCode = code.getCode();
                tvSex.setText(code.getName());//性别
                break;
            case 3://民族
                mzCode = code.getCode();
                tvNation.setText(code.getName());//民族
                break;
            case 4://民族
                mzCode = code.getCode();
                tvNation.setText(code.getName());//民族
                break;
            case 5:
                picCode = code.getCode();
                // Code "1" opens the gallery; any other code opens the camera.
                if (picCode.equals("1")){
                    selectImg();
                }else {
                    takePhoto();
                }
                break;
        }
    }


    private void takePhoto()
    {
        // A new timestamped path is chosen per shot and kept in imagePath for the result handler.
        imagePath = getExternalCacheDir().getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";

        File outputImage = new File(imagePath);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            Uri imageUri =
                    FileProvider.getUriForFile(this, "com.elsavan.education.fileProvider", outputImage);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        }
        else
        {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputImage));
        }

        // The same request code as the gallery is used; onActivityResult sends camera results to
        // imagePath when the result has no data URI.
        startActivityForResult(intent, SELECTIMG);
    }
}
