/*
 * Lets a user who is not signed in reset a password using a phone number and an SMS code. Tapping
 * the get-code button checks the phone number, posts it under key "sjh" through ApiManager, and on
 * success starts a 60-second CountDownTimer that keeps the button disabled and shows the seconds
 * left. Tapping confirm checks the phone number, a six-character code, password strength and that
 * both passwords match, then posts all four values to resetPwd and finishes the screen on success.
 * No presenter is injected, so both requests run through Retrofit callbacks on this activity, and
 * onDestroy cancels the timer.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.utils.CommonUtils;
import com.jess.arms.di.component.AppComponent;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 忘记密码：短信验证码验证手机号后重置密码（无需登录）
 */
public class ForgetPasswordActivity extends CustomNormalBaseActivity {

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etVerCode)
    EditText etVerCode;
    @BindView(R.id.btnGetCode)
    Button btnGetCode;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.etConfirmPwd)
    EditText etConfirmPwd;

    /**
     * Created lazily by getCountDownTimer and reused for every send; cleared in onDestroy so no
     * tick reaches the destroyed screen.
     */
    private CountDownTimer countDownTimer;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initTitle();
        tvTitle.setText("忘记密码");
        ivRight.setVisibility(View.GONE);
    }

    /**
     * Left empty because this screen calls ApiManager directly and needs no injected presenter.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @OnClick({R.id.btnGetCode, R.id.btnConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnGetCode:
                // Disabled before validation so a second tap cannot start a parallel request;
                // every exit path of requestVerCode either enables it again or hands it to the
                // timer.
                btnGetCode.setEnabled(false);
                requestVerCode();
                break;
            case R.id.btnConfirm:
                commit();
                break;
        }
    }

    /**
     * 请求发送验证码到注册手机号
     */
    private void requestVerCode() {
        String phone = etPhone.getText().toString();
        // Accepts only 11 characters that start with "1"; a 10-character entry or one starting
        // with "0" is rejected here.
        if (TextUtils.isEmpty(phone) || !phone.startsWith("1") || phone.length() != 11) {
            CommonUtils.toast("请输入正确的手机号码");
            btnGetCode.setEnabled(true);
            return;
        }
        showProgress(true);
        HashMap<String, String> map = new HashMap<>();
        map.put("sjh", phone);
        ApiManager.getInstance().commonService().getVerifyCode(CommonUtils.generateRequestBody(map))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        showProgress(false);
                        // Re-enabled first so every server outcome leaves the button usable; only
                        // the success branch disables it again for the countdown.
                        btnGetCode.setEnabled(true);
                        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                            CommonUtils.toast("验证码已发送, 请注意查收");
                            btnGetCode.setEnabled(false);
                            getCountDownTimer().start();
                        } else if (!response.isSuccessful()) {
                            CommonUtils.toast(response.message());
                        } else if (response.body() != null) {
                            CommonUtils.toast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        showProgress(false);
                        btnGetCode.setEnabled(true);
                        CommonUtils.toast(t.getLocalizedMessage());
                    }
                });
    }

    /**
     * 校验后提交重置密码，密码规则同注册：不少于8位，同时包含大小写字母与数字
     */
    private void commit() {
        String phone = etPhone.getText().toString();
        String verCode = etVerCode.getText().toString();
        String pwd = etPwd.getText().toString();
        String confirmPwd = etConfirmPwd.getText().toString();
        if (TextUtils.isEmpty(phone) || !phone.startsWith("1") || phone.length() != 11) {
            CommonUtils.toast("请输入正确的手机号码");
            return;
        }
        // Only the length is checked here, so any six characters pass this step.
        if (verCode.length() != 6) {
            CommonUtils.toast("验证码无效");
            return;
        }
        // matches() must cover the whole string, hence the .* around each class. "Abcdefg1"
        // passes; "abcdefg1" fails for lack of a capital and "Abc12" fails on length.
        if (pwd.length() < 8 || !pwd.matches(".*[A-Z].*") || !pwd.matches(".*[a-z].*") || !pwd.matches(".*\\d.*")) {
            CommonUtils.toast("密码需不少于8位，且同时包含大小写字母与数字");
            return;
        }
        if (!pwd.equals(confirmPwd)) {
            CommonUtils.toast("两次密码不一致");
            return;
        }
        // Both passwords are sent, under "mm" and "qrmm", though they were already found equal
        // above.
        HashMap<String, String> map = new HashMap<>();
        map.put("sjh", phone);
        map.put("dxyzm", verCode);
        map.put("mm", pwd);
        map.put("qrmm", confirmPwd);
        // The progress indicator starts only after validation, so a rejected form never shows it.
        showProgress(true);
        ApiManager.getInstance().commonService().resetPwd(CommonUtils.generateRequestBody(map))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        showProgress(false);
                        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                            // 回到登录页用新密码登录
                            CommonUtils.toast("密码重置成功，请重新登录");
                            // Closing returns to whichever screen started this one.
                            finish();
                        } else if (!response.isSuccessful()) {
                            CommonUtils.toast(response.message());
                        } else if (response.body() != null) {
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
     * 60秒倒计时，结束前不可再次获取验证码
     */
    private CountDownTimer getCountDownTimer() {
        if (countDownTimer == null) {
            // 60 000 ms in total with a 1 000 ms interval gives about 60 ticks.
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // btnGetCode is set to null when the view binding is unbound, so a tick
                    // arriving after that returns without touching the view.
                    if (btnGetCode == null) return;
                    // millisUntilFinished is cut to whole seconds, so 59 400 ms shows as 59.
                    btnGetCode.setText(millisUntilFinished / 1000 + "秒后重发");
                    btnGetCode.setEnabled(false);
                }

                @Override
                public void onFinish() {
                    if (btnGetCode == null) return;
                    btnGetCode.setText("重新获取");
                    // After a successful send, the button becomes usable again only here.
                    btnGetCode.setEnabled(true);
                }
            };
        }
        return countDownTimer;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            // Cancelling stops pending ticks; setting the field to null lets a later
            // getCountDownTimer build a fresh timer.
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
