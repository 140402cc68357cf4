/*
 * Lets the user change six stored application choices (education, level, subject, language, school
 * and major codes), plus hospital name, work number and an image, and then submits them after an
 * SMS code check. initData requests the phone number, and a successful reply builds the code
 * dialog. setInfo copies a stored ChangeVolunteerBean into the form, then starts the
 * medical-category check and the basic-list requests. Level, subject, school and major form a
 * cascade: the stored values are restored through chained getSubject/getSch/getMajor calls, and a
 * new pick clears every field after it. Apply runs check(), then the dialog, then getCode,
 * verifyCode and finally commit, in that order.
 */
package com.elsavan.education.mvp.ui.fragments;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.BaseSupportFragment;
import com.elsavan.education.base.simple_request.RequestHelper;
import com.elsavan.education.base.simple_request.ServerCallback;
import com.elsavan.education.mvp.model.entity.responsebody.BaseCodeBean;
import com.elsavan.education.mvp.model.entity.responsebody.BasicCode;
import com.elsavan.education.mvp.model.entity.responsebody.ChangeVolunteerBean;
import com.elsavan.education.mvp.model.entity.responsebody.SubjectBean;
import com.elsavan.education.mvp.ui.fragments.tabviewfrag.TabFragment;
import com.elsavan.education.mvp.ui.widget.CommonDialog;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.ImageUtils;
import com.jess.arms.di.component.AppComponent;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as a tab page and as the single OnOptionPickedListener for all six wheel pickers. Which
 * field a pick belongs to is carried by codeSelect rather than by separate listeners.
 */
