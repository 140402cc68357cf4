/*
 * Collects a user's registration details, checks them locally, and then submits them in two server
 * steps. initData pre-fills the ID number, name and birthday from ID-card data in the intent, and
 * starts four requests that fill the option lists for sex, document type, nation and residence
 * status. The four option pickers share one callback, which is routed by currentSelect. Each edit
 * of the ID field re-derives sex, birthday and the visibility of the residence rows. Register runs
 * checkRegisterMap, which fills registerMap, then asks the server for registration status, and
 * only on success posts registerMap with the intent's file fields.
 */
package com.elsavan.education.mvp.ui.activity.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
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
import com.elsavan.education.mvp.model.entity.responsebody.IdCardInfoBean;
import com.elsavan.education.mvp.ui.activity.user.DomainLoginActivity;
import com.elsavan.education.utils.CommonUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 注册页面
 */
public class RegisterActivity extends CustomNormalBaseActivity implements OnDatePickedListener, OnOptionPickedListener {
    @BindView(R.id.llTip)
    LinearLayout llTip;
    @BindView(R.id.tv_idcardType)
    TextView tv_idcardType;
    @BindView(R.id.et_sfzh)
    EditText et_sfzh;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_psw)
    EditText et_psw;
    @BindView(R.id.ivPwdCover)
    ImageView ivPwdCover;
    @BindView(R.id.et_cpsw)
    EditText et_cpsw;
    @BindView(R.id.ivConfirmPwdCover)
    ImageView ivConfirmPwdCover;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_vcode)
    EditText et_vcode;
    @BindView(R.id.btn_getCode)
    Button btn_getCode;
    @BindView(R.id.tv_onYearMonthDay)
    TextView tv_onYearMonthDay;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_nation)
    TextView tv_nation;
    /**
     * Residence-status row; it and llTip are shown for ID numbers of four or more characters that
     * do not start with "43", and hidden for those that do.
     */
    @BindView(R.id.jzzqx_layout)
    LinearLayout jzzqx_layout;
    @BindView(R.id.tv_jzzqx)
    TextView tv_jzzqx;
    /**
     * Request body written field by field in checkRegisterMap and given the nested "zj" object in
     * registerUser; every attempt puts the same keys, so values from an earlier attempt are
     * overwritten.
     */
    Map<String, Object> registerMap = new HashMap<>();
    /**
     * Lists behind the four pickers; each picker shows a copy taken when it opens, so entries that
     * arrive later only appear in pickers opened afterwards.
     */
    List<BasicCode> sexCodeList = new ArrayList<>();
    List<BasicCode> zjlxCodeList = new ArrayList<>();
    List<BasicCode> mzCodeList = new ArrayList<>();
    List<BasicCode> jzzqxCodeList = new ArrayList<>();
    /**
     * Codes chosen for document type, sex, nation and residence status; an empty value means
     * nothing chosen, which checkRegisterMap rejects (residence status only for numbers not
     * starting with "43").
     */
    String zjlxCode = "";
    String sexCode = "";
    String mzCode = "";
    String jzzqxCode = "";
    /**
     * ID-card details from the intent; when the extra is absent this stays null and nothing is
     * pre-filled from it.
     */
    IdCardInfoBean data;
    /**
     * File content and its digest from the intent, sent together as the "zj" object in
     * registerUser.
     */
    String fileBase64 = "";
    String fileMd5 = "";

    /**
     * Which picker is open: 1 document type, 2 sex, 3 nation, 4 residence status, -1 before any
     * picker opens; onOptionPicked switches on this value.
     */
    int currentSelect = -1;
    /**
     * Set when the send-code button is tapped, before getVerifyCode validates or sends anything;
     * checkRegisterMap stops while it is false.
     */
    boolean isSendCode = false;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_register;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // getIntentData must run before getCommonItem, because the list callbacks read data and
        // zjlxCode to choose which labels to show.
        initTitle();
        tvTitle.setText("注册");
        ivRight.setVisibility(View.GONE);
        // The document type comes from the intent, and a disabled view does not deliver clicks, so
        // its picker cannot be opened here.
        tv_idcardType.setEnabled(false);

        getIntentData();
        getCommonItem();

        et_sfzh.addTextChangedListener(sfzhWatcher);
    }

    /**
     * Reads the card data, document type code and file fields, then pre-fills the form from the
     * card when it is present.
     */
    public void getIntentData() {
        if (getIntent() == null) {
            return;
        }
        data = (IdCardInfoBean) getIntent().getSerializableExtra("data");
        zjlxCode = getIntent().getStringExtra("zjlxCode");
        fileBase64 = getIntent().getStringExtra("fileBase64");
        fileMd5 = getIntent().getStringExtra("fileMd5");
        if (data != null) {
            // Numbers shorter than four characters leave both rows at their layout default.
            if (!TextUtils.isEmpty(data.getIdCode()) && data.getIdCode().length() >= 4) {
                if (!data.getIdCode().startsWith("43")) {
                    llTip.setVisibility(View.VISIBLE);
                    jzzqx_layout.setVisibility(View.VISIBLE);
                } else {
                    llTip.setVisibility(View.GONE);
                    jzzqx_layout.setVisibility(View.GONE);
                }
            }

            // This setText does not run checkSfzh, because initData attaches the ID watcher only
            // after this method returns.
            et_sfzh.setText(data.getIdCode());
            et_name.setText(data.getName());
            tv_onYearMonthDay.setText(data.getBirthday());
        }
    }

    /**
     * Starts four independent requests whose callbacks may arrive in any order. Only the sex
     * request shows and hides the progress indicator, so it can close while the other lists are
     * still loading.
     */
    public void getCommonItem() {
        showProgress(true);
        RequestHelper.getInstance().getBasicXb(new ServerCallback<BaseResponse<ArrayList<BasicCode>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<BasicCode>>> response) {
                showProgress(false);
                if (response.body() != null && response.body().isSuccess()) {
                    sexCodeList.clear();
                    sexCodeList.addAll(response.body().getResponse());

                    // Looks up the card's sex code among the list codes and shows the matching
                    // name; with no match the label stays unchanged.
                    if (data != null) {
                        sexCode = data.getSex();

                        for (int i = 0; i < sexCodeList.size(); i++) {
                            if (sexCode.equals(sexCodeList.get(i).getCode())) {
                                tv_sex.setText(sexCodeList.get(i).getName());
                                break;
                            }
                        }
                    }
                } else {
                    // On a failed response a non-empty server message is shown, otherwise a fixed
                    // one; the other lists follow the same pattern.
                    if (response.body() != null && !TextUtils.isEmpty(response.body().getMsg())) {
                        CommonUtils.toast(response.body().getMsg());
                    } else {
                        CommonUtils.toast("获取性别失败");
                    }
                    // Fallback when the list is missing: code "1" shows as male and any other code
                    // as female, while sexCode still takes the card's value.
                    if (data != null) {
                        sexCode = data.getSex();
                        tv_sex.setText("1".equals(sexCode) ? "男" : "女");
                    }
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                showProgress(false);
            }
        });

        RequestHelper.getInstance().getBasicZJLX(new ServerCallback<BaseResponse<ArrayList<BasicCode>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<BasicCode>>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    zjlxCodeList.clear();
                    zjlxCodeList.addAll(response.body().getResponse());

                    // Shows the name of the intent's document type once the list arrives; with no
                    // match the label stays unchanged.
                    for (int i = 0; i < zjlxCodeList.size(); i++) {
                        if (zjlxCode.equals(zjlxCodeList.get(i).getCode())) {
                            tv_idcardType.setText(zjlxCodeList.get(i).getName());
                            break;
                        }
                    }
                } else {
                    if (response.body() != null && !TextUtils.isEmpty(response.body().getMsg())) {
                        CommonUtils.toast(response.body().getMsg());
                    } else {
                        CommonUtils.toast("获取证件类型失败");
                    }
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
            }
        });

        RequestHelper.getInstance().getBasicBaseCode("MZ", new ServerCallback<BaseResponse<BaseCodeBean>>() {
            @Override
            public void onSuccess(Response<BaseResponse<BaseCodeBean>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    // The card's nation is compared with each entry's name, not its code, and the
                    // matching entry also supplies mzCode.
                    if (response.body().getResponse() != null) {
                        mzCodeList.clear();
                        mzCodeList.addAll(response.body().getResponse().getMZ());

                        if (data != null) {
                            String nation = data.getNation();
                            for (int i = 0; i < mzCodeList.size(); i++) {
                                if (nation.equals(mzCodeList.get(i).getName())) {
                                    tv_nation.setText(mzCodeList.get(i).getName());
                                    mzCode = mzCodeList.get(i).getCode();
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    if (response.body() != null && !TextUtils.isEmpty(response.body().getMsg())) {
                        CommonUtils.toast(response.body().getMsg());
                    } else {
                        CommonUtils.toast("获取民族失败");
                    }
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
            }
        });

        RequestHelper.getInstance().getBasicJzzqx(new ServerCallback<BaseResponse<ArrayList<BasicCode>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<BasicCode>>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    jzzqxCodeList.clear();
                    jzzqxCodeList.addAll(response.body().getResponse());
                }

                // Whatever the response holds, the list is then replaced by two fixed entries with
                // codes "1" and "0", so the picker always offers exactly these two.
                jzzqxCodeList.clear();
                List<BasicCode> list = new ArrayList<>();
                list.add(new BasicCode("1", "已办理"));
                list.add(new BasicCode("0", "未办理"));
                jzzqxCodeList.addAll(list);
            }

            @Override
            public void onError(int code, String errorMsg) {
                // A failed request gives the same two fixed entries.
                jzzqxCodeList.clear();
                List<BasicCode> list = new ArrayList<>();
                list.add(new BasicCode("1", "已办理"));
                list.add(new BasicCode("0", "未办理"));
                jzzqxCodeList.addAll(list);
            }
        });
    }

    @OnClick({
            R.id.ivConfirmPwdCover,
            R.id.tv_register,
            R.id.tv_goLogin,
            R.id.tv_sex,
            R.id.tv_nation,
            R.id.ivPwdCover,
            R.id.btn_getCode,
            R.id.tv_idcardType,
            R.id.tv_jzzqx,
            R.id.tv_onYearMonthDay,})
    public void clickView(View view) {
        // Each tap is routed by view id; the picker cases only open a picker, and the choice is
        // applied later in onOptionPicked or onDatePicked.
        switch (view.getId()) {
            case R.id.tv_goLogin: {
                finish();
                break;
            }
            // Each eye icon switches its field between plain and masked text; both flags start
            // true, so the first tap reveals the text.
            case R.id.ivPwdCover: {
                if (isCovered) {
                    ivPwdCover.setImageDrawable(getDrawable(R.mipmap.icon_eyes_sel));
                    et_psw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isCovered = false;
                } else {
                    ivPwdCover.setImageDrawable(getDrawable(R.mipmap.icon_eyes_nor));
                    et_psw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isCovered = true;
                }
                break;
            }
            case R.id.ivConfirmPwdCover: {
                if (isConfirmCovered) {
                    ivConfirmPwdCover.setImageDrawable(getDrawable(R.mipmap.icon_eyes_sel));
                    et_cpsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isConfirmCovered = false;
                } else {
                    ivConfirmPwdCover.setImageDrawable(getDrawable(R.mipmap.icon_eyes_nor));
                    et_cpsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isConfirmCovered = true;
                }
                break;
            }
            case R.id.tv_idcardType: {
                onZJLXOptionBean();
                break;
            }
            case R.id.tv_onYearMonthDay: {
                showSelectDate();
                break;
            }
            case R.id.tv_sex: {
                onSexOptionBean();
                break;
            }
            case R.id.tv_nation: {
                onMZOptionBean();
                break;
            }
            case R.id.btn_getCode: {
                // The flag is set before any validation, so checkRegisterMap's send-code check
                // passes after any tap of this button.
                isSendCode = true;
                getVerifyCode();
                break;
            }
            case R.id.tv_jzzqx: {
                onJzzqxOptionBean();
                break;
            }
            case R.id.tv_register: {
                // Starts the chain checkRegisterMap, then getRegisterStatus, then registerUser.
                getRegisterStatus();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Allows dates from 1950-01-01 to today and opens on today; the chosen date arrives in
     * onDatePicked.
     */
    private void showSelectDate() {
        DateEntity defaultDate = DateEntity.today();
        DateEntity maxDate = DateEntity.today();
        DatePicker picker = new DatePicker(this);
        picker.setOnDatePickedListener(this);
        picker.getWheelLayout().setDateMode(0);
        picker.getWheelLayout().setDateLabel("年", "月", "日");
        picker.getWheelLayout().setRange(DateEntity.target(1950, 1, 1), maxDate, defaultDate);
        picker.show();
    }

    /**
     * Each picker method sets currentSelect before showing, so the shared onOptionPicked knows
     * which field to fill. It shows a copy of its list with the first entry preselected, and the
     * four methods differ only in width.
     */
    public void onZJLXOptionBean() {
        currentSelect = 1;
        List<BasicCode> zjlxList = new ArrayList<>();
        zjlxList.addAll(zjlxCodeList);
        OptionPicker picker = new OptionPicker(this);
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(this);
        picker.setData(zjlxList);
        picker.setDefaultPosition(0);
        picker.show();
    }

    /**
     * Sex picker; its choice becomes sexCode.
     */
    public void onSexOptionBean() {
        currentSelect = 2;
        List<BasicCode> xblist = new ArrayList<>();
        xblist.addAll(sexCodeList);
        OptionPicker picker = new OptionPicker(this);
        picker.setBodyWidth(140);
        picker.setOnOptionPickedListener(this);
        picker.setData(xblist);
        picker.setDefaultPosition(0);
        picker.show();
    }

    /**
     * Nation picker; its choice becomes mzCode.
     */
    public void onMZOptionBean() {
        currentSelect = 3;
        List<BasicCode> mzlist = new ArrayList<>();
        mzlist.addAll(mzCodeList);
        OptionPicker picker = new OptionPicker(this);
        picker.setBodyWidth(200);
        picker.setOnOptionPickedListener(this);
        picker.setData(mzlist);
        picker.setDefaultPosition(0);
        picker.show();
    }

    /**
     * Residence-status picker over the two fixed entries.
     */
    public void onJzzqxOptionBean() {
        currentSelect = 4;
        List<BasicCode> jzzqxList = new ArrayList<>();
        jzzqxList.addAll(jzzqxCodeList);
        OptionPicker picker = new OptionPicker(this);
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(this);
        picker.setData(jzzqxList);
        picker.setDefaultPosition(0);
        picker.show();
    }

    @Override
    public void onDatePicked(int year, int month, int day) {
        // Pads month and day to two digits, e.g. 1990, 3, 7 gives "1990-03-07", the same shape
        // checkSfzh writes and checkRegisterMap strips of dashes.
        tv_onYearMonthDay.setText(year + String.format("-%02d", month) + String.format("-%02d", day));
    }

    @Override
    public void onOptionPicked(int position, Object item) {
        // Every picker is fed BasicCode lists, so the cast holds for all four cases.
        BasicCode optionBean = (BasicCode) item;
        switch (currentSelect) {
            case 1: {
                zjlxCode = optionBean.getCode();
                tv_idcardType.setText(optionBean.getName());
                // A new document type re-runs checkSfzh, so choosing type "1" fills sex and
                // birthday from the number already typed.
                checkSfzh(et_sfzh.getText().toString());
                break;
            }
            case 2: {
                sexCode = optionBean.getCode();
                tv_sex.setText(optionBean.getName());
                break;
            }
            case 3: {
                mzCode = optionBean.getCode();
                tv_nation.setText(optionBean.getName());
                break;
            }
            case 4: {
                jzzqxCode = optionBean.getCode();
                tv_jzzqx.setText(optionBean.getName());
                break;
            }
        }
    }

    /**
     * The button stays disabled while this runs, so repeated taps are ignored, and every early
     * return re-enables it. A phone must be 11 characters starting with "1"; a 10-character entry
     * fails.
     */
    private void getVerifyCode() {
        btn_getCode.setEnabled(false);
        String phone = et_phone.getText().toString();
        if (TextUtils.isEmpty(phone) || !phone.startsWith("1") || phone.length() != 11) {
            CommonUtils.toast("请输入正确的手机号码");
            btn_getCode.setEnabled(true);
            return;
        }
        String userId = et_sfzh.getText().toString();
        if (TextUtils.isEmpty(userId)) {
            CommonUtils.toast("请输入正确的证件号码");
            btn_getCode.setEnabled(true);
            return;
        }
        // Numbers not starting with "43" need a residence status; for those that do, the status is
        // cleared and sent as an empty string.
        if (!userId.startsWith("43") && TextUtils.isEmpty(jzzqxCode)) {
            CommonUtils.toast("请选择居住证状态");
            btn_getCode.setEnabled(true);
            return;
        }

        if (userId.startsWith("43")) {
            jzzqxCode = "";
        }

        showProgress(true);

        Map<String, Object> map = new HashMap<>();
        map.put("sjh", phone);
        map.put("sfzh", userId);
        map.put("jzzqx", jzzqxCode);

        RequestHelper.getInstance().getRegisterVerifyCode(CommonUtils.generateRequestBody(map, ""),
                new ServerCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        showProgress(false);
                        btn_getCode.setEnabled(true);
                        CommonUtils.toast("验证码已发送, 请注意查收");
                        btn_getCode.setEnabled(false);
                        // The button ends disabled and the countdown starts; CodeCountDownTimer
                        // re-enables it after 60 seconds. getCountDownTimer creates the timer on
                        // first use and reuses it afterwards.
                        getCountDownTimer().start();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        showProgress(false);
                        // On error the button is enabled again at once, with no countdown.
                        btn_getCode.setEnabled(true);
                        CommonUtils.toast(msg);
                    }
                });
    }

    /**
     * Whether the password and confirmation fields are masked; each tap of an eye icon flips one
     * of these flags.
     */
    private boolean isCovered = true;
    private boolean isConfirmCovered = true;

    /**
     * Requires checkRegisterMap to pass first, since registerUser sends the registerMap it fills.
     * The body's success flag, not its Boolean value, decides whether registerUser runs; a failed
     * body shows its message, and a network failure only hides the spinner.
     */
    private void getRegisterStatus() {
        if (!checkRegisterMap()) {
            return;
        }

        String phone = et_phone.getText().toString();
        String userId = et_sfzh.getText().toString();

        showProgress(true);
        // Sends the ID number, phone and document type code for the status check.
        ApiManager.getInstance().getRegisterService().getRegisterStatus(userId, phone, zjlxCode).enqueue(new Callback<BaseResponse<Boolean>>() {
            @Override
            public void onResponse(Call<BaseResponse<Boolean>> call, Response<BaseResponse<Boolean>> response) {
                showProgress(false);
                if (response.body() != null && response.body().isSuccess()) {
                    registerUser();
                } else if (response.body() != null) {
                    CommonUtils.toast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Boolean>> call, Throwable t) {
                t.printStackTrace();
                showProgress(false);
            }
        });
    }

    /**
     * Checks fields in a fixed order and toasts only the first failure. Only when every check
     * passes does it write all fields into registerMap and return true.
     */
    private boolean checkRegisterMap() {
        String phone = et_phone.getText().toString();
        if (TextUtils.isEmpty(phone) || !phone.startsWith("1") || phone.length() != 11) {
            CommonUtils.toast("请输入正确的手机号码");
            return false;
        }
        String userId = et_sfzh.getText().toString();
        if (TextUtils.isEmpty(userId)) {
            CommonUtils.toast("请输入证件号码");
            return false;
        }
        if (!userId.startsWith("43") && TextUtils.isEmpty(jzzqxCode)) {
            CommonUtils.toast("请选择居住证状态");
            return false;
        }
        String name = et_name.getText().toString();
        if (TextUtils.isEmpty(name)) {
            CommonUtils.toast("请输入姓名");
            return false;
        }

        String psw = et_psw.getText().toString();
        if (TextUtils.isEmpty(psw)) {
            CommonUtils.toast("请输入密码");
            return false;
        }

        // At least eight characters, then checkPassword needs an upper-case letter, a lower-case
        // letter and a digit, e.g. "Abcdefg1" passes and "abcdefg1" fails.
        if (!TextUtils.isEmpty(psw) && psw.length() < 8) {
            CommonUtils.toast("密码长度不能小于8位");
            return false;
        }

        if (!checkPassword(et_psw)) {
            CommonUtils.toast("密码需同时包含大小写字母与数字");
            return false;
        }

        String cpsw = et_cpsw.getText().toString();
        if (TextUtils.isEmpty(cpsw)) {
            CommonUtils.toast("请输入确认密码");
            return false;
        }

        if (!TextUtils.equals(psw, cpsw)) {
            CommonUtils.toast("密码不一致");
            return false;
        }

        String zjlx = zjlxCode;
        if (TextUtils.isEmpty(zjlx)) {
            CommonUtils.toast("请选择证件类型");
            return false;
        }

        String vcode = et_vcode.getText().toString();
        // The code must be exactly six characters.
        if (TextUtils.isEmpty(vcode) || vcode.length() != 6) {
            CommonUtils.toast("请输入正确的验证码");
            return false;
        }
        String sex = sexCode;
        if (TextUtils.isEmpty(sex)) {
            CommonUtils.toast("请选择性别");
            return false;
        }
        String mz = mzCode;
        if (TextUtils.isEmpty(mz)) {
            CommonUtils.toast("请选择民族");
            return false;
        }

        String csrq = tv_onYearMonthDay.getText().toString();
        // The placeholder text of the date label counts as no date chosen.
        if (TextUtils.isEmpty(csrq) || TextUtils.equals(csrq, "选择日期")) {
            CommonUtils.toast("请选择出生日期");
            return false;
        }

        // For document type "1", the number must be 18 characters with a digit at index 16, and
        // must agree with the chosen sex and birthday.
        if (TextUtils.equals(zjlx, "1")) {
            if (userId.length() != 18 || !Character.isDigit(userId.charAt(16))) {
                CommonUtils.toast("请输入正确的证件号码");
                return false;
            }
            // Removing dashes turns "1990-03-07" into "19900307", which is compared with
            // characters 7 to 14 of the number.
            String idCardDateStr = csrq.replaceAll("-", "");
            // 顺便判断有没有跟证件一致
            String sexStr;
            // Index 16 is the 17th character, a digit by the check above. Odd gives "1" and even
            // gives "2", e.g. "...7X" gives "1".
            if (Integer.parseInt(userId.substring(16, 17)) % 2 == 0) {
                sexStr = "2";
            } else {
                sexStr = "1";
            }
            if (!TextUtils.equals(sex, sexStr)) {
                CommonUtils.toast("性别与证件不符");
                return false;
            }
            String codeDate = userId.substring(6, 14);
            if (!TextUtils.equals(idCardDateStr, codeDate)) {
                CommonUtils.toast("出生日期与证件不符");
                return false;
            }
        }

        // This is checked after all fields, so a missing field is reported before the send-code
        // reminder.
        if (!isSendCode) {
            CommonUtils.toast("请先获取验证码");
            return false;
        }

        // Matches getVerifyCode: for numbers starting with "43" an empty residence status is sent.
        if (userId.startsWith("43")) {
            jzzqxCode = "";
        }

        registerMap.put("sjh", phone);
        registerMap.put("sfzh", userId);
        registerMap.put("jzzqx", jzzqxCode);
        registerMap.put("xm", name);
        registerMap.put("mm", psw);
        registerMap.put("qrmm", cpsw);
        registerMap.put("zjlxdm", zjlx);
        registerMap.put("dxyzm", vcode);
        registerMap.put("xbdm", sex);
        registerMap.put("mzdm", mz);
        registerMap.put("csrq", csrq);
        // CertifyId is always sent as an empty string.
        registerMap.put("CertifyId", "");

        return true;
    }

    /**
     * Scans each character once and sets a flag per kind; Character's Unicode checks mean
     * non-ASCII letters and digits count too.
     */
    private boolean checkPassword(EditText editText) {
        String str = editText.getText().toString();
        boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
        boolean isUpperCase = false;//大写
        boolean isLowerCase = false;//小写
        for (int i = 0; i < str.length(); i++) {
            if (Character.isDigit(str.charAt(i))) {
                isDigit = true;
            }
            if (Character.isUpperCase(str.charAt(i))) {
                isUpperCase = true;
            }
            if (Character.isLowerCase(str.charAt(i))) {
                isLowerCase = true;
            }
        }
        return isUpperCase && isLowerCase && isDigit;
    }

    /**
     * Adds the intent's file and digest as the nested "zj" object and posts the whole map. On
     * success it shows a toast, calls ArmsUtils.killAll and starts DomainLoginActivity. A failed
     * body only shows its message, and a network failure is only logged.
     */
    public void registerUser() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("fileBase64", fileBase64);
        jsonObject.put("fileMd5", fileMd5);

        registerMap.put("zj", jsonObject);

        ApiManager.getInstance().getRegisterService().userRegister(CommonUtils.generateRequestBody(registerMap, "")).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    CommonUtils.toast("注册成功");
                    ArmsUtils.killAll();
                    ArmsUtils.startActivity(DomainLoginActivity.class);
                } else if (response.body() != null) {
                    CommonUtils.toast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Log.e("test111", "fail" + t.getMessage());
            }
        });
    }

    /**
     * For type "1" with an 18-character number whose 17th character is a digit, fills sex and
     * birthday from the number. The residence-status row is toggled for any type.
     */
    private void checkSfzh(String nSfzh) {
        if (!TextUtils.isEmpty(zjlxCode) && TextUtils.equals(zjlxCode, "1")) {
            if (nSfzh.length() == 18 && Character.isDigit(nSfzh.charAt(16))) {
                String sexStr;
                // Same parity rule as checkRegisterMap, so a sex filled in here always passes that
                // check.
                if (Integer.parseInt(nSfzh.substring(16, 17)) % 2 == 0) {
                    sexStr = "2";
                    sexCode = sexStr;
                    tv_sex.setText("女");
                } else {
                    sexStr = "1";
                    sexCode = sexStr;
                    tv_sex.setText("男");
                }

                // Characters 7 to 14, e.g. "19900307", become "1990-03-07": inserting at 4 gives
                // "1990-0307", then inserting at 7 gives "1990-03-07".
                StringBuilder dateBuilder = new StringBuilder(nSfzh.substring(6, 14));
                dateBuilder.insert(4, "-");
                dateBuilder.insert(7, "-");
                tv_onYearMonthDay.setText(dateBuilder.toString());
            }
        }

        // Fewer than four characters leave both rows as they were, so deleting back to three
        // characters keeps the last state.
        if (!TextUtils.isEmpty(nSfzh) && nSfzh.length() >= 4) {
            if (!nSfzh.startsWith("43")) {
                llTip.setVisibility(View.VISIBLE);
                jzzqx_layout.setVisibility(View.VISIBLE);
            } else {
                llTip.setVisibility(View.GONE);
                jzzqx_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only afterTextChanged does work; it runs checkSfzh after every edit of the ID field.
     */
    private TextWatcher sfzhWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            checkSfzh(s.toString());
        }
    };

    /**
     * Created on first use by getCountDownTimer, then cancelled and cleared in onDestroy.
     */
    private CountDownTimer countDownTimer;

    private final int countDownInterval = 1000;

    private CountDownTimer getCountDownTimer() {
        if (countDownTimer == null) {
            // 60,000 ms in total, ticking every 1,000 ms.
            countDownTimer = new CodeCountDownTimer(this,
                    1000 * 60, //总计时时长
                    countDownInterval);//计时间隔
        }
        return countDownTimer;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls on a timer that holds this activity
        // and updates its button.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
