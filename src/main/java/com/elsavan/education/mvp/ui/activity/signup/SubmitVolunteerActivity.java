/*
 * Runs a form screen where the user's saved application choices are loaded from the server, shown,
 * changed through wheel pickers, and then saved or submitted. After getInfo stores the saved
 * record in bean, getCommonItem starts a chain of requests: the level list, then subjects for the
 * matched level, schools for the matched subject, and majors for the matched school. Each step
 * continues only when the saved code is found in the list it fetched. A separate request fills the
 * language list alongside this chain. The chosen codes live in string fields where an empty string
 * means unset, and the pickers, click guards and check() read and reset them, so later choices are
 * cleared when an earlier one changes.
 */
package com.elsavan.education.mvp.ui.activity.signup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.base.H5UrlConstant;
import com.elsavan.education.base.simple_request.RequestHelper;
import com.elsavan.education.base.simple_request.ServerCallback;
import com.elsavan.education.mvp.model.entity.responsebody.BaseCodeBean;
import com.elsavan.education.mvp.model.entity.responsebody.BasicCode;
import com.elsavan.education.mvp.model.entity.responsebody.PersonStatusBean;
import com.elsavan.education.mvp.model.entity.responsebody.SubjectBean;
import com.elsavan.education.mvp.model.entity.responsebody.SubmitVolunteerBean;
import com.elsavan.education.mvp.ui.activity.h5.H5PageActivity;
import com.elsavan.education.mvp.ui.widget.CommonDialog;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.SpUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnOptionPickedListener itself, so one callback serves every picker; codeSelect tells
 * that callback which list the picked item came from.
 */
public class SubmitVolunteerActivity extends CustomNormalBaseActivity implements OnOptionPickedListener {