public class ChangeVolunteerFragment extends BaseSupportFragment implements TabFragment, OnOptionPickedListener {
    @BindView(R.id.ll_image_file)
    LinearLayout llImageFile;
    @BindView(R.id.ivImgFile)
    ImageView ivImgFile;
    @BindView(R.id.tvEdu)
    TextView tvEdu;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvSubject)
    TextView tvSubject;
    @BindView(R.id.tvLanguage)
    TextView tvLanguage;
    @BindView(R.id.tvSch)
    TextView tvSch;
    @BindView(R.id.tvMajor)
    TextView tvMajor;
    @BindView(R.id.tvHospital)
    EditText tvHospital;
    @BindView(R.id.tvWorkNo)
    EditText tvWorkNo;
    @BindView(R.id.tvApply)
    TextView tvApply;
    @BindView(R.id.ll_Hospital)
    LinearLayout llHospital;
    @BindView(R.id.ll_WorkNo)
    LinearLayout llWorkNo;
    private View mBaseView;
    /**
     * Request code sent with the gallery intent in selectImg().
     */
    private static int SELECTIMG = 1;
    /**
     * Base64 of the image the user chose, set by setImageFile and sent as "ywlclbase64" in
     * commit(). It is null until an image is chosen and becomes empty once updateUi resets it.
     */
    String fileBase64;
    String selectMd5;
    /**
     * Cache file that holds the decoded image being shown, either the stored one or a new pick.
     */
    File uploadFile;

    /**
     * Option lists for the pickers. Each server reply replaces the whole list (clear, then
     * addAll), so a list always holds only the latest reply.
     */
    List<BasicCode> eduCodeList = new ArrayList<>();
    List<BasicCode> levelCodeList = new ArrayList<>();
    List<SubjectBean> subjectCodeList = new ArrayList<>();
    List<BasicCode> languageCodeList = new ArrayList<>();
    List<BasicCode> schCodeList = new ArrayList<>();
    List<BasicCode> majorCodeList = new ArrayList<>();
    /**
     * Selected codes, where an empty string means "not chosen". check() rejects any empty code,
     * and setInfo overwrites all six from the stored bean.
     */
    String eduCode = "";
    String levelCode = "";
    String subjectCode = "";
    String languageCode = "";
    String schCode = "";
    String majorCode = "";

    /**
     * Stored image from the bean: ywlcllj is loaded directly, and ywlclbase64 is decoded only when
     * ywlcllj is empty. Only showMedicalUi reads them.
     */
    String ywlcllj = "";
    String ywlclbase64 = "";
    /**
     * mIsMedical holds the last checkMedicalCategory result; only when it is true does the image
     * decide whether Apply is enabled. firstFlag lets the first updateUi show the stored image and
     * every later call clear it.
     */
    boolean mIsMedical = false;
    boolean firstFlag = true;

    @Override
    public View initView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup group, @Nullable @org.jetbrains.annotations.Nullable Bundle bundle) {
        mBaseView = inflater.inflate(R.layout.fragment_change_volunteer, group, false);
        return mBaseView;
    }

    @Override
    public void initData(@Nullable @org.jetbrains.annotations.Nullable Bundle bundle) {
        // The phone request runs first so that the SMS dialog can exist by the time Apply is
        // pressed.
        getPhone();
        getPersonStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs again with the current level code each time the fragment resumes. The yes button of
        // that dialog clears the level code and its text, while the no button keeps them.
        isJunior2University(levelCode, new CommonDialog.OnBtnClick() {
            @Override
            public void onYesClick() {
                levelCode = "";
                tvLevel.setText(levelCode);
            }

            @Override
            public void onNoClick() {

            }
        });
    }

    private void checkMedicalCategory() {
        // The server decides from the school and major codes. A body of exactly "true" counts as
        // medical, and any other string counts as not medical. Non-success replies leave the UI
        // unchanged, but a network failure is treated as not medical.
        ApiManager.getInstance().commonService().getMedicalCategory(schCode, majorCode).enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    if ("true".equals(response.body().getResponse())) {
                        updateUi(true);
                    } else {
                        updateUi(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                CommonUtils.toast(t.getLocalizedMessage());
                updateUi(false);
            }
        });
    }

    /**
     * 回显已有的材料图片
     */
    public void showMedicalUi() {
        // A non-empty ywlcllj takes priority. Otherwise the Base64 is written to a cache file
        // named by the current millisecond, so repeated calls create new files. When both are
        // empty the view is left as it is.
        if (!TextUtils.isEmpty(ywlcllj)) {
            Glide.with(this).load(ywlcllj).into(ivImgFile);
        } else if (!TextUtils.isEmpty(ywlclbase64)) {
            uploadFile = new File(getActivity().getCacheDir() + "/" + System.currentTimeMillis() + ".jpg");
            ImageUtils.base64ToFile(ywlclbase64, uploadFile.getAbsolutePath());
            Glide.with(this).load(uploadFile).into(ivImgFile);
        }

    }

    /**
     * 设置选中的图片并显示
     *
     * @param fileBase64 图片的Base64内容
     * @param selectMd5 选择的文件Md5
     */
    public void setImageFile(String fileBase64, String selectMd5) {
        // Keeps both values for commit and shows the image through a freshly written cache file.
        // When the category is not medical the Apply state is left alone. When it is medical,
        // Apply is enabled only if the Base64 is non-empty and the image row is visible.
        this.fileBase64 = fileBase64;
        this.selectMd5 = selectMd5;
        uploadFile = new File(getActivity().getCacheDir() + "/" + System.currentTimeMillis() + ".jpg");
        ImageUtils.base64ToFile(fileBase64, uploadFile.getAbsolutePath());
        Glide.with(this).load(uploadFile).into(ivImgFile);
        if (mIsMedical) {
            if (!TextUtils.isEmpty(this.fileBase64) && llImageFile.getVisibility() == View.VISIBLE) {
                tvApply.setEnabled(true);
            } else {
                tvApply.setEnabled(false);
            }
        }
    }

    /**
     * The first call comes from the check started in setInfo and keeps the stored image. Later
     * calls, for example after a new major is picked, drop the chosen image and show the add
     * placeholder.
     */
    private void updateUi(boolean isMedical) {
        mIsMedical = isMedical;
        if (firstFlag) {
            showMedicalUi();
            firstFlag = false;
        } else {
            fileBase64 = "";
            selectMd5 = "";
            uploadFile = null;
            Glide.with(mContext).load(R.mipmap.add).apply(new RequestOptions().centerInside()).into(ivImgFile);
            if (mIsMedical) {
                // fileBase64 was emptied just above, so in the medical case this branch always
                // disables Apply until setImageFile supplies a new image.
                if (!TextUtils.isEmpty(fileBase64) && llImageFile.getVisibility() == View.VISIBLE) {
                    tvApply.setEnabled(true);
                } else {
                    tvApply.setEnabled(false);
                }
            }
        }
    }

    private String phone;

    /**
     * Three outcomes: success stores the number and builds the dialog; an HTTP error shows the
     * status message; a business failure shows the server's message. A successful HTTP reply with
     * a null body shows nothing.
     */
    private void getPhone() {
        ApiManager.getInstance().commonService().getVolunteerPhone().enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    phone = response.body().getResponse();
                    initDialog();
                } else if (!response.isSuccessful()) {
                    CommonUtils.toast(response.message());
                } else if (response.body() != null && !response.body().isSuccess()) {
                    CommonUtils.toast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Created lazily by getCountDownTimer, reused across resends and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    private final int countDownInterval = 1_000;
    private Dialog dialog;
    /**
     * Package-visible so that ResendCountDownTimer can relabel and lock it while counting.
     */
    Button btnCode;

    /**
     * Builds the dialog without showing it; the Apply click shows it. Each successful getPhone
     * builds a new dialog and replaces the field. Cancel and outside taps are switched off, so
     * only the two text buttons close it.
     */
    private void initDialog() {
        AlertDialog.Builder inputDialog = new AlertDialog.Builder(mContext);
        View view = View.inflate(mContext, R.layout.layout_input_code, null);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvContent = view.findViewById(R.id.tvContent);
        EditText etCode = view.findViewById(R.id.etCode);
        btnCode = view.findViewById(R.id.btnCode);
        TextView tvEnsure = view.findViewById(R.id.tvEnsure);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        inputDialog.setView(view);
        tvContent.setText("短信验证码将发送至手机号\n" + phone);
        dialog = inputDialog.create();

        // Disabled at once so that repeated taps cannot start several requests while one is in
        // flight. getCode re-enables it.
        btnCode.setOnClickListener(v -> {
            btnCode.setEnabled(false);
            getCode();
        });

        // An empty code keeps the dialog open. Otherwise the dialog closes before verification, so
        // a rejected code means pressing Apply again to reopen it.
        tvEnsure.setOnClickListener(v -> {
            String content = etCode.getText().toString();
            if (content.isEmpty()) {
                CommonUtils.toast("请输入验证码");
                return;
            }
            dialog.dismiss();
            verifyCode(content);
        });

        tvCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    private void getCode() {
        ApiManager.getInstance().commonService().getVolunteerCode().enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                // Re-enabled first so that every failure path leaves the button usable. Success
                // disables it again and hands it to the 60-second timer.
                btnCode.setEnabled(true);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    CommonUtils.toast("验证码已发送, 请注意查收");
                    btnCode.setEnabled(false);
                    getCountDownTimer().start();
                } else if (!response.isSuccessful()) {
                    CommonUtils.toast(response.message());
                } else if (response.body() != null && !response.body().isSuccess()) {
                    CommonUtils.toast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                btnCode.setEnabled(true);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Only an accepted code leads to commit(); every other result just shows a toast.
     */
    private void verifyCode(String code) {
        ApiManager.getInstance().commonService().verifyVolunteerCode(code).enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    commit();
                } else if (!response.isSuccessful()) {
                    CommonUtils.toast(response.message());
                } else if (response.body() != null && !response.body().isSuccess()) {
                    CommonUtils.toast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    //获取基础数据
    public void getCommonItem() {
        // Three independent requests fill the education, level and language lists, and each one
        // maps the bean's stored code to its label. With no stored bean the lists are only
        // filled, for the pickers.
        RequestHelper.getInstance().getBasicWHCD(new ServerCallback<BaseResponse<ArrayList<BasicCode>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<BasicCode>>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    eduCodeList.clear();
                    eduCodeList.addAll(response.body().getResponse());
                    for (int i = 0; i < eduCodeList.size(); i++) {
                        if (bean != null && eduCodeList.get(i).getCode().equals(bean.getWhcddm())) {
                            tvEdu.setText(eduCodeList.get(i).getName());
                            eduCode = bean.getWhcddm();
                        }
                    }

                } else {
                    CommonUtils.toast(response.body().getMsg());
                }
            }

            @Override
            public void onError(int code, String errorMsg) {

            }
        });

        // A stored level that matches the list also starts the restore chain through
        // getSubject(true).
        RequestHelper.getInstance().getBasicBKCC(new ServerCallback<BaseResponse<ArrayList<BasicCode>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<BasicCode>>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    levelCodeList.clear();
                    levelCodeList.addAll(response.body().getResponse());
                    for (int i = 0; i < levelCodeList.size(); i++) {
                        if (bean != null && levelCodeList.get(i).getCode().equals(bean.getCcdm())) {
                            tvLevel.setText(levelCodeList.get(i).getName());
                            levelCode = bean.getCcdm();
                            getSubject(true);
                        }
                    }

                    // With no level code set, no subject lookup follows, so the progress indicator
                    // is hidden here.
                    if (levelCode.isEmpty()) {
                        showProgress(false);
                    }
                } else {
                    showProgress(false);
                    CommonUtils.toast(response.body().getMsg());
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                showProgress(false);
            }
        });

        // "WYYZ" selects the base-code group; its entries are read through getWYYZ() on the reply.
        RequestHelper.getInstance().getBasicBaseCode("WYYZ", new ServerCallback<BaseResponse<BaseCodeBean>>() {
            @Override
            public void onSuccess(Response<BaseResponse<BaseCodeBean>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    if (response.body().getResponse() != null) {
                        languageCodeList.clear();
                        languageCodeList.addAll(response.body().getResponse().getWYYZ());
                        for (int i = 0; i < languageCodeList.size(); i++) {
                            if (bean != null && languageCodeList.get(i).getCode().equals(bean.getWyyzdm())) {
                                tvLanguage.setText(languageCodeList.get(i).getName());
                                languageCode = bean.getWyyzdm();
                            }
                        }
                    }

                } else {
                    CommonUtils.toast(response.body().getMsg());
                }
            }

            @Override
            public void onError(int code, String errorMsg) {

            }
        });
    }


    /**
     * With first true, the stored subject is matched against the fresh list and the chain
     * continues to getSch(true). With first false, the call comes from a tap and opens the subject
     * picker on the new list. The request is filtered by levelCode, so the level must be set
     * first.
     */
    private void getSubject(boolean first) {
        ApiManager.getInstance().commonService().getSubject(levelCode).enqueue(new Callback<BaseResponse<List<SubjectBean>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<SubjectBean>>> call, Response<BaseResponse<List<SubjectBean>>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    subjectCodeList.clear();
                    subjectCodeList.addAll(response.body().getResponse());
                    if (first) {
                        for (int i = 0; i < subjectCodeList.size(); i++) {
                            if (subjectCodeList.get(i).getKldm().equals(bean.getKldm())) {
                                tvSubject.setText(subjectCodeList.get(i).getKlmc());
                                subjectCode = bean.getKldm();
                                getSch(first);
                            }
                        }
                        // No match leaves subjectCode empty, so the chain stops here and ends the
                        // progress itself.
                        if (subjectCode.isEmpty()) {
                            showProgress(false);
                        }
                    } else {
                        showProgress(false);
                        selectSubject();
                    }
                } else {
                    showProgress(false);
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                    } else if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<SubjectBean>>> call, Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Same pattern as getSubject, one step deeper: the request is filtered by level and subject,
     * and a stored match continues to getMajor(true).
     */
    private void getSch(boolean first) {
        ApiManager.getInstance().commonService().getSch(levelCode, subjectCode).enqueue(new Callback<BaseResponse<List<BasicCode>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<BasicCode>>> call, Response<BaseResponse<List<BasicCode>>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    schCodeList.clear();
                    schCodeList.addAll(response.body().getResponse());
                    if (first) {
                        for (int i = 0; i < schCodeList.size(); i++) {
                            if (schCodeList.get(i).getCode().equals(bean.getYxdm())) {
                                tvSch.setText(schCodeList.get(i).getName());
                                schCode = bean.getYxdm();
                                getMajor(first);
                            }
                        }
                        // No school code means getMajor will not run to hide the progress, so it
                        // is hidden here.
                        if (schCode.isEmpty()) {
                            showProgress(false);
                        }
                    } else {
                        showProgress(false);
                        selectSch();
                    }
                } else {
                    showProgress(false);
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                    } else if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<BasicCode>>> call, Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    /**
     * The last step of the chain, so the progress is hidden on every reply before branching.
     */
    private void getMajor(boolean first) {
        ApiManager.getInstance().commonService().getMajor(levelCode, subjectCode, schCode).enqueue(new Callback<BaseResponse<List<BasicCode>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<BasicCode>>> call, Response<BaseResponse<List<BasicCode>>> response) {
                showProgress(false);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    majorCodeList.clear();
                    majorCodeList.addAll(response.body().getResponse());
                    if (first) {
                        for (int i = 0; i < majorCodeList.size(); i++) {
                            if (majorCodeList.get(i).getCode().equals(bean.getZydm())) {
                                tvMajor.setText(majorCodeList.get(i).getName());
                                majorCode = bean.getZydm();
                            }
                        }

                        // The same rule that onOptionPicked enforces for a new level pick: if the
                        // stored education code is neither "6" nor "7", a stored level "1" is
                        // cleared after restoring and must be chosen again.
                        if (!bean.getWhcddm().equals("6") && !bean.getWhcddm().equals("7") && levelCode.equals("1")) {
                            tvLevel.setText("");
                            levelCode = "";
                            return;
                        }
                    } else {
                        selectMajor();
                    }

                } else {
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                    } else if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<BasicCode>>> call, Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    /**
     * The stored application. It stays null until setInfo receives a non-null bean; the restore
     * matching and isApply compare against it.
     */
    private ChangeVolunteerBean bean;

    /**
     * Stored names appear at once, before the code lists arrive. The medical check and list
     * loading run even for a null bean, and in that case the codes keep their previous values.
     */
    public void setInfo(ChangeVolunteerBean bean) {
        if (bean != null) {
            this.bean = bean;
            tvEdu.setText(bean.getWhcdmc());
            tvLevel.setText(bean.getCcmc());
            tvSubject.setText(bean.getKlmc());
            tvLanguage.setText(bean.getWyyzmc());
            tvSch.setText(bean.getYxmc());
            tvMajor.setText(bean.getZymc());

            tvHospital.setText(bean.getZyjgmc());
            tvWorkNo.setText(bean.getZyzgzbh());

            eduCode = bean.getWhcddm();
            levelCode = bean.getCcdm();
            subjectCode = bean.getKldm();
            languageCode = bean.getWyyzdm();
            schCode = bean.getYxdm();
            majorCode = bean.getZydm();

            ywlcllj = bean.getYwlcllj();
            ywlclbase64 = bean.getYwlclbase64();
        }
        checkMedicalCategory();
        getCommonItem();
    }

    /**
     * Subject, school and major each require the earlier codes. They fetch a fresh list filtered
     * by those codes and open the picker only after it arrives. Education, level and language use
     * lists that are already loaded.
     */
    @OnClick({R.id.tvEdu, R.id.tvLevel, R.id.tvSubject, R.id.tvLanguage, R.id.tvSch, R.id.ll_image_file,
            R.id.tvMajor, R.id.tvApply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_image_file:
                selectImg();
                break;
            case R.id.tvEdu:
                selectEdu();
                break;
            case R.id.tvLanguage:
                selectLanguage();
                break;
            case R.id.tvSubject:
                if (levelCode.isEmpty()) {
                    CommonUtils.toast("请先选择报考层次");
                } else {
                    getSubject(false);
                }
                break;
            case R.id.tvSch:
                if (levelCode.isEmpty()) {
                    CommonUtils.toast("请先选择报考层次");
                } else if (subjectCode.isEmpty()) {
                    CommonUtils.toast("请先选择报考科类");
                } else {
                    getSch(false);
                }
                break;
            case R.id.tvMajor:
                if (levelCode.isEmpty()) {
                    CommonUtils.toast("请先选择报考层次");
                } else if (subjectCode.isEmpty()) {
                    CommonUtils.toast("请先选择报考科类");
                } else if (schCode.isEmpty()) {
                    CommonUtils.toast("请先选择报考院校");
                } else {
                    getMajor(false);
                }
                break;
            case R.id.tvLevel:
                selectLevel();
                break;
            case R.id.tvApply:
                // Apply first validates the fields, then opens the SMS dialog. Submission happens
                // in verifyCode() once the code is accepted.
                if (!check()) {
                    return;
                }
                // Without the phone number there is no dialog yet: ask for the number again.
                if (dialog == null) {
                    getPhone();
                    return;
                }
                dialog.show();
                break;
        }
    }


    /**
     * Asks for storage permission before opening the gallery. If permission is denied, nothing
     * happens.
     */
    private void selectImg() {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, SELECTIMG);
                        }
                    }
                });
    }

    /**
     * Keys are the field names sent to the server; the two text fields are trimmed. Success
     * disables Apply, so a further submission needs another change to a code.
     */
    private void commit() {
        showProgress(true);
        Map<String, Object> map = new HashMap<>();
        map.put("whcddm", eduCode);
        map.put("ccdm", levelCode);
        map.put("kldm", subjectCode);
        map.put("wyyzdm", languageCode);
        map.put("yxdm", schCode);
        map.put("zydm", majorCode);
        map.put("ywlclbase64", fileBase64);
        map.put("zyzgzbh", tvWorkNo.getText().toString().trim());
        map.put("zyjgmc", tvHospital.getText().toString().trim());

        ApiManager.getInstance().commonService().applyVolunteer(CommonUtils.generateRequestBody(map)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                showProgress(false);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    CommonUtils.toast("提交成功");
                    tvApply.setEnabled(false);
                } else if (!response.isSuccessful()) {
                    CommonUtils.toast(response.message());
                } else if (response.body() != null && !response.body().isSuccess()) {
                    CommonUtils.toast(response.body().getMsg());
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
     * Checks the codes in form order and reports only the first empty one. The hospital, work
     * number and image are not checked.
     */
    private boolean check() {
        if (eduCode.isEmpty()) {
            CommonUtils.toast("请选择招生类别");
            return false;
        }

        if (levelCode.isEmpty()) {
            CommonUtils.toast("请选择报考层次");
            return false;
        }

        if (subjectCode.isEmpty()) {
            CommonUtils.toast("请选择报考科类");
            return false;
        }

        if (languageCode.isEmpty()) {
            CommonUtils.toast("请选择外语语种");
            return false;
        }

        if (schCode.isEmpty()) {
            CommonUtils.toast("请选择报考院校");
            return false;
        }

        if (majorCode.isEmpty()) {
            CommonUtils.toast("请选择报考专业");
            return false;
        }

        return true;
    }


    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void setData(@Nullable @org.jetbrains.annotations.Nullable Object o) {

    }

    @Override
    public void setupFragmentComponent(@NonNull @NotNull AppComponent appComponent) {

    }

    /**
     * Which picker is open: 0 education, 1 level, 2 subject, 3 language, 4 school, 5 major. Each
     * selectX method sets it just before showing its picker, and onOptionPicked reads it.
     */
    private int codeSelect;

    /**
     * The picker gets a copy of the current list and starts at the first entry. The other selectX
     * methods follow the same steps with their own lists.
     */
    public void selectEdu() {
        codeSelect = 0;
        List<Object> beans = new ArrayList<>();
        beans.addAll(eduCodeList);
        OptionPicker picker = new OptionPicker(getActivity());
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(ChangeVolunteerFragment.this);
        picker.setData(beans);
        picker.setDefaultPosition(0);
        picker.show();
    }

    public void selectLevel() {
        codeSelect = 1;
        List<Object> beans = new ArrayList<>();
        beans.addAll(levelCodeList);
        OptionPicker picker = new OptionPicker(getActivity());
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(ChangeVolunteerFragment.this);
        picker.setData(beans);
        picker.setDefaultPosition(0);
        picker.show();
    }

    public void selectSubject() {
        codeSelect = 2;
        List<Object> beans = new ArrayList<>();
        beans.addAll(subjectCodeList);
        OptionPicker picker = new OptionPicker(getActivity());
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(ChangeVolunteerFragment.this);
        picker.setData(beans);
        picker.setDefaultPosition(0);
        picker.show();
    }

    public void selectLanguage() {
        codeSelect = 3;
        List<Object> beans = new ArrayList<>();
        beans.addAll(languageCodeList);
        OptionPicker picker = new OptionPicker(getActivity());
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(ChangeVolunteerFragment.this);
        picker.setData(beans);
        picker.setDefaultPosition(0);
        picker.show();
    }

    public void selectSch() {
        codeSelect = 4;
        List<Object> beans = new ArrayList<>();
        beans.addAll(schCodeList);
        OptionPicker picker = new OptionPicker(getActivity());
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(ChangeVolunteerFragment.this);
        picker.setData(beans);
        picker.setDefaultPosition(0);
        picker.show();
    }

    public void selectMajor() {
        codeSelect = 5;
        List<Object> beans = new ArrayList<>();
        beans.addAll(majorCodeList);
        OptionPicker picker = new OptionPicker(getActivity());
        picker.getWheelView().setTextAlign(1);
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(ChangeVolunteerFragment.this);
        picker.setData(beans);
        picker.setDefaultPosition(0);
        picker.show();
    }

    @Override
    public void onOptionPicked(int position, Object item) {
        if (codeSelect == 2) {
            SubjectBean subjectBean = (SubjectBean) item;
            subjectCode = subjectBean.getKldm();
            tvSubject.setText(subjectBean.getKlmc());
            schCode = "";
            tvSch.setText("");
            tvSch.setHint("请选择");
            majorCode = "";
            tvMajor.setText("");
            tvMajor.setHint("请选择");
        } else {
            BasicCode selected = (BasicCode) item;
            switch (codeSelect) {
                case 0:
                    eduCode = selected.getCode();
                    tvEdu.setText(selected.getName());

                    //重置
                    levelCode = "";
                    tvLevel.setText("");
                    tvLevel.setHint("请选择");

                    subjectCode = "";
                    tvSubject.setText("");
                    tvSubject.setHint("请选择");

                    schCode = "";
                    tvSch.setText("");
                    tvSch.setHint("请选择");

                    majorCode = "";
                    tvMajor.setText("");
                    tvMajor.setHint("请选择");
                    isApply();
                    break;
                case 1:
                    // Example: with eduCode "5", picking level "1" is refused with a toast. The
                    // early return skips isApply, so nothing changes.
                    if (!eduCode.equals("6") && !eduCode.equals("7") && selected.getCode().equals("1")) {
                        CommonUtils.toast("报考专升本层次前置学历必须为专科及以上学历");
                        return;
                    }
                    levelCode = selected.getCode();
                    // levelCode is set before this call, so the yes callback can clear it again.
                    isJunior2University(levelCode, new CommonDialog.OnBtnClick() {
                        @Override
                        public void onYesClick() {
                            levelCode = "";
                            tvLevel.setText("");
                        }

                        @Override
                        public void onNoClick() {

                        }
                    });
                    tvLevel.setText(selected.getName());
                    subjectCode = "";
                    tvSubject.setText("");
                    tvSubject.setHint("请选择");

                    schCode = "";
                    tvSch.setText("");
                    tvSch.setHint("请选择");

                    majorCode = "";
                    tvMajor.setText("");
                    tvMajor.setHint("请选择");
                    break;
                case 3:
                    languageCode = selected.getCode();
                    tvLanguage.setText(selected.getName());
                    break;
                case 4:
                    schCode = selected.getCode();
                    tvSch.setText(selected.getName());

                    majorCode = "";
                    tvMajor.setText("");
                    tvMajor.setHint("请选择");
                    break;
                case 5:
                    majorCode = selected.getCode();
                    tvMajor.setText(selected.getName());
                    // A new major can change the medical category. Once firstFlag is false, this
                    // also drops any chosen image.
                    checkMedicalCategory();
                    break;
            }
        }
        // Runs after every accepted pick, so Apply reflects whether any code now differs from the
        // bean.
        isApply();
    }

    /**
     * Apply is enabled as soon as any code differs from the stored bean, and disabled when all six
     * match. The image and text fields are not compared. With no stored bean every pick is a
     * change.
     */
    private void isApply() {

        if (bean == null || !bean.getWhcddm().equals(eduCode)) {
            tvApply.setEnabled(true);
            return;
        }

        if (!bean.getCcdm().equals(levelCode)) {
            tvApply.setEnabled(true);
            return;
        }

        if (!bean.getKldm().equals(subjectCode)) {
            tvApply.setEnabled(true);
            return;
        }

        if (!bean.getWyyzdm().equals(languageCode)) {
            tvApply.setEnabled(true);
            return;
        }

        if (!bean.getYxdm().equals(schCode)) {
            tvApply.setEnabled(true);
            return;
        }

        if (!bean.getZydm().equals(majorCode)) {
            tvApply.setEnabled(true);
            return;
        }

        tvApply.setEnabled(false);
    }


    /**
     * A 60_000 ms span ticked every 1_000 ms. The same instance is returned on every resend.
     */
    private CountDownTimer getCountDownTimer() {
        if (null == countDownTimer) {
            countDownTimer = new ResendCountDownTimer(this, 60_000, countDownInterval);
        }
        return countDownTimer;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

}
