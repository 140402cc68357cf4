/*
 * Runs a sign-up step in which the user supplies evidence documents: a residence proof (choice
 * "11" or "12"), a graduation certificate ("20") and a practice certificate ("30") with a number
 * and an institution name. initData first builds the two fixed proof choices, then getInfo fetches
 * the server's UploadFileBean list, and setInfo uses each item's isNeed, shbj, fileType and
 * filePath to show sections, review notes and files already on the server. Gallery, camera and PDF
 * picks all return through onActivityResult; images pass through Luban compression, and the slot
 * that receives a result is chosen by imgTag, which the tap that began the pick sets. Each slot
 * holds a File and a Base64 string; check validates the Base64 fields, and commit writes the files
 * into the same beans and posts the whole list back.
 */
package com.elsavan.education.mvp.ui.activity.signup;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.mvp.model.entity.responsebody.BasicCode;
import com.elsavan.education.mvp.model.entity.responsebody.UploadFileBean;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.FileUtils;
import com.elsavan.education.utils.ImageUtils;
import com.elsavan.education.utils.SpUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 证明申请
 */
public class UploadFileActivity extends CustomNormalBaseActivity implements OnOptionPickedListener {

    @BindView(R.id.ivGraduateFile)
    ImageView ivGraduateFile;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.llNoFile)
    LinearLayout llNoFile;
    @BindView(R.id.tvProveType)
    TextView tvProveType;
    @BindView(R.id.llProveTip)
    LinearLayout llProveTip;
    @BindView(R.id.ivProveFile)
    ImageView ivProveFile;
    @BindView(R.id.llProveFile)
    LinearLayout llProveFile;
    @BindView(R.id.llProve)
    LinearLayout llProve;
    @BindView(R.id.llProveMark)
    LinearLayout llProveMark;
    @BindView(R.id.llGraduateMark)
    LinearLayout llGraduateMark;
    @BindView(R.id.llWorkMark)
    LinearLayout llWorkMark;
    @BindView(R.id.tvWorkMark)
    TextView tvWorkMark;
    @BindView(R.id.tvGraduateMark)
    TextView tvGraduateMark;
    @BindView(R.id.tvProveMark)
    TextView tvProveMark;
    @BindView(R.id.tvProveTip)
    TextView tvProveTip;
    @BindView(R.id.llGraduate)
    LinearLayout llGraduate;
    @BindView(R.id.llWork)
    LinearLayout llWork;
    @BindView(R.id.llBtn)
    LinearLayout llBtn;
    @BindView(R.id.tvBtn)
    TextView tvBtn;
    @BindView(R.id.tvWorkNo)
    EditText tvWorkNo;
    @BindView(R.id.tvHospital)
    EditText tvHospital;
    @BindView(R.id.ivWorkFile)
    ImageView ivWorkFile;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvPageTitle)
    TextView tvPageTitle;
    @BindView(R.id.tvWorkProve)
    TextView tvWorkProve;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.noPdfFile)
    ImageView noPdfFile;
    @BindView(R.id.ll_pdfLayout)
    LinearLayout llPdfLayout;


    /**
     * Filled by setProveData with code "11" at index 0 and "12" at index 1; setInfo reads those
     * two indexes directly, so setProveData must run before any server data arrives.
     */
    private List<BasicCode> proveTypeList = new ArrayList<>();//证明类型
    /**
     * Server evidence items from getProveFile; setInfo reads them, onOptionPicked flips their
     * isNeed flags, and commit fills in file data and sends this same list back.
     */
    private List<UploadFileBean> beanList = new ArrayList<>();

    /**
     * Current file per slot, set by a downloaded server file, a compressed image or a picked PDF;
     * commit takes the upload name and content from these, not from the Base64 fields.
     */
    private File proveFile, graduateFile, workFile;//证明图片文件
    /**
     * check treats these as the sign that a slot has a file; a value is written only once a
     * download, compression or PDF copy has finished.
     */
    private String proveBase64, graduateBase64, workBase64;//证明图片base64
    /**
     * All start true; setInfo sets one false when its item is not required, and setViewHide turns
     * them into section visibility.
     */
    private boolean prove = true, graduate = true, work = true;//控制显示各项
    /**
     * Empty until setInfo or onOptionPicked stores "11" or "12"; check refuses to submit with it
     * empty while the proof section is shown.
     */
    private String proveCode = "";//证明类型
    /**
     * Set by takePhoto before the camera opens; the camera result carries no intent, so
     * onActivityResult compresses the image from this path.
     */
    String imagePath;//拍照的图片地址
    /**
     * imgTag picks the slot a result lands in: 1 proof, 2 graduation, 3 practice. tag is only read
     * by commit, which stores tag + 1, that is "6", as the sign-up status.
     */
    private int imgTag = 0, tag = 5;//代表第几个选择图片或拍照
    /**
     * Gallery and camera share this request code; onActivityResult tells them apart by whether a
     * result intent came back.
     */
    private static int SELECTIMG = 1;//图片选择result码
    private static int SELECTPDF = 513;//PDF选择result码
    private String path, workFileType = "";

    /**
     * Static handle to the live activity, so other code can reach it while it is open.
     */
    public static UploadFileActivity instance;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate so the handle points at this instance for as long as it lives.
        instance = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only when it still points here, so destroying an older instance cannot wipe the
        // handle of a newer one.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_upload_file;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tvPageTitle.setText("资料上传");
        tvRight.setText("修改上一步");

        // Must come before getInfo, because setInfo indexes proveTypeList[0] and [1] and would
        // fail on an empty list.
        setProveData();
        getInfo();
    }

    /**
     * Shows progress, then loads the evidence list. On success it replaces beanList, reveals the
     * submit bar and calls setInfo, whose setViewHide hides the progress; every failure path hides
     * it here and shows a toast.
     */
    private void getInfo() {
        showProgress(true);
        ApiManager.getInstance().commonService()
                .getProveFile()
                .enqueue(new Callback<BaseResponse<List<UploadFileBean>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<List<UploadFileBean>>> call, Response<BaseResponse<List<UploadFileBean>>> response) {
                        // Success needs a 2xx status, a body and the body's own success flag; all
                        // three are required before the list is trusted.
                        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                            beanList.clear();
                            beanList.addAll(response.body().getResponse());
                            llBtn.setVisibility(View.VISIBLE);
                            setInfo();
                        } else {
                            showProgress(false);
                            // An HTTP error shows the transport message; a 2xx with a failed body
                            // shows the server's msg.
                            if (!response.isSuccessful()) {
                                CommonUtils.toast(response.message());
                            } else {
                                if (response.body() != null && !response.body().isSuccess()) {
                                    CommonUtils.toast(response.body().getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<List<UploadFileBean>>> call, @NotNull Throwable t) {
                        showProgress(false);
                        CommonUtils.toast(t.getLocalizedMessage());
                    }
                });
    }

    /**
     * Walks every item once, setting the section flags, review notes and previews, then calls
     * setViewHide. With an empty list nothing changes and all three sections stay visible.
     */
    private void setInfo() {
        // Both start true and change only when an item of their type is met; prove is recomputed
        // after every item, so after the loop it is false only if both types were marked not
        // required.
        boolean need11 = true;
        boolean need12 = true;

        for (int k = 0; k < beanList.size(); k++) {
            UploadFileBean bean = beanList.get(k);
            // An empty name is replaced with the type code, an underscore and the current
            // milliseconds, such as "20_" followed by the clock, so downloaded copies in the cache
            // dir do not share a name.
            if (bean.getFilename().isEmpty()) {//避免出现同名本地文件
                bean.setFilename(bean.getEvidenceType() + "_" + System.currentTimeMillis());
            }
            //初始化各项是否必填，是否显示备注栏，有文件的话显示下载好的图片
            if (bean.getEvidenceType().equals("11")) {
                if (bean.getIsNeed().equals("T")) {
                    need11 = true;
                    tvProveType.setText(proveTypeList.get(0).getName());
                    proveCode = proveTypeList.get(0).getCode();
                    llProveFile.setVisibility(View.VISIBLE);
                    llProveTip.setVisibility(View.VISIBLE);
                    tvProveTip.setText(R.string.uploadfile_haslive_provetip);
                    // shbj "-1" shows the review note in shbz; any other value hides and clears
                    // it.
                    if (bean.getShbj().equals("-1")) {
                        llProveMark.setVisibility(View.VISIBLE);
                        tvProveMark.setText(bean.getShbz());
                    } else {
                        llProveMark.setVisibility(View.GONE);
                        tvProveMark.setText("");
                    }

                    if (!bean.getFilePath().isEmpty()) {
                        // A PDF is shown by a 600 px tall WebView loading the remote URL, added to
                        // the file container in place of the image view.
                        if ("pdf".equalsIgnoreCase(bean.getFileType())) {
                            ivProveFile.setVisibility(View.GONE);
                            WebView webView = new WebView(this);
                            webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
                            webView.getSettings().setJavaScriptEnabled(true);
                            webView.loadUrl(bean.getFilePath());
                            llProveFile.addView(webView);
                        } else {

                            // downloadOnly fetches the file into Glide's cache; the listener
                            // copies it into the app cache under the bean's file name, encodes it
                            // to Base64 and shows the copy with the memory and disk caches
                            // skipped, so a reused name still shows its new content. Returning
                            // false lets Glide go on with its own handling.
                            Glide.with(this).downloadOnly()
                                    .load(bean.getFilePath())
                                    .listener(new RequestListener<File>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                            CommonUtils.toast("图片下载失败");
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                            proveFile = new File(getCacheDir() + bean.getFilename());
                                            FileUtils.copyFile(resource.getAbsolutePath(), proveFile.getAbsolutePath());
                                            proveBase64 = ImageUtils.imageToBase64(proveFile.getAbsolutePath());
                                            Glide.with(UploadFileActivity.this).load(proveFile).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivProveFile);
                                            ivProveFile.setBackground(null);
                                            return false;
                                        }
                                    })
                                    .preload();
                        }
                    }
                } else {
                    need11 = false;
                }
            }

            // A required "12" selects the second choice and its tip and hides the file area, as
            // this choice needs no file. If both "11" and "12" are required, the later one in the
            // list decides the shown type and proveCode.
            if (bean.getEvidenceType().equals("12")) {
                if (bean.getIsNeed().equals("T")) {
                    need12 = true;
                    tvProveType.setText(proveTypeList.get(1).getName());
                    proveCode = proveTypeList.get(1).getCode();
                    llProveTip.setVisibility(View.VISIBLE);
                    tvProveTip.setText(R.string.uploadfile_nolive_provetip);
                    llProveFile.setVisibility(View.GONE);
                } else {
                    need12 = false;
                }
            }
            if (need11 || need12) {
                prove = true;
            } else {
                prove = false;
            }

            // The graduation certificate follows the same review-note and preview rules as the
            // "11" proof.
            if (bean.getEvidenceType().equals("20")) {
                if (bean.getIsNeed().equals("T")) {
                    graduate = true;
                    if (bean.getShbj().equals("-1")) {
                        llGraduateMark.setVisibility(View.VISIBLE);
                        tvGraduateMark.setText(bean.getShbz());
                    } else {
                        llGraduateMark.setVisibility(View.GONE);
                        tvGraduateMark.setText("");
                    }

                    if (!bean.getFilePath().isEmpty()) {
                        if ("pdf".equalsIgnoreCase(bean.getFileType())) {
                            ivGraduateFile.setVisibility(View.GONE);
                            WebView webView = new WebView(this);
                            webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
                            webView.getSettings().setJavaScriptEnabled(true);
                            webView.loadUrl(bean.getFilePath());
                            llGraduate.addView(webView);
                        } else {

                            Glide.with(this).downloadOnly()//显示下载好的图片
                                    .load(bean.getFilePath())
                                    .listener(new RequestListener<File>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                            CommonUtils.toast("图片下载失败");
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                            graduateFile = new File(getCacheDir() + bean.getFilename());
                                            FileUtils.copyFile(resource.getAbsolutePath(), graduateFile.getAbsolutePath());
                                            graduateBase64 = ImageUtils.imageToBase64(graduateFile.getAbsolutePath());
                                            Glide.with(UploadFileActivity.this).load(graduateFile).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivGraduateFile);
                                            ivGraduateFile.setBackground(null);
                                            return false;
                                        }
                                    })
                                    .preload();
                        }
                    }
                } else {
                    graduate = false;
                }
            }

            // For the practice certificate the number and institution fields and the review note
            // are set only when required, but the preview below is set up either way.
            if (bean.getEvidenceType().equals("30")) {

                if (bean.getIsNeed().equals("T")) {
                    work = true;

                    tvWorkNo.setText(bean.getCertificateNo());
                    tvHospital.setText(bean.getCertificateName());

                    if (bean.getShbj().equals("-1")) {
                        llWorkMark.setVisibility(View.VISIBLE);
                        tvWorkMark.setText(bean.getShbz());
                    } else {
                        llWorkMark.setVisibility(View.GONE);
                        tvWorkMark.setText("");
                    }
                } else {
                    work = false;
                }

                // PDF mode shows the PDF area; an empty path shows the placeholder to tap,
                // otherwise the file is downloaded and rendered by downloadAndShowPdf.
                if ("pdf".equalsIgnoreCase(bean.getFileType())) {
                    ivWorkFile.setVisibility(View.GONE);
                    llPdfLayout.setVisibility(View.VISIBLE);

                    if (TextUtils.isEmpty(bean.getFilePath())) {
                        pdfView.setVisibility(View.GONE);
                        noPdfFile.setVisibility(View.VISIBLE);
                    } else {
                        pdfView.setVisibility(View.VISIBLE);
                        noPdfFile.setVisibility(View.GONE);
                        downloadAndShowPdf(bean.getFilePath());
                    }
                    tvWorkProve.setText(getString(R.string.uploadfile_workprove_pdf));

                } else {
                    // Image mode hides the PDF views and downloads any existing image the same way
                    // as the other slots, setting workFile and workBase64.
                    llPdfLayout.setVisibility(View.GONE);
                    pdfView.setVisibility(View.GONE);
                    ivWorkFile.setVisibility(View.VISIBLE);
                    tvWorkProve.setText(getString(R.string.uploadfile_workprove_pic));
                    if (!TextUtils.isEmpty(bean.getFilePath())) {
                        Glide.with(this).downloadOnly()
                                .load(bean.getFilePath())
                                .listener(new RequestListener<File>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                        CommonUtils.toast("图片下载失败");
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                        workFile = new File(getCacheDir() + bean.getFilename());
                                        FileUtils.copyFile(resource.getAbsolutePath(), workFile.getAbsolutePath());
                                        workBase64 = ImageUtils.imageToBase64(workFile.getAbsolutePath());
                                        Glide.with(UploadFileActivity.this).load(workFile).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivWorkFile);
                                        ivWorkFile.setBackground(null);
                                        return false;
                                    }
                                })
                                .preload();
                    }
                }

                // The server's remark is shown in red under a "说明：" heading, replacing any earlier
                // text.
                tvRemark.setText("说明：\n" + bean.getRemarkStr());
                tvRemark.setTextColor(getResources().getColor(R.color.red_hint_color));
            }

        }
        // Runs once after the loop, so visibility reflects the final flags, not any single item.
        setViewHide();
    }

    private void setViewHide() {
        // The "no files needed" notice shows only when all three sections are hidden.
        if (!prove && !graduate && !work) {
            llNoFile.setVisibility(View.VISIBLE);//需要提交哪些类型，对应类型才能显示。
        } else {
            llNoFile.setVisibility(View.GONE);
        }

        if (prove) {
            llProve.setVisibility(View.VISIBLE);
        } else {
            llProve.setVisibility(View.GONE);
        }

        if (graduate) {
            llGraduate.setVisibility(View.VISIBLE);
        } else {
            llGraduate.setVisibility(View.GONE);
        }

        if (work) {
            llWork.setVisibility(View.VISIBLE);
        } else {
            llWork.setVisibility(View.GONE);
        }
        // Ends the progress begun in getInfo on the success path.
        showProgress(false);
    }

    /**
     * 写死的证明需求列表
     */
    private void setProveData() {
        // Builds exactly two entries; order matters, as setInfo reads index 0 for "11" and index 1
        // for "12".
        for (int i = 0; i < 2; i++) {
            BasicCode proveType = new BasicCode();
            if (i == 0) {
                proveType.setName(getString(R.string.uploadfile_live_type1));
                proveType.setCode("11");
            }
            if (i == 1) {
                proveType.setName(getString(R.string.uploadfile_live_type2));
                proveType.setCode("12");
            }
            proveTypeList.add(proveType);
        }
    }

    /**
     * 选择相簿或拍照
     */
    public void chooseImgOrPhoto() {
        // Offers two choices: item 0 opens the gallery, item 1 the camera; imgTag must already be
        // set by the caller.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择图片");
        String[] chooseImg = new String[]{"相册", "拍照"};
        builder.setItems(chooseImg, (dialog, which) -> {
            switch (which) {
                case 0:
                    selectImg();
                    break;
                case 1:
                    takePhoto();
                    break;
                default:
                    break;
            }
        });
        builder.show();
    }

    //拍照
    private void takePhoto() {
        // The photo path is the external cache dir plus the current milliseconds and ".jpg",
        // stored in imagePath so the result handler can find it.
        imagePath = getExternalCacheDir().getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.elsavan.education.fileProvider", new File(imagePath)));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(imagePath)));
        }
        startActivityForResult(intent, SELECTIMG);
    }

    @OnClick({R.id.ivBack, R.id.ivGraduateFile, R.id.ivProveFile, R.id.ivWorkFile, R.id.tvProveType, R.id.tvRight, R.id.tvBtn, R.id.pdfView, R.id.noPdfFile})
    public void onViewClicked(View view) {
        // Each pick sets imgTag first so the result lands in the right slot. The proof and
        // graduation images go straight to the gallery, the practice image offers gallery or
        // camera, and both PDF views pick a PDF for slot 3.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.pdfView:
            case R.id.noPdfFile:
                imgTag = 3;
                selectPdf();
                break;
            case R.id.ivGraduateFile:
                imgTag = 2;
                selectImg();
                break;
            case R.id.ivProveFile:
                imgTag = 1;
                selectImg();
                break;
            case R.id.tvBtn:
                commit();
                break;
            case R.id.ivWorkFile:
                imgTag = 3;
                chooseImgOrPhoto();
                break;
            case R.id.tvRight:
                // Goes back to the previous step and closes this screen, dropping any unsent
                // files.
                ArmsUtils.startActivity(SubmitVolunteerActivity.class);
                finish();
                break;
            case R.id.tvProveType:
                selectProveType();
                break;
        }
    }

    /**
     * Stops if check fails; otherwise copies file data into the required beans and posts the whole
     * list, including items not required.
     */
    private void commit() {
        if (!check()) {
            return;
        }
        showProgress(true);

        for (int k = 0; k < beanList.size(); k++) {
            UploadFileBean bean = beanList.get(k);
            if (bean.getEvidenceType().equals("11")) {//居住证
                if (bean.getIsNeed().equals("T")) {
                    // Re-encodes from the current file instead of reusing proveBase64, so the
                    // upload matches the file as it is now.
                    bean.setFilename(proveFile.getName());
                    bean.setFileBase64(ImageUtils.imageToBase64(proveFile.getAbsolutePath()));
                    Log.e("abc", "居住证尺寸" + proveFile.length());
                }
            }

            if (bean.getEvidenceType().equals("12")) {//实际居住证明
                if (bean.getIsNeed().equals("T")) {
                }
            }

            if (bean.getEvidenceType().equals("20")) {//毕业证书
                if (bean.getIsNeed().equals("T")) {
                    bean.setFilename(graduateFile.getName());
                    bean.setFileBase64(ImageUtils.imageToBase64(graduateFile.getAbsolutePath()));
                    Log.e("abc", "毕业证尺寸" + graduateFile.length());
                }
            }

            // The number and institution texts are trimmed and always copied; file data is copied
            // only when a practice file has been set.
            if (bean.getEvidenceType().equals("30")) {//医师执业证
                if (bean.getIsNeed().equals("T")) {
                    bean.setCertificateNo(tvWorkNo.getText().toString().trim());
                    bean.setCertificateName(tvHospital.getText().toString().trim());
                    if (workFile != null) {
                        bean.setFilename(workFile.getName());
                        bean.setFileBase64(ImageUtils.imageToBase64(workFile.getAbsolutePath()));
                        Log.e("abc", "执业证尺寸" + workFile.length());
                    }

                }
            }


        }

        // The list goes as a request body. On success the status "signupstatus" becomes "6" (tag 5
        // plus 1), the order page opens and this screen closes; failures keep the user here with a
        // toast.
        ApiManager.getInstance().commonService().applyProveFile(CommonUtils.generateRequestBody(beanList, ""))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        showProgress(false);
                        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                            SpUtils.put(UploadFileActivity.this, "signupstatus", (tag + 1) + "");
                            ArmsUtils.startActivity(OrderInfoActivity.class);
                            finish();
                        } else {
                            if (!response.isSuccessful()) {
                                CommonUtils.toast(response.message());
                            } else {
                                if (response.body() != null && !response.body().isSuccess()) {
                                    CommonUtils.toast(response.body().getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        showProgress(false);
                        CommonUtils.toast(t.getLocalizedMessage());
                    }
                });

    }

    /**
     * Checks in order (proof type, "11" file, graduation file, practice file) and stops at the
     * first failure with its toast. Choice "12" needs no file. The practice check uses isEmpty, so
     * an empty string from a failed read counts as missing, while the other two test only for
     * null.
     */
    private boolean check() {
        if (prove) {
            if (proveCode.isEmpty()) {
                CommonUtils.toast("请选择证明类型");
                return false;
            }
            if (proveCode.equals("11") && proveBase64 == null) {//居住证
                CommonUtils.toast("请上传居住证正面照");
                return false;
            }
        }
        if (graduate && graduateBase64 == null) {//毕业证书
            CommonUtils.toast("请上传毕业证书");
            return false;
        }
        if (work && TextUtils.isEmpty(workBase64)) {//医师执业证
            CommonUtils.toast("请上传材料");
            return false;
        }
        return true;
    }


    private void selectImg() {
        // Asks for storage write permission first; if it is granted the system gallery opens with
        // SELECTIMG, and if denied nothing happens.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, SELECTIMG);
                }
            }
        });
    }

    private void selectPdf() {
        // Opens the system document picker limited to openable PDF files; the result comes back
        // under SELECTPDF.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/pdf"); // 设置MIME类型为PDF
        startActivityForResult(intent, SELECTPDF);
    }

    private void selectByFileType(String evidenceType) {
        String type = getFileTypeByEvidenceType(evidenceType);
        if (!TextUtils.isEmpty(type) && type.equalsIgnoreCase("pdf")) {
            workFileType = "pdf";
            selectPdf();
        } else {
            workFileType = "image";
            chooseImgOrPhoto();
        }
    }

    private String getFileTypeByEvidenceType(String evidenceType) {
        if (beanList == null) {
            return null;
        }
        for (int i = 0; i < beanList.size(); i++) {
            UploadFileBean bean = beanList.get(i);
            if (evidenceType.equals(bean.getEvidenceType())) {
                return bean.getFileType();
            }
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Handles three cases: a gallery result, a PDF result, and a camera result, which arrives
        // under SELECTIMG without an intent.
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == SELECTIMG && resultCode == RESULT_OK && intent != null) {

            Uri selectedImage = intent.getData();//获取选择图片的URI
            // The gallery URI is turned into a file path; compressImage returns at once if that
            // path is null or the file is missing.
            String selectedPath = FileUtils.getImagePath(this, selectedImage);
            Log.e("abc", "图片选择路径：" + selectedPath);
            compressImage(selectedPath);//压缩图片
        } else if (requestCode == SELECTPDF && resultCode == RESULT_OK && intent != null) {
            Uri uri = intent.getData();//获取选择文件的URI
            // Default name is the current milliseconds plus ".pdf"; it is replaced by the display
            // name's last path segment unless that is empty, "." or "..", so a name such as
            // "a/b.pdf" becomes "b.pdf" and stays inside the cache dir.
            String name = System.currentTimeMillis() + ".pdf";
            try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    String displayName = cursor.getString(0);
                    if (!TextUtils.isEmpty(displayName)) {
                        String baseName = new File(displayName).getName();
                        if (!TextUtils.isEmpty(baseName) && !".".equals(baseName) && !"..".equals(baseName)) {
                            name = baseName;
                        }
                    }
                }
            }
            // Saved in internal cache; a later pick with the same name overwrites the earlier
            // copy.
            File pdfFile = new File(getCacheDir(), name);

            // Copies the document in 8 KB chunks; any error shows a toast and returns before any
            // slot is changed.
            try (InputStream inputStream = getContentResolver().openInputStream(uri);
                 FileOutputStream outputStream = new FileOutputStream(pdfFile)) {
                byte[] buffer = new byte[8192];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                }
            } catch (Exception e) {
                CommonUtils.toast("读取PDF失败:" + e.getMessage());
                return;
            }
            String pdfBase64 = fileToBase64(pdfFile); // 文件转Base64
            // Slots 1 and 2 only store the file and Base64; slot 3 also shows the PDF at once in
            // the viewer.
            if (imgTag == 1) {
                proveFile = pdfFile;
                proveBase64 = pdfBase64;
            } else if (imgTag == 2) {
                graduateFile = pdfFile;
                graduateBase64 = pdfBase64;
            } else if (imgTag == 3) {
                workFile = pdfFile;
                workBase64 = pdfBase64;
                pdfView.setVisibility(View.VISIBLE);
                noPdfFile.setVisibility(View.GONE);
                pdfView.fromFile(workFile)
                        .enableSwipe(true)
                        .load();
            }
        } else if (requestCode == SELECTIMG && resultCode == RESULT_OK) {
            // The camera wrote straight to imagePath, so that file is compressed and routed by
            // imgTag like a gallery pick.
            compressImage(imagePath);
        }

    }

    /**
     * Reads the whole file into an array sized by its length and encodes it with NO_WRAP, giving
     * one line with no breaks. Any error yields "", which check's isEmpty test treats as no file.
     */
    private String fileToBase64(File file) {
        String result = "";
        try (FileInputStream fis = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            fis.read(bytes);
            result = Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            // 读取失败时返回空字符串
        }
        return result;
    }

    /**
     * Runs on a new thread because OkHttp's execute blocks and Android forbids network calls on
     * the main thread. A non-2xx status is thrown so it reaches the same catch as other errors,
     * which posts a toast.
     */
    private void downloadAndShowPdf(String pdfUrl) {
        if (TextUtils.isEmpty(pdfUrl)) {
            return;
        }
        new Thread(() -> {
            try {
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(pdfUrl)
                        .build();

                okhttp3.Response response = client.newCall(request).execute();
                if (!response.isSuccessful()) {
                    throw new RuntimeException("download fail");
                }

                // Each download gets a new "remote_" name built from the current milliseconds, so
                // it never replaces a PDF the user picked.
                File pdfFile = new File(getCacheDir(),
                        "remote_" + System.currentTimeMillis() + ".pdf");

                try (InputStream is = response.body().byteStream();
                     FileOutputStream fos = new FileOutputStream(pdfFile)) {

                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                }

                // Views may only be touched on the main thread, so the slot fields and the viewer
                // are updated there; setting workBase64 lets check pass without a new pick.
                runOnUiThread(() -> {
                    workFile = pdfFile;
                    workBase64 = fileToBase64(pdfFile);
                    pdfView.setVisibility(View.VISIBLE);
                    pdfView.setBackground(null);
                    pdfView.fromFile(pdfFile)
                            .enableSwipe(true)
                            .load();
                });

            } catch (Exception e) {
                runOnUiThread(() -> CommonUtils.toast("PDF加载失败"));
            }
        }).start();
    }


    /**
     * Luban leaves files under 100 KB as they are and writes results to the cache dir; on success
     * the file and its Base64 go to the slot chosen by imgTag and are previewed.
     */
    private void compressImage(String path) {
        if (path == null || !new File(path).exists()) {
            return;
        }

        Luban.with(UploadFileActivity.this)
                .load(path)
                .ignoreBy(100)
                .setTargetDir(getCacheDir().getAbsolutePath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and names ending in ".gif" in any case are kept out of
                        // compression.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Path and size are logged so the compression result can be checked in
                        // logcat.
                        Log.e("abc", "图片压缩保存路径：" + file.getAbsolutePath());
                        Log.e("abc", "图片压缩结果大小：" + file.length());
                        String base64 = ImageUtils.imageToBase64(file.getAbsolutePath());
                        if (imgTag == 1) {
                            proveFile = file;
                            proveBase64 = base64;
                            Glide.with(UploadFileActivity.this).load(proveFile).into(ivProveFile);
                            ivProveFile.setBackground(null);
                        }
                        if (imgTag == 2) {
                            graduateFile = file;
                            graduateBase64 = base64;
                            Glide.with(UploadFileActivity.this).load(graduateFile).into(ivGraduateFile);
                            ivGraduateFile.setBackground(null);
                        }

                        if (imgTag == 3) {
                            workFile = file;
                            workBase64 = base64;
                            Glide.with(UploadFileActivity.this).load(workFile).into(ivWorkFile);
                            ivWorkFile.setBackground(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Fallback when Luban fails: only files above 204800 bytes are
                        // recompressed, with JPEG quality 204800 * 100 / size, such as 50 for
                        // 409600 bytes or 19 for 1048576 bytes. Smaller files leave the slot as it
                        // was.
                        Log.e("abc", "图片压缩错误：" + e.getMessage());
                        try {
                            File file = new File(path);
                            long len = file.length();
                            long bench = 204800L;
                            if (len > bench) {
                                int zoom = (int) (bench * 100 / len);
                                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, zoom, baos);
                                // The fallback always writes the fixed name "compressImg.jpg", so
                                // each fallback replaces the last one's file.
                                File targetFile = new File(getCacheDir().getAbsolutePath(), "compressImg.jpg");
                                FileOutputStream fos = new FileOutputStream(targetFile);
                                fos.write(baos.toByteArray());
                                fos.flush();
                                fos.close();
                                String base64 = ImageUtils.imageToBase64(targetFile.getAbsolutePath());
                                if (imgTag == 1) {
                                    proveFile = targetFile;
                                    proveBase64 = base64;
                                    Glide.with(UploadFileActivity.this).load(proveFile).into(ivProveFile);
                                    ivProveFile.setBackground(null);
                                }
                                if (imgTag == 2) {
                                    graduateFile = targetFile;
                                    graduateBase64 = base64;
                                    Glide.with(UploadFileActivity.this).load(graduateFile).into(ivGraduateFile);
                                    ivGraduateFile.setBackground(null);
                                }

                                if (imgTag == 3) {
                                    workFile = targetFile;
                                    workBase64 = base64;
                                    Glide.with(UploadFileActivity.this).load(workFile).into(ivWorkFile);
                                    ivWorkFile.setBackground(null);
                                }
                            }
                        } catch (Exception ex) {
                            // Any error in the fallback, such as a decode or write failure, asks
                            // the user to pick again.
                            CommonUtils.toast("图片压缩失败，请重新选择");
                        }
                    }
                }).launch();
    }


    /**
     * 选择证明类别
     */
    public void selectProveType() {
        // Shows the two fixed proof choices in a 300-wide wheel starting at the first; the pick
        // goes to onOptionPicked.
        List<BasicCode> dataList = new ArrayList<>();
        dataList.addAll(proveTypeList);
        OptionPicker picker = new OptionPicker(this);
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(this);
        picker.setData(dataList);
        picker.setDefaultPosition(0);
        picker.show();
    }

    /**
     * 根据选择的证明种类决定隐藏还是显示对应项。
     */
    @Override
    public void onOptionPicked(int position, Object item) {
        // Stores the chosen code and switches tip and file area; it also sets isNeed on the "11"
        // and "12" beans so the selected one is "T" and the other "F", which commit then follows.
        // The prove flag and section visibility are not recomputed here.
        BasicCode proveType = (BasicCode) item;
        tvProveType.setText(proveType.getName());
        proveCode = proveType.getCode();
        // Choice "11" shows the file area, since this proof needs an uploaded image.
        if (proveCode.equals("11")) {
            llProveFile.setVisibility(View.VISIBLE);
            llProveTip.setVisibility(View.VISIBLE);
            tvProveTip.setText(R.string.uploadfile_haslive_provetip);
            for (int k = 0; k < beanList.size(); k++) {
                UploadFileBean bean = beanList.get(k);
                if (bean.getEvidenceType().equals("11")) {//居住证
                    bean.setIsNeed("T");
                }
                if (bean.getEvidenceType().equals("12")) {//实际居住证明
                    bean.setIsNeed("F");
                }

            }
        }

        // Choice "12" hides the file area; check needs no file for it.
        if (proveCode.equals("12")) {
            llProveTip.setVisibility(View.VISIBLE);
            tvProveTip.setText(R.string.uploadfile_nolive_provetip);
            llProveFile.setVisibility(View.GONE);
            for (int k = 0; k < beanList.size(); k++) {
                UploadFileBean bean = beanList.get(k);
                if (bean.getEvidenceType().equals("11")) {//居住证
                    bean.setIsNeed("F");
                }
                if (bean.getEvidenceType().equals("12")) {//实际居住证明
                    bean.setIsNeed("T");
                }
            }
        }
    }


}
