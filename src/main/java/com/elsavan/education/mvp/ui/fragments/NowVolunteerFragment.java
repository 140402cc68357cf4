/*
 * Shows six choices from a ChangeVolunteerBean (education level, application level, subject
 * category, foreign language, school and major) as text labels. setInfo fills the labels from the
 * bean and keeps it, then getCommonItem fires three independent requests for the education, level
 * and language code lists. When the level list contains the bean's level code, a chain starts:
 * getSubject, then getSch, then getMajor. Each step uses the codes confirmed by the step before,
 * so each request runs only after the previous code is set. Every place where the chain stops
 * calls showProgress(false).
 */
package com.elsavan.education.mvp.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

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
import com.elsavan.education.utils.CommonUtils;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements TabFragment so it can be shown as a tab; getTitle supplies no title and returns null.
 */
public class NowVolunteerFragment extends BaseSupportFragment implements TabFragment {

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
    /**
     * Root view inflated in initView and returned to the base class.
     */
    private View mBaseView;
    /**
     * Set only by setInfo with a non-null argument, and null until then. The callbacks read its
     * codes to decide which list entry to show.
     */
    private ChangeVolunteerBean bean;
    /**
     * Each list is cleared and refilled on every successful response, so repeated setInfo calls
     * replace the entries rather than append to them.
     */
    List<BasicCode> eduCodeList = new ArrayList<>();//文化程度列表
    List<BasicCode> levelCodeList = new ArrayList<>();//报考层次列表
    List<SubjectBean> subjectCodeList = new ArrayList<>();//科类列表
    List<BasicCode> languageCodeList = new ArrayList<>();//外语语种列表
    List<BasicCode> schCodeList = new ArrayList<>();//院校列表
    List<BasicCode> majorCodeList = new ArrayList<>();//专业列表

    /**
     * The selected codes start as empty strings, not null, so the isEmpty checks in the callbacks
     * work before any match. Each code is copied from the bean only when the fetched list contains
     * it.
     */
    String eduCode = "";
    String levelCode = "";
    String subjectCode = "";
    String languageCode = "";
    String schCode = "";
    String majorCode = "";

    private int codeSelect;

