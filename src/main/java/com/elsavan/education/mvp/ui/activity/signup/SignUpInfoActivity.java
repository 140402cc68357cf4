/*
 * Edits the applicant's sign-up form and sends it either as a draft or as a final submission.
 * initData loads saved values through getInfo and fills three code lists for the option picker.
 * Choice fields open an OptionPicker or DatePicker, whose result returns through onOptionPicked or
 * onDatePicked, guided by codeSelect or dateView set just before. Codes are held in eduCode,
 * politicCode and workTypeCode while the text views show names. commit validates, posts every
 * field and records progress under "signupstatus"; submitting then opens SubmitVolunteerActivity.
 */
package com.elsavan.education.mvp.ui.activity.signup;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.elsavan.education.mvp.model.entity.responsebody.BasicCode;
import com.elsavan.education.mvp.model.entity.responsebody.SignUpInfoBean;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.SpUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 填写报名信息（报名第3步）：文化程度、政治面貌、毕业学校及日期、证书编号、职业及工作日期、联系方式
 */
public class SignUpInfoActivity extends CustomNormalBaseActivity implements OnOptionPickedListener, OnDatePickedListener {

    @BindView(R.id.tvPageTitle)
    TextView tvPageTitle;
    @BindView(R.id.tvEdu)
    TextView tvEdu;
    @BindView(R.id.tvPolitic)
    TextView tvPolitic;
    @BindView(R.id.tvSch)
    EditText tvSch;
    @BindView(R.id.tvSchData)
    TextView tvSchData;
    @BindView(R.id.tvSchNo)
    EditText tvSchNo;
    @BindView(R.id.tvWorkType)
    TextView tvWorkType;
    @BindView(R.id.tvWorkDate)
    TextView tvWorkDate;
    @BindView(R.id.tvUserPhone)
    EditText tvUserPhone;
    @BindView(R.id.tvCode)
    EditText tvCode;
    @BindView(R.id.tvAdress)
    EditText tvAdress;

