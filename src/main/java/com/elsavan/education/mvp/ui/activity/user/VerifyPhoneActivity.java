/*
 * Lets the user replace a bound phone number, or bind one when isResetPhone is false, by entering
 * SMS codes for both the current and the new number. Each get-code button validates its number and
 * sends one request. On success it starts its own 60-second countdown, which locks the button; the
 * two timers are cached in separate fields and cancelled in onDestroy. One shared text watcher
 * keeps the save button enabled only while all four inputs are non-empty. commit then sends both
 * numbers and both codes in one request and either forces a fresh login or moves on to the main
 * screen.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.mvp.ui.activity.MainActivity;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.SpUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 修改或绑定手机号
 */
public class VerifyPhoneActivity extends CustomNormalBaseActivity {

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.btnGetCode)
    Button btnGetCode;
    @BindView(R.id.etNewVerCode)
    EditText etNewVerCode;
    @BindView(R.id.etNewPhone)
    EditText etNewPhone;
    @BindView(R.id.btnSavePhone)
    Button btnSavePhone;
    @BindView(R.id.llVerCode)
    LinearLayout llVerCode;
    @BindView(R.id.llNewVerCode)
    LinearLayout llNewVerCode;
    @BindView(R.id.tv_phoneTitle)
    TextView tv_phoneTitle;
    @BindView(R.id.ll_changeHint)
    LinearLayout ll_changeHint;
    @BindView(R.id.etVerCode)
    EditText etVerCode;
    @BindView(R.id.btnGetNewCode)
    Button btnGetNewCode;
    @BindView(R.id.ivBack)
    ImageView ivBack;

    /**
     * 倒计时定时器
     */
    private CountDownTimer countDownTimer;
    /**
     * 新手机号验证码的倒计时定时器
     */
    private CountDownTimer newCountDownTimer;
    //是否修改手机号,用于共用Activity
    boolean isResetPhone = true;


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_verify_phone;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Sets the title, back icon and hint from isResetPhone before any input is wired, so the
        // mode must already be set when initData runs.
        showSetOrChangeView();

        // All four inputs share one watcher; textWatcher is a field initialized at construction,
        // so it already exists here even though it is declared further down.
        etPhone.addTextChangedListener(textWatcher);
        etVerCode.addTextChangedListener(textWatcher);
        CommonUtils.setInputToPhone(etPhone);
        CommonUtils.setInputToVCode(etVerCode);

        etNewPhone.addTextChangedListener(textWatcher);
        etNewVerCode.addTextChangedListener(textWatcher);

        CommonUtils.setInputToPhone(etNewPhone);
        CommonUtils.setInputToVCode(etNewVerCode);
    }

    /**
     * No Dagger component is built for this screen; its requests go straight through ApiManager.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so that binding finds the views in whatever content the base
        // class has set.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btnGetCode, R.id.btnGetNewCode, R.id.btnSavePhone, R.id.ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnGetCode:
                // Disabling the button before the request stops repeated taps from sending several
                // codes; requestVerCode re-enables it on invalid input or when the call ends.
                btnGetCode.setEnabled(false);
                requestVerCode();
                break;
            case R.id.btnGetNewCode:
                btnGetNewCode.setEnabled(false);
                requestNewVerCode();
                break;
            case R.id.btnSavePhone:
                commit();
                break;
            case R.id.ivBack:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 绑定手机号提交所有的填写信息
     */
    private void commit() {
        // Reads all four inputs fresh; only the two code lengths are checked below, and the phone
        // numbers are not validated again.
        String phone = etPhone.getText().toString();
        String verCode = etVerCode.getText().toString();
        String newPhone = etNewPhone.getText().toString();
        String newVerCode = etNewVerCode.getText().toString();

        //格式校验
        if (verCode.length() != 6) {
            CommonUtils.toast("验证码无效");
            return;
        }
        //格式校验
        if (newVerCode.length() != 6) {
            CommonUtils.toast("验证码无效");
            return;
        }
        // CommonUtils turns this map of both numbers and both codes into the request body.
        HashMap<String, String> map = new HashMap<>();
        map.put("sjh", phone);
        map.put("dxyzm", verCode);
        map.put("xsjh", newPhone);
        map.put("xdxyzm", newVerCode);
        ApiManager.getInstance()
                .commonService()
                .changePhone(CommonUtils.generateRequestBody(map))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // HTTP success alone is not enough: the body's own isSuccess flag decides,
                        // and otherwise its message is shown.
                        if (response.isSuccessful()) {
                            BaseResponse baseResponse = response.body();
                            if (Objects.requireNonNull(baseResponse).isSuccess()) {
                                //isLogin,needSetPhone
                                SpUtils.put(mContext, "isLogin", true);
                                SpUtils.put(mContext, "needSetPhone", false);
                                // In change mode the stored user info is cleared and every
                                // activity killed, so the user must log in again; in bind mode the
                                // user goes on to the main screen.
                                if (isResetPhone) {
                                    CommonUtils.toast("修改手机号成功，请重新登录");
                                    CommonUtils.clearUserInfo(VerifyPhoneActivity.this);
                                    ArmsUtils.killAll();
                                    ArmsUtils.startActivity(DomainLoginActivity.class);
                                } else {
                                    CommonUtils.toast("手机号码设置成功");
                                    ArmsUtils.startActivity(MainActivity.class);
                                    finish();
                                }

                            } else CommonUtils.toast(baseResponse.getMsg());
                        } else CommonUtils.toast(response.message());
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // The save button was never disabled by commit, so after a failure the
                        // user can submit again.
                        CommonUtils.toast(t.getMessage());
                    }
                });
    }

    /**
     * 请求发送验证码到当前手机号
     */
    private void requestVerCode() {
        String phone = etPhone.getText().toString();
        // Accepts only 11 characters starting with 1; a 10-character value, one starting with 2 or
        // an empty field is rejected before any request is sent.
        if (TextUtils.isEmpty(phone) || !phone.startsWith("1") || phone.length() != 11) {
            CommonUtils.toast("请输入正确的手机号码");
            btnGetCode.setEnabled(true);
            return;
        }

        // The progress indicator appears only after validation passes, and both callbacks hide it
        // again.
        showProgress(true);
        HashMap<String, String> map = new HashMap<>();
        map.put("sjh", phone);
        ApiManager.getInstance()
                .commonService()
                .getVerifyCode(CommonUtils.generateRequestBody(map))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        showProgress(false);
                        // Re-enabling on every response lets a failed send be retried; on success
                        // the button is disabled again right away and the countdown takes over.
                        btnGetCode.setEnabled(true);
                        // A successful HTTP response with no body matches none of the branches, so
                        // nothing is shown and the button stays enabled.
                        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                            CommonUtils.toast("当前手机号验证码已发送, 请注意查收");
                            btnGetCode.setEnabled(false);
                            // false selects the current-number timer, and the new-number request
                            // uses the other one, so the two buttons count down independently.
                            getCountDownTimer(false).start();

                        } else if (!response.isSuccessful()) {
                            CommonUtils.toast(response.message());
                        } else if (response.body() != null && !response.body().isSuccess()) {
                            CommonUtils.toast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        showProgress(false);
                        btnGetCode.setEnabled(true);
                        // A failed call restores the button without starting a countdown.
                        CommonUtils.toast(t.getLocalizedMessage());
                    }
                });

    }

    /**
     * 请求发送验证码到新手机号
     */
    private void requestNewVerCode() {
        // Applies the same checks as requestVerCode to the new number, then sends it under a
        // different key to a different endpoint.
        String phone = etNewPhone.getText().toString();
        if (TextUtils.isEmpty(phone) || !phone.startsWith("1") || phone.length() != 11) {
            CommonUtils.toast("请输入正确的手机号码");
            btnGetNewCode.setEnabled(true);
            return;
        }
        showProgress(true);
        HashMap<String, String> map = new HashMap<>();
        map.put("xsjh", phone);
        ApiManager.getInstance()
                .commonService()
                .getNewVerifyCode(CommonUtils.generateRequestBody(map))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        showProgress(false);
                        btnGetNewCode.setEnabled(true);
                        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                            CommonUtils.toast("新手机号验证码已发送, 请注意查收");
                            btnGetNewCode.setEnabled(false);
                            getCountDownTimer(true).start();

                        } else if (!response.isSuccessful()) {
                            CommonUtils.toast(response.message());
                        } else if (response.body()!=null&&!response.body().isSuccess()) {
                            CommonUtils.toast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        showProgress(false);
                        btnGetNewCode.setEnabled(true);
                        CommonUtils.toast(t.getLocalizedMessage());
                    }
                });

    }

    /**
     * Tick length in milliseconds; the countdown runs for sixty of these, and the same value turns
     * the remaining milliseconds into whole seconds.
     */
    private final int countDownInterval = 1000;

    /**
     * Created once per button and reused: the current-number request drives btnGetCode's timer,
     * the new-number request btnGetNewCode's.
     */
    private CountDownTimer getCountDownTimer(boolean isNew) {
        // Looks up the cached timer for the chosen button; a new one is built only on first use,
        // and later successful requests call start on the same instance.
        CountDownTimer timer = isNew ? newCountDownTimer : countDownTimer;
        if (timer == null) {
            // Runs for 60 × 1000 = 60000 ms and ticks every 1000 ms.
            timer = new CountDownTimer(60 * countDownInterval, countDownInterval) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The button is chosen from isNew on each tick, and the null check skips the
                    // update once the field is no longer bound.
                    Button button = isNew ? btnGetNewCode : btnGetCode;
                    if (button == null) return;
                    // Integer division gives whole seconds, so 59870 ms remaining is shown as 59
                    // followed by the resend text.
                    button.setText((millisUntilFinished / countDownInterval + "秒后重发"));
                    // Locking the button again on every tick keeps it unusable for the whole
                    // countdown.
                    button.setEnabled(false);
                    button.setClickable(false);
                    button.setTextColor(getResources().getColor(R.color._D6D6D6));
                    button.setBackground(getDrawable(R.drawable.reset_pwd_input_border));
                }

                @Override
                public void onFinish() {
                    Button button = isNew ? btnGetNewCode : btnGetCode;
                    if (button == null) return;
                    // On finish the button gets its retry label and green styling and accepts taps
                    // again.
                    button.setText("重新获取");
                    button.setTextColor(getResources().getColor(R.color.main_green_color));
                    button.setBackground(getDrawable(R.drawable.green_border_bg_5_r));
                    button.setEnabled(true);
                    button.setClickable(true);

                }
            };
            // Caching the instance in its field lets onDestroy find and cancel it.
            if (isNew) {
                newCountDownTimer = timer;
            } else {
                countDownTimer = timer;
            }
        }
        return timer;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        /*取消计时,释放资源*/
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (newCountDownTimer != null) {
            newCountDownTimer.cancel();
            newCountDownTimer = null;
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit in any of the four fields re-reads all of them, because the watcher does
            // not check which field changed.
            String phone = etPhone.getText().toString();
            String verCode = etVerCode.getText().toString();
            String newPhone = etNewPhone.getText().toString();
            String newVerCode = etNewVerCode.getText().toString();

            // Only emptiness is checked here; code length and phone format are left to commit and
            // the code requests.
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(verCode) || TextUtils.isEmpty(newPhone) || TextUtils.isEmpty(newVerCode)) {
                btnSavePhone.setEnabled(false);
            } else {
                btnSavePhone.setEnabled(true);
            }
        }
    };

    /**
     * 显示设置新手机号Or更改手机号
     */
    public void showSetOrChangeView() {
        // Change mode shows the back icon and change hint; bind mode hides both and uses the bind
        // title.
        if (isResetPhone) {
            tv_phoneTitle.setText("修改手机号码");
            ivBack.setVisibility(View.VISIBLE);
            ll_changeHint.setVisibility(View.VISIBLE);
        } else {
            tv_phoneTitle.setText("绑定手机号码");
            ivBack.setVisibility(View.GONE);
            ll_changeHint.setVisibility(View.GONE);
        }
    }

}
