/*
 * Lets the user review and resubmit supporting documents that the server reports as needing to be
 * supplied again. initData seeds the two proof-type choices, then getInfo fetches the
 * UploadFileBean records, and setInfo turns each record's evidence type and isNeed flag into
 * visible sections, rejection notes and previews of files already uploaded. Taps set imgTag and
 * open a gallery, camera or PDF picker; onActivityResult and compressImage route the chosen file
 * by imgTag into the matching File and Base64 field pair. commit validates those pairs with check,
 * copies them into beanList, posts the whole list, and reloads through getInfo on success.
 */
package com.elsavan.education.mvp.ui.activity.function;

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
import com.elsavan.education.mvp.ui.activity.signup.SubmitVolunteerActivity;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.FileUtils;
import com.elsavan.education.utils.ImageUtils;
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
 * @Description: 补交材料
 */
public class SupplyFileActivity extends CustomNormalBaseActivity implements OnOptionPickedListener {
    @BindView(R.id.tvPageTitle)
    TextView tvPageTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.llProveTip)
    LinearLayout llProveTip;
    @BindView(R.id.llNoFile)
    LinearLayout llNoFile;
    @BindView(R.id.llProveFile)
    LinearLayout llProveFile;
    @BindView(R.id.tvProveType)
    TextView tvProveType;
    @BindView(R.id.llProve)
    LinearLayout llProve;
    @BindView(R.id.llGraduate)
    LinearLayout llGraduate;
    @BindView(R.id.llWork)
    LinearLayout llWork;
    @BindView(R.id.llBtn)
    LinearLayout llBtn;
    @BindView(R.id.ivProveFile)
    ImageView ivProveFile;
    @BindView(R.id.ivGraduateFile)
    ImageView ivGraduateFile;
    @BindView(R.id.ivWorkFile)
    ImageView ivWorkFile;
    @BindView(R.id.tvWorkNo)
    EditText tvWorkNo;
    @BindView(R.id.tvHospital)
    EditText tvHospital;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.llWorkMark)
    LinearLayout llWorkMark;
    @BindView(R.id.tvWorkMark)
    TextView tvWorkMark;
    @BindView(R.id.llProveMark)
    LinearLayout llProveMark;
    @BindView(R.id.tvProveMark)
    TextView tvProveMark;
    @BindView(R.id.llGraduateMark)
    LinearLayout llGraduateMark;
    @BindView(R.id.tvGraduateMark)
    TextView tvGraduateMark;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.tvBtn)
    TextView tvBtn;
    @BindView(R.id.ll_pdfLayout)
    LinearLayout llPdfLayout;
    @BindView(R.id.tvWorkProve)
    TextView tvWorkProve;
    @BindView(R.id.noPdfFile)
    ImageView noPdfFile;
    /**
     * Two fixed proof-type options built by setProveData; setInfo reads index 0 as code "11" and
     * index 1 as code "12", so the order must stay as built.
     */
    private List<BasicCode> proveTypeList = new ArrayList<>();
    /**
     * Records returned by getSupplyFile; setInfo reads them, onOptionPicked edits their isNeed
     * flags, and commit fills in file data before sending this same list back.
     */
    private List<UploadFileBean> beanList = new ArrayList<>();

    /**
     * Section flags set in setInfo from records whose isNeed is "T"; setViewHide uses them for
     * visibility and check uses them to decide which uploads are required.
     */
    private boolean prove = false;
    private boolean graduate = false;
    private boolean work = false;
    /**
     * Code of the chosen proof type, "11" or "12"; it stays empty until setInfo or the picker sets
     * it, and check reports an empty value as no type chosen.
     */
    private String proveCode = "";
    /**
     * Each File pairs with the Base64 string of the same section below; both are set together on
     * download, PDF pick or compression, and check tests the string rather than the File.
     */
    private File proveFile;
    private File graduateFile;
    private File workFile;
    private String proveBase64;
    private String graduateBase64;
    private String workBase64;
    /**
     * Which section the next picked file belongs to: 1 proof, 2 graduate, 3 work. It is set in
     * onViewClicked before a picker opens and read when the result returns.
     */
    private int imgTag = 0;
    /**
     * Request code shared by the gallery pick and the camera capture.
     */
    private static int SELECTIMG = 1;
    /**
     * Request code that sends results to the PDF copy branch of onActivityResult.
     */
    private static int SELECTPDF = 513;//PDF选择result码
    private int tag = 5;
    private String path;
    /**
     * Target path for the camera capture, set in takePhoto and compressed when the capture result
     * comes back.
     */
    String imagePath;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public int initView(@Nullable Bundle state) {
        return R.layout.activity_supply_file;
    }

    public void initData(@Nullable Bundle bundle) {
        tvPageTitle.setText("补交材料");
        // setProveData must run before getInfo, because setInfo, called from the response, indexes
        // into proveTypeList.
        setProveData();
        getInfo();
    }

    /**
     * Loads the records to resubmit. An empty list, an error response or a network failure each
     * end in showHint, whose dialog closes the screen. A non-empty list goes to setInfo, which
     * hides the progress indicator through setViewHide.
     */
    private void getInfo() {
        showProgress(true);
        ApiManager.getInstance().commonService().getSupplyFile().enqueue(new Callback<BaseResponse<List<UploadFileBean>>>() {
            public void onResponse(Call<BaseResponse<List<UploadFileBean>>> call, Response<BaseResponse<List<UploadFileBean>>> response) {
                // The callback can arrive after the user has left; touching views or opening a
                // dialog is then skipped.
                if (isFinishing() || isDestroyed()) return;
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    beanList.clear();
                    beanList.addAll(response.body().getResponse());
                    // With no records the flags keep their values, so on first load setViewHide
                    // shows the empty state behind the dialog.
                    if (beanList.size() <= 0) {
                        llBtn.setVisibility(View.GONE);
                        showProgress(false);
                        showHint("暂时没有要补交的材料");
                        setViewHide();
                    } else {
                        llBtn.setVisibility(View.VISIBLE);
                        setInfo();
                    }
                } else {
                    showProgress(false);
                    // A failed HTTP status reports the status message; a successful status with
                    // isSuccess false reports the server's message. A successful status with a
                    // null body shows neither and leaves the screen open.
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                        showHint(response.message());
                    } else if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                        showHint(response.body().getMsg());
                    }

                }
            }

            public void onFailure(Call<BaseResponse<List<UploadFileBean>>> call, @NotNull Throwable t) {
                if (isFinishing() || isDestroyed()) return;
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
                showHint("获取失败");
            }
        });
    }

    /**
     * Shows a modal hint whose confirm button finishes the activity; every call here comes from
     * getInfo's empty or failed states.
     */
    private void showHint(String msg) {
        CommonUtils.showDialogHint(this, msg, "提示", "确定", false, new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Walks beanList once and fills the section that matches each record's evidence type; if a
     * type repeats, the later record's values overwrite the earlier ones. Images already uploaded
     * are downloaded through Glide, copied into the cache directory and Base64-encoded, so an
     * unchanged file can be resubmitted as is.
     */
    private void setInfo() {
        // Per-type results kept across the loop; prove below combines them, so a needed record of
        // either proof type turns the proof section on.
        boolean residenceProve = false;
        boolean otherProve = false;

        for(int i = 0; i < beanList.size(); ++i) {
            UploadFileBean bean = beanList.get(i);
            // Gives a name to records without one; for example, evidence type "20" becomes "20_"
            // followed by the current millisecond count, which later names the cached copy.
            if (bean.getFilename().isEmpty()) {
                bean.setFilename(bean.getEvidenceType() + "_" + System.currentTimeMillis());
            }

            if (bean.getEvidenceType().equals("11")) {
                if (bean.getIsNeed().equals("T")) {
                    residenceProve = true;
                    // Selects proveTypeList entry 0, whose code "11" matches this record, and
                    // shows the upload area instead of the tip.
                    tvProveType.setText(proveTypeList.get(0).getName());
                    proveCode = proveTypeList.get(0).getCode();
                    llProveFile.setVisibility(View.VISIBLE);
                    llProveTip.setVisibility(View.GONE);
                    // A getShbj() of "-1" shows the getShbz() text in the proof mark row; any
                    // other value hides the row and clears its text.
                    if (bean.getShbj().equals("-1")) {
                        llProveMark.setVisibility(View.VISIBLE);
                        tvProveMark.setText(bean.getShbz());
                    } else {
                        llProveMark.setVisibility(View.GONE);
                        tvProveMark.setText("");
                    }

                    if (!bean.getFilePath().isEmpty()) {
                        // downloadOnly fetches the remote file into Glide's cache without decoding
                        // it; preload starts the request without a target view.
                        Glide.with(this).downloadOnly().load(bean.getFilePath()).listener(new RequestListener<File>() {
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                CommonUtils.toast("图片下载失败");
                                return false;
                            }

                            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                // Copies Glide's cached file under the record's filename so the
                                // activity holds its own path, then encodes it so check sees the
                                // proof as present without a new upload.
                                proveFile = new File(getCacheDir(), bean.getFilename());
                                FileUtils.copyFile(resource.getAbsolutePath(), proveFile.getAbsolutePath());
                                proveBase64 = ImageUtils.imageToBase64(proveFile.getAbsolutePath());
                                // Memory and disk caching are skipped because the same cache file
                                // name can be rewritten with different content on a later load.
                                Glide.with(SupplyFileActivity.this).load(proveFile).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivProveFile);
                                ivProveFile.setBackground(null);
                                // Returning false lets Glide carry on with its default handling of
                                // the result.
                                return false;
                            }
                        }).preload();
                    }
                } else {
                    residenceProve = false;
                }
            }

            if (bean.getEvidenceType().equals("12")) {
                if (bean.getIsNeed().equals("T")) {
                    otherProve = true;
                    // Entry 1 carries code "12"; this type shows only a tip and no upload area,
                    // and check asks for no file for it.
                    tvProveType.setText(proveTypeList.get(1).getName());
                    proveCode = proveTypeList.get(1).getCode();
                    llProveTip.setVisibility(View.VISIBLE);
                    llProveFile.setVisibility(View.GONE);
                } else {
                    otherProve = false;
                }
            }

            // Recomputed after each record from the per-type results, so after the loop it is true
            // when a record of either proof type was needed.
            prove = residenceProve || otherProve;
            // The graduate section mirrors the proof handling: a mark row from getShbj() and
            // getShbz(), and a cached, encoded copy of any existing file.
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
                        Glide.with(this).downloadOnly().load(bean.getFilePath()).listener(new RequestListener<File>() {
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                CommonUtils.toast("图片下载失败");
                                return false;
                            }

                            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                graduateFile = new File(getCacheDir(), bean.getFilename());
                                FileUtils.copyFile(resource.getAbsolutePath(), graduateFile.getAbsolutePath());
                                graduateBase64 = ImageUtils.imageToBase64(graduateFile.getAbsolutePath());
                                Glide.with(SupplyFileActivity.this).load(graduateFile).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivGraduateFile);
                                ivGraduateFile.setBackground(null);
                                return false;
                            }
                        }).preload();
                    }
                } else {
                    graduate = false;
                }
            }

            // The work section also restores the certificate number and name into the editable
            // fields.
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
                // The display is chosen by the record's getFileType(), ignoring case, and does not
                // depend on isNeed. "pdf" shows the PDF viewer, or the empty placeholder when
                // there is no path; anything else shows the image preview.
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
                    llPdfLayout.setVisibility(View.GONE);
                    ivWorkFile.setVisibility(View.VISIBLE);
                    tvWorkProve.setText(getString(R.string.uploadfile_workprove_pic));
                    // Same download, copy and encode sequence as the other sections, storing into
                    // workFile and workBase64.
                    Glide.with(this).downloadOnly().load(bean.getFilePath()).listener(new RequestListener<File>() {
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            CommonUtils.toast("图片下载失败");
                            return false;
                        }

                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            workFile = new File(getCacheDir(), bean.getFilename());
                            FileUtils.copyFile(resource.getAbsolutePath(), workFile.getAbsolutePath());
                            workBase64 = ImageUtils.imageToBase64(workFile.getAbsolutePath());
                            Glide.with(SupplyFileActivity.this).load(workFile).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivWorkFile);
                            ivWorkFile.setBackground(null);
                            return false;
                        }
                    }).preload();
                }
                // Shows the record's remark text in red under a prefix line.
                tvRemark.setText("说明:\n" + bean.getRemarkStr());
                tvRemark.setTextColor(getResources().getColor(R.color.red_hint_color));
            }
        }
        // Applies the flags gathered above and hides the progress indicator.
        setViewHide();
    }
    /**
     * Downloads a PDF on a plain background thread because OkHttp's execute blocks. The file is
     * written to the cache directory under a time-stamped name, and the UI thread then stores it
     * as the work file and shows it in the PDFView.
     */
    private void downloadAndShowPdf(String urlStr) {
        if (TextUtils.isEmpty(urlStr)) {
            return;
        }
        new Thread(() -> {
            try {
                okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder().url(urlStr).build()).execute();
                // A non-2xx status is thrown so it joins the catch path and ends in the same
                // failure toast.
                if (!response.isSuccessful()) {
                    throw new RuntimeException("download fail");
                }
                File pdfFile = new File(getCacheDir(), "remote_" + System.currentTimeMillis() + ".pdf");
                try (InputStream is = response.body().byteStream();
                     FileOutputStream fos = new FileOutputStream(pdfFile)) {
                    // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                }

                runOnUiThread(() -> {
                    // The download may finish after the screen has closed; the views are left
                    // alone then.
                    if (isFinishing() || isDestroyed()) return;
                    workFile = pdfFile;
                    // Encoding here lets check accept the existing PDF without the user picking it
                    // again.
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
     * Maps the section flags to visibility. The empty state and the button depend on graduate and
     * work only: with prove true and both others false, the proof section shows while llNoFile is
     * visible and llBtn is gone.
     */
    private void setViewHide() {
        if (!graduate && !work) {
            llNoFile.setVisibility(View.VISIBLE);
            llBtn.setVisibility(View.GONE);
        } else {
            llNoFile.setVisibility(View.GONE);
            llBtn.setVisibility(View.VISIBLE);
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

        showProgress(false);
    }

    /**
     * Builds the two fixed proof types: index 0 with code "11" and index 1 with code "12".
     */
    private void setProveData() {
        for(int i = 0; i < 2; ++i) {
            BasicCode code = new BasicCode();
            if (i == 0) {
                code.setName("居住证");
                code.setCode("11");
            }

            if (i == 1) {
                code.setName("其它证明");
                code.setCode("12");
            }

            proveTypeList.add(code);
        }

    }

    /**
     * Each image or PDF target sets imgTag first, so the asynchronous result lands in the right
     * section. The proof and graduate images go straight to the gallery, while the work image
     * offers a choice of gallery or camera.
     */
    @OnClick({R.id.ivBack, R.id.ivProveFile, R.id.ivGraduateFile, R.id.noPdfFile, R.id.tvProveType, R.id.tvBtn, R.id.tvRight, R.id.ivWorkFile, R.id.pdfView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivGraduateFile:
                imgTag = 2;
                selectImg();
                break;
            case R.id.ivProveFile:
                imgTag = 1;
                selectImg();
                break;
            case R.id.ivWorkFile:
                imgTag = 3;
                chooseImgOrPhoto();
                break;
            // Tapping the PDF viewer or its empty placeholder replaces the work file with a picked
            // PDF.
            case R.id.pdfView:
            case R.id.noPdfFile:
                imgTag = 3;
                selectPdf();
                break;
            case R.id.tvBtn:
                commit();
                break;
            case R.id.tvProveType:
                selectProveType();
                break;
            // Opens SubmitVolunteerActivity and closes this screen.
            case R.id.tvRight:
                ArmsUtils.startActivity(SubmitVolunteerActivity.class);
                finish();
        }

    }

    /**
     * ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE returns a content Uri that can be opened as a
     * stream; onActivityResult relies on this to copy the PDF.
     */
    private void selectPdf() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/pdf");
        startActivityForResult(intent, SELECTPDF);
    }

    /**
     * Dialog item 0 opens the gallery and item 1 the camera; the caller has already set imgTag.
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

    /**
     * Uses a new time-stamped JPEG path in the external cache directory for each capture.
     */
    private void takePhoto() {
        imagePath = getExternalCacheDir().getAbsolutePath()
                + File.separator + System.currentTimeMillis() + ".jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri imageUri = FileProvider.getUriForFile(this,
                    "com.elsavan.education.fileProvider", new File(imagePath));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(imagePath)));
        }
        startActivityForResult(intent, SELECTIMG);
    }

    private void commit() {
        // check runs first and stops the submit with a toast if a required upload is missing.
        if (!check()) return;

        showProgress(true);
        for(int i = 0; i < beanList.size(); ++i) {
            UploadFileBean bean = beanList.get(i);
            // Rebuilds the Base64 from the current file at submit time rather than reusing the
            // stored string.
            if (bean.getEvidenceType().equals("11") && bean.getIsNeed().equals("T")) {
                bean.setFilename(proveFile.getName());
                bean.setFileBase64(ImageUtils.imageToBase64(proveFile.getAbsolutePath()));
                Log.e("abc", "居住证尺寸" + proveFile.length());
            }

            if (bean.getEvidenceType().equals("12") && bean.getIsNeed().equals("T")) {
            }

            if (bean.getEvidenceType().equals("20") && bean.getIsNeed().equals("T")) {
                bean.setFilename(graduateFile.getName());
                bean.setFileBase64(ImageUtils.imageToBase64(graduateFile.getAbsolutePath()));
                Log.e("abc", "毕业证尺寸" + graduateFile.length());
            }

            // The certificate number and name are read from the edit fields. The file type is
            // derived from the viewer's visibility: "jpg" when the PDF viewer is gone, "pdf"
            // otherwise.
            if (bean.getEvidenceType().equals("30") && bean.getIsNeed().equals("T")) {
                bean.setCertificateNo(tvWorkNo.getText().toString().trim());
                bean.setCertificateName(tvHospital.getText().toString().trim());
                if (workFile != null) {
                    bean.setFilename(workFile.getName());
                    bean.setFileType(pdfView.getVisibility() == View.GONE ? "jpg" : "pdf");
                    bean.setFileBase64(ImageUtils.imageToBase64(workFile.getAbsolutePath()));
                    Log.e("abc", "执业证尺寸" + workFile.length());
                }
            }
        }

        // Sends the whole list, including records not marked needed; on success getInfo reloads,
        // so the screen shows the server's new state.
        ApiManager.getInstance().commonService().applySupplyFile(CommonUtils.generateRequestBody(beanList, "")).enqueue(new Callback<BaseResponse>() {
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                showProgress(false);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    CommonUtils.toast("上传成功");
                    getInfo();
                } else if (!response.isSuccessful()) {
                    CommonUtils.toast(response.message());
                } else if (response.body() != null && !response.body().isSuccess()) {
                    CommonUtils.toast(response.body().getMsg());
                }

            }

            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Checks in a fixed order and reports only the first missing item: proof type, then the proof
     * file when the code is "11", then graduate, then work. Code "12" needs no file.
     */
    private boolean check() {
        if (prove) {
            if (proveCode.isEmpty()) {
                CommonUtils.toast("请选择证明类型");
                return false;
            }

            if (proveCode.equals("11")) {
                if (proveBase64 == null) {
                    CommonUtils.toast("请上传居住证正面照");
                    return false;
                }
            }
        }

        if (graduate && graduateBase64 == null) {
            CommonUtils.toast("请上传毕业证书");
            return false;
        } else if (work && TextUtils.isEmpty(workBase64)) {
            CommonUtils.toast("请上传执业证书");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Requests storage permission first; if it is denied, the picker is not opened.
     */
    private void selectImg() {
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, SELECTIMG);
                }

            }
        });
    }

    /**
     * Gallery results arrive with a data Uri and take the first branch. Camera results use the
     * same request code; when such a result carries no data Uri, as captures written to
     * EXTRA_OUTPUT can, the first two branches fail and the last one compresses imagePath.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECTIMG && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri selectedImage = data.getData();
            String picturePath = FileUtils.getImagePath(this, selectedImage);
            // No readable path (no row, no DATA column or a null value): nothing to compress.
            if (TextUtils.isEmpty(picturePath)) {
                CommonUtils.toast("图片压缩失败，请重新选择");
                return;
            }
            Log.e("abc", "图片选择路径：" + picturePath);
            compressImage(picturePath);
        } else if (requestCode == SELECTPDF && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            String fileName = System.currentTimeMillis() + ".pdf";
            // Uses the provider's display name when one is available, and falls back to a
            // time-stamped name otherwise.
            try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    String displayName = cursor.getString(0);
                    if (!TextUtils.isEmpty(displayName)) {
                        // getName strips any directory part, so "a/b.pdf" becomes "b.pdf". Names
                        // "." and ".." are rejected, so the copy lands directly in the cache
                        // directory.
                        String baseName = new File(displayName).getName();
                        if (!baseName.isEmpty() && !".".equals(baseName) && !"..".equals(baseName)) {
                            fileName = baseName;
                        }
                    }
                }
            }
            File pdfFile = new File(getCacheDir(), fileName);
            // The document is copied into the app's cache so that later code can use a plain File
            // for the viewer and for encoding.
            try (InputStream is = getContentResolver().openInputStream(uri);
                 FileOutputStream fos = new FileOutputStream(pdfFile)) {
                byte[] buf = new byte[8192];
                int len;
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
            } catch (Exception e) {
                CommonUtils.toast("读取PDF失败:" + e.getMessage());
                return;
            }
            // Routes the copied PDF by imgTag; for the work section it also swaps the placeholder
            // for the viewer.
            String pdfBase64 = fileToBase64(pdfFile);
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
                pdfView.fromFile(workFile).enableSwipe(true).load();
            }
        } else if (resultCode == RESULT_OK) {
            // 拍照结果写入 imagePath
            compressImage(imagePath);
        }

    }

    /**
     * Reads the whole file into one array sized by its length and encodes it without line breaks;
     * any exception yields "".
     */
    private String fileToBase64(File file) {
        try (FileInputStream fis = new FileInputStream(file)) {
            byte[] buf = new byte[(int) file.length()];
            fis.read(buf);
            return Base64.encodeToString(buf, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Compresses the image with Luban into the cache directory, then stores the result in the File
     * and Base64 pair chosen by imgTag and updates that section's preview. ignoreBy(100) sets the
     * threshold, in KB, below which files pass through unchanged, and the filter leaves paths
     * ending in .gif uncompressed.
     */
    private void compressImage(String picturePath) {
        Luban.with(this).load(picturePath).ignoreBy(100).setTargetDir(getCacheDir().getAbsolutePath()).filter(new CompressionPredicate() {
            public boolean apply(String input) {
                return !TextUtils.isEmpty(input) && !input.toLowerCase().endsWith(".gif");
            }
        }).setCompressListener(new OnCompressListener() {
            public void onStart() {
            }

            public void onSuccess(File file) {
                Log.e("abc", "图片压缩保存路径：" + file.getAbsolutePath());
                Log.e("abc", "图片压缩结果大小：" + file.length());
                String imgBase64 = ImageUtils.imageToBase64(file.getAbsolutePath());
                if (imgTag == 1) {
                    proveFile = file;
                    proveBase64 = imgBase64;
                    Glide.with(SupplyFileActivity.this).load(proveFile).into(ivProveFile);
                    ivProveFile.setBackground(null);
                }

                if (imgTag == 2) {
                    graduateFile = file;
                    graduateBase64 = imgBase64;
                    Glide.with(SupplyFileActivity.this).load(graduateFile).into(ivGraduateFile);
                    ivGraduateFile.setBackground(null);
                }

                if (imgTag == 3) {
                    workFile = file;
                    workBase64 = imgBase64;
                    Glide.with(SupplyFileActivity.this).load(workFile).into(ivWorkFile);
                    ivWorkFile.setBackground(null);
                }
            }

            public void onError(Throwable e) {
                //压缩失败时，原图超过限制则按比例降低质量手动压缩
                Log.e("abc", "图片压缩错误：" + e.getMessage());
                try {
                    File oldFile = new File(picturePath);
                    long tempSize = oldFile.length();
                    long limitSize = 200 * 1024;//200k
                    // Originals at or under 200 KB skip this block, so no field or preview
                    // changes.
                    if (oldFile.length() > limitSize) {
                        //计算需要压缩的目标尺寸
                        double ratio = (double) limitSize / tempSize;
                        // Worked example: an 800 KB original gives a ratio of 204800 / 819200 =
                        // 0.25, so the JPEG quality is 25.
                        int quality = (int) (ratio * 100);
                        //按目标大小压缩图片
                        Bitmap bitmap = BitmapFactory.decodeFile(oldFile.getAbsolutePath());
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                        //保存压缩后的图片
                        File newFile = new File(getCacheDir().getAbsolutePath(), "compressImg.jpg");
                        FileOutputStream fos = new FileOutputStream(newFile);
                        fos.write(baos.toByteArray());
                        fos.flush();
                        fos.close();

                        String imgBase64 = ImageUtils.imageToBase64(newFile.getAbsolutePath());
                        if (imgTag == 1) {
                            proveFile = newFile;
                            proveBase64 = imgBase64;
                            Glide.with(SupplyFileActivity.this).load(proveFile).into(ivProveFile);
                            ivProveFile.setBackground(null);
                        }

                        if (imgTag == 2) {
                            graduateFile = newFile;
                            graduateBase64 = imgBase64;
                            Glide.with(SupplyFileActivity.this).load(graduateFile).into(ivGraduateFile);
                            ivGraduateFile.setBackground(null);
                        }

                        if (imgTag == 3) {
                            workFile = newFile;
                            workBase64 = imgBase64;
                            Glide.with(SupplyFileActivity.this).load(workFile).into(ivWorkFile);
                            ivWorkFile.setBackground(null);
                        }
                    }
                } catch (Exception e1) {
                    // Any failure while decoding or writing ends in a toast asking for another
                    // image.
                    CommonUtils.toast("图片压缩失败，请重新选择");
                }
            }
        }).launch();
    }

    /**
     * Shows a wheel picker over a copy of the two proof types, starting at the first; the choice
     * comes back through onOptionPicked.
     */
    public void selectProveType() {
        List<BasicCode> list = new ArrayList<>();
        list.addAll(proveTypeList);
        OptionPicker picker = new OptionPicker(this);
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(this);
        picker.setData(list);
        picker.setDefaultPosition(0);
        picker.show();
    }

    /**
     * Updates the shown type and proveCode, then flips isNeed between the "11" and "12" records,
     * so commit sends the chosen type as needed and the other as not. Code "11" shows the upload
     * area and code "12" shows the tip.
     */
    public void onOptionPicked(int position, Object item) {
        BasicCode code = (BasicCode)item;
        tvProveType.setText(code.getName());
        proveCode = code.getCode();
        if (proveCode.equals("11")) {
            llProveFile.setVisibility(View.VISIBLE);
            llProveTip.setVisibility(View.GONE);

            for(int i = 0; i < beanList.size(); ++i) {
                UploadFileBean bean = beanList.get(i);
                if (bean.getEvidenceType().equals("11")) {
                    bean.setIsNeed("T");
                }

                if (bean.getEvidenceType().equals("12")) {
                    bean.setIsNeed("F");
                }
            }
        }

        if (proveCode.equals("12")) {
            llProveTip.setVisibility(View.VISIBLE);
            llProveFile.setVisibility(View.GONE);

            for(int i = 0; i < beanList.size(); ++i) {
                UploadFileBean bean = beanList.get(i);
                if (bean.getEvidenceType().equals("11")) {
                    bean.setIsNeed("F");
                }

                if (bean.getEvidenceType().equals("12")) {
                    bean.setIsNeed("T");
                }
            }
        }

    }

    /**
     * Left empty, so this screen takes nothing from the app component.
     */
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }
}