    /**
     * Filled in place by the callbacks from fill, so these list objects must not be replaced. They
     * stay empty until the matching request succeeds, and a picker opened before then has no
     * options.
     */
    List<BasicCode> eduCodeList = new ArrayList<>();
    List<BasicCode> politicCodeList = new ArrayList<>();
    List<BasicCode> workTypeCodeList = new ArrayList<>();
    /**
     * These codes are sent with commit. An empty code means nothing has been chosen, which check
     * rejects. setInfo overwrites them with the saved codes.
     */
    String eduCode = "";
    String politicCode = "";
    String workTypeCode = "";
    /**
     * codeSelect 0:文化程度 1:政治面貌 2:职业类别
     */
    private int codeSelect;
    /**
     * Set by selectDate before the picker opens. onDatePicked writes into whichever view this
     * field holds.
     */
    private TextView dateView;//正在选择的日期栏：毕业日期或参加工作日期
    /**
     * 保存后存为 "3"，提交后存为 "4" 并进入填报志愿
     */
    private int tag = 3;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_signup_info;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tvPageTitle.setText("填写报名信息");
        // The saved record and the three code lists are requested together, and nothing here
        // orders their replies.
        getInfo();
        // Each call receives its own list to fill, so the three replies cannot overwrite each
        // other's options.
        RequestHelper.getInstance().getBasicWHCD(fill(eduCodeList));
        RequestHelper.getInstance().getBasicZZMM(fill(politicCodeList));
        RequestHelper.getInstance().getBasicZYLB(fill(workTypeCodeList));
    }

    /**
     * 基础代码请求的回调：填充对应的选项列表
     */
    private ServerCallback<BaseResponse<ArrayList<BasicCode>>> fill(List<BasicCode> list) {
        return new ServerCallback<BaseResponse<ArrayList<BasicCode>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<BasicCode>>> response) {
                // Clearing before adding replaces the old options instead of appending to them.
                // The list keeps its identity, so select reads the new contents.
                list.clear();
                list.addAll(response.body().getResponse());
            }

            @Override
            public void onError(int code, String msg) {
                CommonUtils.toast(msg);
            }
        };
    }

    /**
     * tvSchData and tvWorkDate share one case: the tapped view itself becomes the target for the
     * picked date.
     */
    @OnClick({R.id.ivBack, R.id.tvEdu, R.id.tvPolitic, R.id.tvSchData, R.id.tvWorkType, R.id.tvWorkDate,
            R.id.tvSave, R.id.tvApply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvEdu:
                select(0, eduCodeList);
                break;
            case R.id.tvPolitic:
                select(1, politicCodeList);
                break;
            case R.id.tvWorkType:
                select(2, workTypeCodeList);
                break;
            case R.id.tvSchData:
            case R.id.tvWorkDate:
                selectDate((TextView) view);
                break;
            case R.id.tvSave:
                commit(0);
                break;
            case R.id.tvApply:
                commit(1);
                break;
        }
    }

    /**
     * Loads the previously saved form. On success setInfo fills it; otherwise the HTTP message or
     * the server msg is shown. A 2xx reply with a null body shows nothing.
     */
    private void getInfo() {
        showProgress(true);
        ApiManager.getInstance().commonService().getSignUpInfo().enqueue(new Callback<BaseResponse<SignUpInfoBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<SignUpInfoBean>> call, Response<BaseResponse<SignUpInfoBean>> response) {
                showProgress(false);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    setInfo(response.body().getResponse());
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
            public void onFailure(Call<BaseResponse<SignUpInfoBean>> call, Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    /**
     * 回显已保存的报名信息，代码与名称一同返回
     */
    private void setInfo(SignUpInfoBean bean) {
        // Codes are stored alongside names, so a form loaded from the server can be committed
        // without reselecting each option.
        eduCode = bean.getWhcddm();
        tvEdu.setText(bean.getWhcdmc());
        politicCode = bean.getZzmmdm();
        tvPolitic.setText(bean.getZzmmmc());
        workTypeCode = bean.getZylbdm();
        tvWorkType.setText(bean.getZylbmc());
        tvSch.setText(bean.getByxx());
        tvSchData.setText(bean.getByrq());
        tvSchNo.setText(bean.getByzsh());
        tvWorkDate.setText(bean.getGzrq());
        tvUserPhone.setText(bean.getLxdh());
        tvCode.setText(bean.getYzbm());
        tvAdress.setText(bean.getTxdz());
    }

    /**
     * type 0 保存，type 1 提交并进入下一步
     */
    private void commit(int type) {
        // A validation failure returns before the progress indicator appears, so no request is
        // sent.
        if (!check()) return;
        showProgress(true);
        HashMap<String, Object> params = new HashMap<>();
        params.put("whcddm", eduCode);
        params.put("zzmmdm", politicCode);
        // Typed fields are trimmed. The two dates are sent as displayed because they come only
        // from the date picker or the saved record.
        params.put("byxx", tvSch.getText().toString().trim());
        params.put("byrq", tvSchData.getText().toString());
        params.put("byzsh", tvSchNo.getText().toString().trim());
        params.put("zylbdm", workTypeCode);
        params.put("gzrq", tvWorkDate.getText().toString());
        params.put("lxdh", tvUserPhone.getText().toString().trim());
        params.put("yzbm", tvCode.getText().toString().trim());
        params.put("txdz", tvAdress.getText().toString().trim());
        // type is sent as a string, "0" to save or "1" to submit. The callback also reads it to
        // choose what happens next.
        ApiManager.getInstance().commonService().applySignUpInfo(String.valueOf(type),
                CommonUtils.generateRequestBody(params)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                showProgress(false);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    if (type == 0) {
                        // Saving stores tag as "3". Submitting stores tag + 1: integer addition
                        // runs before string concatenation, giving "4".
                        SpUtils.put(SignUpInfoActivity.this, "signupstatus", tag + "");
                        CommonUtils.toast("保存成功");
                    } else {
                        SpUtils.put(SignUpInfoActivity.this, "signupstatus", tag + 1 + "");
                        // The next step opens and this page closes, so going back from there does
                        // not return to this form.
                        ArmsUtils.startActivity(SubmitVolunteerActivity.class);
                        finish();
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
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    /**
     * 按表单顺序校验，只提示第一个未填项
     */
    private boolean check() {
        // The phone is read up front but checked only after the earlier fields pass.
        String phone = tvUserPhone.getText().toString().trim();
        if (eduCode.isEmpty()) {
            CommonUtils.toast("请选择文化程度");
            return false;
        }
        if (politicCode.isEmpty()) {
            CommonUtils.toast("请选择政治面貌");
            return false;
        }
        if (tvSch.getText().toString().trim().isEmpty()) {
            CommonUtils.toast("请输入毕业学校");
            return false;
        }
        if (tvSchData.getText().toString().isEmpty()) {
            CommonUtils.toast("请选择毕业日期");
            return false;
        }
        if (workTypeCode.isEmpty()) {
            CommonUtils.toast("请选择职业类别");
            return false;
        }
        // Only the first character and the length are checked. An 11-character value starting with
        // 1 passes, while a 10-character value or one with a leading 0 fails.
        if (!phone.startsWith("1") || phone.length() != 11) {
            CommonUtils.toast("请输入正确的手机号码");
            return false;
        }
        if (tvCode.getText().toString().trim().isEmpty()) {
            CommonUtils.toast("请输入邮政编码");
            return false;
        }
        if (tvAdress.getText().toString().trim().isEmpty()) {
            CommonUtils.toast("请输入通讯地址");
            return false;
        }
        // The certificate number and the work date have no check and may be sent empty.
        return true;
    }

    private void select(int codeSelect, List<BasicCode> codeList) {
        // Records which field the coming onOptionPicked result belongs to. A later select call
        // replaces it.
        this.codeSelect = codeSelect;
        List<BasicCode> pickData = new ArrayList<>();
        // The picker receives a copy, so a code list refilled while the picker is open does not
        // change the options it shows.
        pickData.addAll(codeList);

        OptionPicker picker = new OptionPicker(this);
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(this);
        picker.setData(pickData);
        // The first option is preselected every time, regardless of the current choice.
        picker.setDefaultPosition(0);
        picker.show();
    }

    private void selectDate(TextView view) {
        dateView = view;
        DateEntity today = DateEntity.today();
        DatePicker picker = new DatePicker(this);
        picker.setOnDatePickedListener(this);
        picker.getWheelLayout().setDateMode(0);
        picker.getWheelLayout().setDateLabel("年", "月", "日");
        // Allowed dates run from 1 January 1950 to today, and the wheel starts on today, so future
        // dates cannot be picked.
        picker.getWheelLayout().setRange(DateEntity.target(1950, 1, 1), today, today);
        picker.show();
    }

    @Override
    public void onOptionPicked(int position, Object item) {
        // The item is one of the BasicCode objects passed to setData in select, so the cast holds.
        BasicCode code = (BasicCode) item;
        switch (codeSelect) {
            case 0:
                eduCode = code.getCode();
                tvEdu.setText(code.getName());
                break;
            case 1:
                politicCode = code.getCode();
                tvPolitic.setText(code.getName());
                break;
            case 2:
                workTypeCode = code.getCode();
                tvWorkType.setText(code.getName());
                break;
        }
    }

    @Override
    public void onDatePicked(int year, int month, int day) {
        // Month and day are zero-padded to two digits: year 2019, month 7 and day 1 become
        // "2019-07-01".
        dateView.setText(year + String.format("-%02d", month) + String.format("-%02d", day));
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