    @Override
    public View initView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup group, @Nullable @org.jetbrains.annotations.Nullable Bundle bundle) {
        // attachToRoot is false because the fragment framework attaches the returned view itself;
        // attaching it here as well would add it twice.
        mBaseView = inflater.inflate(R.layout.fragment_now_volunteer, group, false);
        return mBaseView;
    }

    /**
     * No dependencies are injected into this fragment; the body is empty.
     */
    @Override
    public void setupFragmentComponent(@NonNull @NotNull AppComponent appComponent) {

    }

    /**
     * 获取文化程度、报考层次和外语语种列表
     */
    public void getCommonItem() {
        //文化程度
        RequestHelper.getInstance().getBasicWHCD(new ServerCallback<BaseResponse<ArrayList<BasicCode>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<BasicCode>>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    eduCodeList.clear();
                    eduCodeList.addAll(response.body().getResponse());
                    for (int i = 0; i < eduCodeList.size(); i++) {
                        // Reads the bean stored by setInfo, if any. With no match, eduCode keeps
                        // its earlier value and tvEdu keeps the name from setInfo.
                        if (bean != null && eduCodeList.get(i).getCode().equals(bean.getWhcddm())) {
                            tvEdu.setText(eduCodeList.get(i).getName());
                            eduCode = bean.getWhcddm();
                        }
                    }
                } else {
                    CommonUtils.toast(response.body().getMsg());
                }
            }

            // A failed education request is ignored, and tvEdu keeps the name set by setInfo.
            @Override
            public void onError(int errorCode, String message) {

            }
        });
        //报考层次列表
        RequestHelper.getInstance().getBasicBKCC(new ServerCallback<BaseResponse<ArrayList<BasicCode>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<BasicCode>>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    levelCodeList.clear();
                    levelCodeList.addAll(response.body().getResponse());
                    for (int i = 0; i < levelCodeList.size(); i++) {
                        // A matching level is the only way the subject, school and major requests
                        // start. levelCode is assigned before getSubject reads it for its request.
                        if (bean != null && levelCodeList.get(i).getCode().equals(bean.getCcdm())) {
                            tvLevel.setText(levelCodeList.get(i).getName());
                            levelCode = bean.getCcdm();
                            //获取科类列表
                            getSubject(true);
                        }
                    }

                    // No level matched, so no chain was started and progress is turned off here.
                    // When a chain did start, its last step turns progress off instead.
                    if (levelCode.isEmpty()){
                        showProgress(false);
                    }
                } else {
                    // Progress is turned off on a failed response too, since the chain cannot
                    // start.
                    showProgress(false);
                    CommonUtils.toast(response.body().getMsg());
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // A transport failure of the level request also ends things before any chain, so
                // progress is turned off.
                showProgress(false);
            }
        });
        //外语语种
        RequestHelper.getInstance().getBasicBaseCode("WYYZ", new ServerCallback<BaseResponse<BaseCodeBean>>() {
            @Override
            public void onSuccess(Response<BaseResponse<BaseCodeBean>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    // Language codes arrive nested in a BaseCodeBean under its WYYZ list, the key
                    // passed in the request, so a null payload is skipped rather than read.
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

            // A failed language request is ignored, and tvLanguage keeps the name set by setInfo.
            @Override
            public void onError(int errorCode, String message) {

            }
        });
    }


    /**
     * 获取科类
     *
     * @param isSet 是否按已有志愿回显选中项
     */
    private void getSubject(boolean isSet) {
        // The request filters subjects by levelCode as it stands at the moment of the call, so
        // levelCode must be set first.
        ApiManager.getInstance().commonService().getSubject(levelCode).enqueue(new Callback<BaseResponse<List<SubjectBean>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<SubjectBean>>> call, Response<BaseResponse<List<SubjectBean>>> response) {
                if (response.isSuccessful()
                        && response.body() != null
                        && response.body().isSuccess()) {
                    subjectCodeList.clear();
                    subjectCodeList.addAll(response.body().getResponse());
                    // With isSet false, the list is only refreshed and the chain ends here. With
                    // isSet true, a match restores the subject and continues to the school list.
                    if (isSet) {
                        for (int i = 0; i < subjectCodeList.size(); i++) {
                            // Example: if the bean's subject code appears in the list, tvSubject
                            // shows that entry's name, subjectCode takes the code, and getSch runs
                            // with levelCode and subjectCode.
                            if (subjectCodeList.get(i).getKldm().equals(bean.getKldm())) {
                                tvSubject.setText(subjectCodeList.get(i).getKlmc());
                                subjectCode = bean.getKldm();
                                //获取院校列表
                                getSch(isSet);
                            }
                        }
                        // No subject matched, so no school request was sent, and this step turns
                        // progress off.
                        if (subjectCode.isEmpty()){
                            showProgress(false);
                        }
                    }else {
                        showProgress(false);
                    }
                } else {
                    showProgress(false);
                    // A failed HTTP status shows the status message. A successful status whose
                    // body reports failure shows the server's message. A null body with a good
                    // status shows nothing.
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
            public void onFailure(Call<BaseResponse<List<SubjectBean>>> call, Throwable t) {
                // Network or conversion failure: progress is turned off and the exception's
                // message is shown.
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    /**
     * 获取院校列表
     *
     * @param isSet 是否按已有志愿回显选中项
     */
    private void getSch(boolean isSet) {
        // Schools are requested for the chosen level and subject together, so both codes must
        // already be set.
        ApiManager.getInstance().commonService().getSch(levelCode, subjectCode).enqueue(new Callback<BaseResponse<List<BasicCode>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<BasicCode>>> call, Response<BaseResponse<List<BasicCode>>> response) {
                if (response.isSuccessful()
                        && response.body() != null
                        && response.body().isSuccess()) {
                    schCodeList.clear();
                    schCodeList.addAll(response.body().getResponse());
                    if (isSet) {
                        for (int i = 0; i < schCodeList.size(); i++) {
                            if (schCodeList.get(i).getCode().equals(bean.getYxdm())) {
                                tvSch.setText(schCodeList.get(i).getName());
                                schCode = bean.getYxdm();
                                //获取专业列表
                                getMajor(isSet);
                            }
                        }
                        // Same rule as the subject step: without a matching school, the chain
                        // stops and progress is turned off here.
                        if (schCode.isEmpty()){
                            showProgress(false);
                        }
                    }else {
                        showProgress(false);
                    }
                } else {
                    showProgress(false);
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
            public void onFailure(Call<BaseResponse<List<BasicCode>>> call, Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    /**
     * 获取专业列表
     *
     * @param isSet 是否按已有志愿回显选中项
     */
    private void getMajor(boolean isSet) {
        // Last step of the chain; the request uses all three codes selected so far.
        ApiManager.getInstance().commonService().getMajor(levelCode, subjectCode, schCode).enqueue(new Callback<BaseResponse<List<BasicCode>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<BasicCode>>> call, Response<BaseResponse<List<BasicCode>>> response) {
                // As the final step, it turns progress off first, whatever the outcome.
                showProgress(false);
                if (response.isSuccessful()
                        && response.body() != null
                        && response.body().isSuccess()) {
                    majorCodeList.clear();
                    majorCodeList.addAll(response.body().getResponse());
                    if (isSet) {
                        for (int i = 0; i < majorCodeList.size(); i++) {
                            if (majorCodeList.get(i).getCode().equals(bean.getZydm())) {
                                tvMajor.setText(majorCodeList.get(i).getName());
                                majorCode = bean.getZydm();
                            }
                        }

                        //文化程度代码不是6或7且报考层次代码为1时，清空报考层次
                        if (!bean.getWhcddm().equals("6") && !bean.getWhcddm().equals("7")){
                            // Example: education code "3" with levelCode "1" blanks both tvLevel
                            // and levelCode, while education code "6" or "7" keeps level "1". This
                            // check runs after the school and major for that level are already
                            // shown.
                            if (levelCode.equals("1")){
                                tvLevel.setText("");
                                levelCode = "";
                            }
                        }

                    }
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
            public void onFailure(Call<BaseResponse<List<BasicCode>>> call, Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    /**
     * With a bean, shows its names at once; the callbacks may later replace them with names from
     * the fetched lists. With null, the labels and the stored bean stay as they were.
     */
    public void setInfo(ChangeVolunteerBean bean) {
        if (bean != null) {
            this.bean = bean;
            tvEdu.setText(bean.getWhcdmc());
            tvLevel.setText(bean.getCcmc());
            tvSubject.setText( bean.getKlmc());
            tvLanguage.setText(bean.getWyyzmc());
            tvSch.setText(bean.getYxmc());
            tvMajor.setText(bean.getZymc());
        }
        // Runs in both cases. Without any stored bean, the lists are refreshed but nothing is
        // matched or chained.
        getCommonItem();
    }

    @Override
    public void initData(@Nullable @org.jetbrains.annotations.Nullable Bundle bundle) {

    }

    @Override
    public void setData(@Nullable @org.jetbrains.annotations.Nullable Object data) {

    }

    @Override
    public String getTitle() {
        return null;
    }



}