    @BindView(R.id.tvPageTitle)
    TextView tvPageTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvTip)
    TextView tvTip;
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
     * Despite its prefix this is an EditText; commit sends its trimmed text as hszmc, and check()
     * rejects it when that text is empty.
     */
    @BindView(R.id.tvTeach)
    EditText tvTeach;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvStuType)
    TextView tvStuType;
    /**
     * This title and the radio group below are shown only when stuTypeCode is "7"; otherwise
     * setExempt sets both to GONE.
     */
    @BindView(R.id.llExemptTitle)
    LinearLayout llExemptTitle;
    @BindView(R.id.rgExemptText)
    RadioGroup rgExemptText;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;

    /**
     * Option lists for the pickers. Each is cleared and refilled on every successful fetch, then
     * copied into a new list when a picker opens.
     */
    List<BasicCode> stuTypeCodeList = new ArrayList<>();
    List<BasicCode> exemptCodeList = new ArrayList<>();
    List<BasicCode> levelCodeList = new ArrayList<>();
    List<SubjectBean> subjectCodeList = new ArrayList<>();
    List<BasicCode> languageCodeList = new ArrayList<>();
    List<BasicCode> schCodeList = new ArrayList<>();
    List<BasicCode> majorCodeList = new ArrayList<>();
    /**
     * Chosen codes sent by commit. An empty string means nothing is chosen, which the click guards
     * and check() test with isEmpty().
     */
    String stuTypeCode = "";
    String exemptCode = "";
    String levelCode = "";
    String subjectCode = "";
    String languageCode = "";
    String schCode = "";
    String majorCode = "";
    /**
     * Set by each select* method just before its picker is shown, and read by onOptionPicked to
     * decide how to cast and store the item.
     */
    private int codeSelect;
    /**
     * Stays null until getInfo succeeds; the cascade callbacks compare the fetched lists against
     * its saved codes.
     */
    private SubmitVolunteerBean bean;
    /**
     * Base value written to the signupstatus preference: saving stores "4" and submitting stores
     * "5".
     */
    private int tag = 4;

    /**
     * codeSelect 0:招生类别 1:报考层次 2：报考科类 3:外语语种 4:报考院校 5：报考专业
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes to the foreground, including on return from the
        // verification page opened by checkEdu. It refreshes the person status and then reruns
        // checkEdu, which acts only while the level code is "1".
        getPersonStatus(new PersonStatusCallback() {
            @Override
            public void onResponse(PersonStatusBean personStatusBean) {
                checkEdu();
            }
        });
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_submit_volunteer;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tvPageTitle.setText("填报志愿");
        tvRight.setText("修改上一步");
        tvTip.setSelected(true);
        // Loads the saved record; the progress shown there is hidden by whichever later request
        // ends the cascade.
        getInfo();
        // Maps the three radio buttons to exempt codes "1", "2" and "3"; any other checked id
        // leaves exemptCode as it was.
        rgExemptText.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rb1.getId()) {
                    exemptCode = "1";
                }
                if (checkedId == rb2.getId()) {
                    exemptCode = "2";
                }
                if (checkedId == rb3.getId()) {
                    exemptCode = "3";
                }
            }
        });
    }

    /**
     * Fixes the student type to code "1", so setExempt hides the exempt row. It then fires the
     * level and language requests, which run independently of each other.
     */
    public void getCommonItem() {
        tvStuType.setText("统一考试");
        stuTypeCode = "1";
        setExempt();
        //获取报考层次
        RequestHelper.getInstance().getBasicBKCC(new ServerCallback<BaseResponse<ArrayList<BasicCode>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<BasicCode>>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    levelCodeList.clear();
                    levelCodeList.addAll(response.body().getResponse());
                    for (int i = 0; i < levelCodeList.size(); i++) {
                        // A match stores the saved level and goes on to getSubject(true), which
                        // keeps the progress showing while the cascade continues.
                        if (levelCodeList.get(i).getCode().equals(bean.getCcdm())) {
                            tvLevel.setText(levelCodeList.get(i).getName());
                            levelCode = bean.getCcdm();
                            getSubject(true);
                        }
                    }
                    // With no match, levelCode is still empty and no further request will hide the
                    // progress, so it is hidden here. For example, if the saved code is absent
                    // from the list, the level field stays blank.
                    if (levelCode.isEmpty()) {
                        showProgress(false);
                    }
                }else{
                    // A 2xx reply whose body reports failure shows the server message; a null body
                    // shows nothing.
                    showProgress(false);
                    if (response.body() != null) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                showProgress(false);
            }
        });
        //获取外语语种
        RequestHelper.getInstance().getBasicBaseCode("WYYZ",new ServerCallback<BaseResponse<BaseCodeBean>>() {
            @Override
            public void onSuccess(Response<BaseResponse<BaseCodeBean>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    if (response.body().getResponse() != null) {
                        languageCodeList.clear();
                        // If the saved language code is found, it is preselected; otherwise the
                        // user must pick one before check() passes.
                        languageCodeList.addAll(response.body().getResponse().getWYYZ());
                        for (int i = 0; i < languageCodeList.size(); i++) {
                            if (languageCodeList.get(i).getCode().equals(bean.getWyyzdm())) {
                                tvLanguage.setText(languageCodeList.get(i).getName());
                                languageCode = bean.getWyyzdm();
                            }
                        }
                    }
                }else{
                    if (response.body() != null) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {

            }
        });
    }

    @OnClick({R.id.ivBack, R.id.tvApply, R.id.tvRight, R.id.tvTip, R.id.tvLevel, R.id.tvMajor,
            R.id.tvSubject, R.id.tvSch, R.id.tvLanguage, R.id.tvSave, R.id.tvStuType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvApply:
                // Submit uses type 1, which on success moves on to the upload step. Save uses type
                // 0 and stays on this screen.
                commit(1);
                break;
            case R.id.tvSave:
                commit(0);
                break;
            case R.id.tvRight:
                // Opens the previous sign-up step and closes this one.
                ArmsUtils.startActivity(SignUpInfoActivity.class);
                finish();
                break;
            case R.id.tvTip:
                // Shows the full tip text in a dialog.
                CommonUtils.showDialogHint(this, tvTip.getText().toString(), "提示", "确定", true, null);
                break;
            case R.id.tvLevel:
                selectLevel();
                break;
            case R.id.tvSubject:
                // The guards enforce the order level, subject, school, major, because each fetch
                // needs the codes chosen before it as query parameters.
                if (levelCode.isEmpty()) {
                    CommonUtils.toast("请先选择报考层次");
                    return;
                }
                // false means picker mode: the list is fetched for the current level and a picker
                // opens, instead of matching saved values.
                getSubject(false);
                break;
            case R.id.tvLanguage:
                selectLanguage();
                break;
            case R.id.tvSch:
                if (levelCode.isEmpty()) {
                    CommonUtils.toast("请先选择报考层次");
                    return;
                }
                if (subjectCode.isEmpty()) {
                    CommonUtils.toast("请先选择报考科类");
                    return;
                }
                // Fetches schools for the current level and subject, then opens the school picker.
                getSch(false);
                break;
            case R.id.tvMajor:
                if (levelCode.isEmpty()) {
                    CommonUtils.toast("请先选择报考层次");
                    return;
                }
                if (subjectCode.isEmpty()) {
                    CommonUtils.toast("请先选择报考科类");
                    return;
                }
                if (schCode.isEmpty()) {
                    CommonUtils.toast("请先选择报考院校");
                    return;
                }
                // Fetches majors for the current level, subject and school, then opens the major
                // picker.
                getMajor(false);
                break;
        }
    }

    private void getInfo() {
        showProgress(true);
        ApiManager.getInstance().commonService().getVolunteerInfo().enqueue(new Callback<BaseResponse<SubmitVolunteerBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<SubmitVolunteerBean>> call, Response<BaseResponse<SubmitVolunteerBean>> response) {
                // Success needs three things together: an HTTP 2xx, a non-null body, and the
                // body's own success flag.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    bean = response.body().getResponse();
                    // setInfo must run first: getCommonItem's callbacks dereference bean, and
                    // setInfo sets exemptCode before setExempt syncs the radios.
                    setInfo();
                    getCommonItem();
                } else {
                    showProgress(false);
                    // A non-2xx reply toasts the HTTP message and stops. A 2xx reply that reports
                    // failure toasts the server message instead.
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                        return;
                    }
                    if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<SubmitVolunteerBean>> call, @NotNull Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    private void setInfo() {
        // The time field is always cleared, and the station text and exempt code come from the
        // saved record.
        tvTime.setText("");
        tvTeach.setText(bean.getHszmc());
        exemptCode = bean.getMslbdm();
    }

    /**
     * needSet true is cascade mode: the saved subject is matched and the chain continues. false
     * fetches the list and opens the subject picker.
     */
    private void getSubject(boolean needSet) {
        ApiManager.getInstance().commonService().getSubject(levelCode).enqueue(new Callback<BaseResponse<List<SubjectBean>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<SubjectBean>>> call, Response<BaseResponse<List<SubjectBean>>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    subjectCodeList.clear();
                    subjectCodeList.addAll(response.body().getResponse());
                    if (needSet) {
                        for (int i = 0; i < subjectCodeList.size(); i++) {
                            if (subjectCodeList.get(i).getKldm().equals(bean.getKldm())) {
                                tvSubject.setText(subjectCodeList.get(i).getKlmc());
                                subjectCode = bean.getKldm();
                                // needSet is passed on, so the school step also runs in cascade
                                // mode.
                                getSch(needSet);
                            }
                        }
                        // No saved subject matched, so the cascade ends here, hides the progress
                        // and applies getMajor's level rule.
                        if (subjectCode.isEmpty()) {
                            showProgress(false);
                            if (!bean.getWhcddm().equals("6") && !bean.getWhcddm().equals("7")
                                    && levelCode.equals("1")) {
                                tvLevel.setText("");
                                levelCode = "";
                            }
                        }
                    } else {
                        // Picker mode hides any progress left over before opening the picker.
                        showProgress(false);
                        selectSubject();
                    }

                } else {
                    showProgress(false);
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                        return;
                    }
                    if (response.body() != null && !response.body().isSuccess()) {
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
     * Same shape as getSubject, one level down: it is keyed on level and subject, and continues
     * into getMajor when the saved school matches.
     */
    private void getSch(boolean needSet) {
        ApiManager.getInstance().commonService().getSch(levelCode, subjectCode).enqueue(new Callback<BaseResponse<List<BasicCode>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<BasicCode>>> call, Response<BaseResponse<List<BasicCode>>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    schCodeList.clear();
                    schCodeList.addAll(response.body().getResponse());
                    if (needSet) {
                        for (int i = 0; i < schCodeList.size(); i++) {
                            if (schCodeList.get(i).getCode().equals(bean.getYxdm())) {
                                tvSch.setText(schCodeList.get(i).getName());
                                schCode = bean.getYxdm();
                                // The saved school matched, so the chain goes on to fetch majors
                                // for it.
                                getMajor(needSet);
                            }
                        }
                        // No saved school matched, so the cascade ends here, hides the progress
                        // and applies getMajor's level rule.
                        if (schCode.isEmpty()) {
                            showProgress(false);
                            if (!bean.getWhcddm().equals("6") && !bean.getWhcddm().equals("7")
                                    && levelCode.equals("1")) {
                                tvLevel.setText("");
                                levelCode = "";
                            }
                        }
                    } else {
                        showProgress(false);
                        selectSch();
                    }

                } else {
                    showProgress(false);
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                        return;
                    }
                    if (response.body() != null && !response.body().isSuccess()) {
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
     * Last step of the chain. Its response hides the progress before anything else, so every
     * outcome of a cascade ends the indicator here.
     */
    private void getMajor(boolean needSet) {
        ApiManager.getInstance().commonService().getMajor(levelCode, subjectCode, schCode).
                enqueue(new Callback<BaseResponse<List<BasicCode>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<List<BasicCode>>> call, Response<BaseResponse<List<BasicCode>>> response) {
                        showProgress(false);
                        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                            majorCodeList.clear();
                            majorCodeList.addAll(response.body().getResponse());
                            if (needSet) {
                                for (int i = 0; i < majorCodeList.size(); i++) {
                                    // The major text and code are set only on a match; otherwise
                                    // the major stays unset and must be picked.
                                    if (majorCodeList.get(i).getCode().equals(bean.getZydm())) {
                                        tvMajor.setText(majorCodeList.get(i).getName());
                                        majorCode = bean.getZydm();
                                    }
                                }
                                // Applied whether or not the major matched. For example, with
                                // whcddm "5" and levelCode "1", the level is blanked and must be
                                // picked again; with whcddm "6" or "7" it is kept. onOptionPicked
                                // case 1 enforces the same rule.
                                if (!bean.getWhcddm().equals("6") && !bean.getWhcddm().equals("7")
                                        && levelCode.equals("1")) {
                                    tvLevel.setText("");
                                    levelCode = "";
                                }
                            } else {
                                selectMajor();
                            }

                        } else {
                            if (!response.isSuccessful()) {
                                CommonUtils.toast(response.message());
                                return;
                            }
                            if (response.body() != null && !response.body().isSuccess()) {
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
     * The radios are synced to exemptCode on each call, so a stored code of "2" checks only rb2.
     * Any other code, including an empty one, leaves all three unchecked.
     */
    private void setExempt() {
        //统招情况下，若是学生类型为免试生，则开放免试类别
        if (stuTypeCode.equals("7")) {
            llExemptTitle.setVisibility(View.VISIBLE);
            rgExemptText.setVisibility(View.VISIBLE);
            if (exemptCode.equals("1")) {
                rb1.setChecked(true);
            } else {
                rb1.setChecked(false);
            }
            if (exemptCode.equals("2")) {
                rb2.setChecked(true);
            } else {
                rb2.setChecked(false);
            }
            if (exemptCode.equals("3")) {
                rb3.setChecked(true);
            } else {
                rb3.setChecked(false);
            }
        } else {
            llExemptTitle.setVisibility(View.GONE);
            rgExemptText.setVisibility(View.GONE);
        }
    }

    /**
     * type 0 saves and type 1 submits. check() runs before the progress is shown, so an incomplete
     * form sends no request and only shows a toast.
     */
    private void commit(int type) {
        if (!check()) return;
        showProgress(true);
        HashMap<String, Object> params = new HashMap<>();
        params.put("zslbdm", stuTypeCode);
        params.put("mslbdm", exemptCode);
        params.put("ccdm", levelCode);
        params.put("kldm", subjectCode);
        params.put("wyyzdm", languageCode);
        params.put("yxdm", schCode);
        params.put("zydm", majorCode);
        params.put("hszmc", tvTeach.getText().toString().trim());
        // The type is sent as the string "0" or "1", with the codes sent as a request body built
        // from the map.
        ApiManager.getInstance().commonService().applyVolunteerInfo(String.valueOf(type),
                CommonUtils.generateRequestBody(params)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                showProgress(false);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    if (type == 0) {
                        // Saving writes tag as text, so with tag = 4 the stored status is "4".
                        SpUtils.put(SubmitVolunteerActivity.this, "signupstatus", tag + "");
                        CommonUtils.toast("保存成功");
                    } else {
                        // Evaluated left to right: tag + 1 adds integers to give 5, and + "" then
                        // makes "5". On success the activity moves to the upload step and closes
                        // itself.
                        SpUtils.put(SubmitVolunteerActivity.this, "signupstatus", tag + 1 + "");
                        ArmsUtils.startActivity(UploadFileActivity.class);
                        finish();
                    }
                } else {
                    // On failure nothing is stored and the screen stays open, so the user can
                    // retry.
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                        return;
                    }
                    if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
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
     * Tests fields in a fixed order and toasts only the first one missing. The exempt code is
     * required only when stuTypeCode is "7".
     */
    private boolean check() {
        if (stuTypeCode.isEmpty()) {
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
        if (tvTeach.getText().toString().trim().isEmpty()) {
            CommonUtils.toast("请输入函授站");
            return false;
        }
        if (stuTypeCode.equals("7") && exemptCode.isEmpty()) {
            CommonUtils.toast("请选择免试类型");
            return false;
        }
        return true;
    }


    /**
     * Each select* method copies its list into a new one, registers this activity as the listener,
     * and opens on the first entry.
     */
    public void selectStuType() {
        codeSelect = 0;
        List<BasicCode> pickData = new ArrayList<>();
        pickData.addAll(stuTypeCodeList);

        OptionPicker picker = new OptionPicker(this);
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(this);
        picker.setData(pickData);
        picker.setDefaultPosition(0);
        picker.show();
    }

    public void selectLevel() {
        codeSelect = 1;
        // codeSelect 1: picks are checked against the level rule in onOptionPicked before they are
        // stored.
        List<BasicCode> pickData = new ArrayList<>();
        pickData.addAll(levelCodeList);

        OptionPicker picker = new OptionPicker(this);
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(this);
        picker.setData(pickData);
        picker.setDefaultPosition(0);
        picker.show();
    }

    public void selectSubject() {
        // Subjects are SubjectBean rather than BasicCode, which is why onOptionPicked handles
        // codeSelect 2 separately.
        codeSelect = 2;
        List<SubjectBean> pickData = new ArrayList<>();
        pickData.addAll(subjectCodeList);

        OptionPicker picker = new OptionPicker(this);
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(this);
        picker.setData(pickData);
        picker.setDefaultPosition(0);
        picker.show();
    }

    public void selectLanguage() {
        codeSelect = 3;
        List<BasicCode> pickData = new ArrayList<>();
        pickData.addAll(languageCodeList);

        OptionPicker picker = new OptionPicker(this);
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(this);
        picker.setData(pickData);
        picker.setDefaultPosition(0);
        picker.show();
    }

    public void selectSch() {
        codeSelect = 4;
        List<BasicCode> pickData = new ArrayList<>();
        pickData.addAll(schCodeList);

        OptionPicker picker = new OptionPicker(this);
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(this);
        picker.setData(pickData);
        picker.setDefaultPosition(0);
        picker.show();
    }

    /**
     * Same as the others, with the wheel's text alignment set before the data is applied.
     */
    public void selectMajor() {
        codeSelect = 5;
        List<BasicCode> pickData = new ArrayList<>();
        pickData.addAll(majorCodeList);

        OptionPicker picker = new OptionPicker(this);
        picker.getWheelView().setTextAlign(1);
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(this);
        picker.setData(pickData);
        picker.setDefaultPosition(0);
        picker.show();
    }

    /**
     * The subject branch casts to SubjectBean; every other branch casts to BasicCode, so
     * codeSelect must match the list type the picker was given.
     */
    @Override
    public void onOptionPicked(int position, Object item) {
        if (codeSelect == 2) {
            SubjectBean subject = (SubjectBean) item;
            subjectCode = subject.getKldm();
            tvSubject.setText(subject.getKlmc());
            // A new subject invalidates the school and major, because both lists are keyed on the
            // subject code.
            schCode = "";
            tvSch.setText("");
            tvSch.setHint("请选择");
            majorCode = "";
            tvMajor.setText("");
            tvMajor.setHint("请选择");
        }else{
            // codeSelect 0 comes only from selectStuType, so picking a type other than "7" clears
            // the exempt code and hides that row again.
            BasicCode code = (BasicCode) item;
            switch (codeSelect) {
                case 0:
                    stuTypeCode = code.getCode();
                    tvStuType.setText(code.getName());
                    exemptCode = "";
                    setExempt();
                    break;
                case 1:
                    // bean is non-null here, because levelCodeList is only filled after getInfo
                    // has stored bean.
                    if (!bean.getWhcddm().equals("6")
                            && !bean.getWhcddm().equals("7")) {
                        // A rejected pick returns before anything is assigned, so the previous
                        // level and its dependent choices stay as they were.
                        if (code.getCode().equals("1")){
                            CommonUtils.toast("不符合条件");
                            return;
                        }
                    }
                    // A new level clears the subject, school and major, which were all fetched for
                    // the old level.
                    levelCode = code.getCode();
                    tvLevel.setText(code.getName());
                    subjectCode = "";
                    tvSubject.setText("");
                    tvSubject.setHint("请选择");
                    schCode = "";
                    tvSch.setText("");
                    tvSch.setHint("请选择");
                    majorCode = "";
                    tvMajor.setText("");
                    tvMajor.setHint("请选择");
                    // Choosing level "1" here at once starts the verification check.
                    checkEdu();
                    break;
                case 3:
                    languageCode = code.getCode();
                    tvLanguage.setText(code.getName());
                    break;
                case 4:
                    // A school change clears only the major; the subject stays valid.
                    schCode = code.getCode();
                    tvSch.setText(code.getName());
                    majorCode = "";
                    tvMajor.setText("");
                    tvMajor.setHint("请选择");
                    break;
                case 5:
                    majorCode = code.getCode();
                    tvMajor.setText(code.getName());
                    break;
            }
        }

    }

    // 报考层次为专升本时进行学历校验
    private void checkEdu(){
        // isEduVerify is given the two button callbacks. Only the yes path does anything: it
        // closes the dialog, drops the level back to its placeholder text, and opens the
        // verification web page. onNoClick keeps the level as chosen.
        if ("1".equals(levelCode)) {//专升本
            isEduVerify(new CommonDialog.OnBtnClick() {
                @Override
                public void onYesClick() {
                    if(eduDialog != null && eduDialog.isShowing()) {
                        eduDialog.dismiss();
                    }
                    tvLevel.setText("请选择");
                    // The level code is emptied here, so the subject, school and major guards
                    // block until a level is chosen again.
                    levelCode = "";
                    Intent intent = new Intent();
                    intent.setClass(SubmitVolunteerActivity.this, H5PageActivity.class);
                    intent.putExtra("h5Url", H5UrlConstant.getEducationVerifyUrl());
                    intent.putExtra("h5Title", getString(R.string.text_edu_verify));
                    ArmsUtils.startActivity(intent);
                }

                @Override
                public void onNoClick() {

                }
            });
        }
    }

    /**
     * Left empty; this activity gets its data through the ApiManager and RequestHelper singletons
     * instead.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent component) {

    }
}
