/*
 * Lets a signed-in user close their account by requesting a verification code and then submitting
 * it. The code button calls getCode. On success, getCode disables the button and starts a shared
 * LogoffCountDownTimer, which relabels the button and finally re-enables it. The submit button
 * checks the input and calls logoff. On success, logoff wipes stored user and login data, calls
 * ArmsUtils.killAll and opens DomainLoginActivity. Every request is enqueued asynchronously and
 * reports errors as toasts, and onDestroy cancels the timer so no ticks arrive after the screen is
 * gone.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.SpUtils;
import com.elsavan.education.utils.ViewUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogoffActivity extends CustomNormalBaseActivity {
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.btnCode)
    Button btnCode;
    @BindView(R.id.tvLogoff)
    TextView tvLogoff;

    /**
     * Written only by getPhone's success callback, which also shows it in tvPhone.
     */
    private String phone;
    /**
     * Tick period in milliseconds; with the 60000 ms total used in getCountDownTimer, the button
     * label changes once per second.
     */
    private final int countDownInterval = 1000;
    private CountDownTimer countDownTimer;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_logoff;
    }

    @Override
    public void setupActivityComponent(@NonNull @NotNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initTitle();
        tvTitle.setText("注销账号");
        ivRight.setVisibility(View.GONE);

        // Shows the account stored under "user_account" in SpUtils, or an empty label if nothing
        // is stored there.
        tvPhone.setText((String) SpUtils.get(mContext, "user_account", ""));
    }

    //获取志愿者电话
    private void getPhone() {
        ApiManager.getInstance().commonService().getVolunteerPhone()
                .enqueue(new Callback<BaseResponse<String>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                        // Three outcomes. An HTTP success whose body reports success updates the
                        // label. An HTTP error toasts the status message. An HTTP success whose
                        // body reports failure toasts the server's message. A successful response
                        // with a null body shows nothing at all.
                        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()){
                            phone = response.body().getResponse();
                            tvPhone.setText(phone);
                        } else {
                            if (!response.isSuccessful()){
                                CommonUtils.toast(response.message());
                            } else {
                                if (response.body() != null && !response.body().isSuccess()){
                                    CommonUtils.toast(response.body().getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                        CommonUtils.toast(t.getLocalizedMessage());
                    }
                });
    }

    @OnClick({R.id.btnCode, R.id.tvLogoff})
    public void onViewClicked(View view) {
        // Applied to whichever view was tapped, before the switch dispatches on its id.
        ViewUtils.disableViewForAWhile(view, 1000);
        switch (view.getId()) {
            case R.id.btnCode:
                // Disabled at once so a second code request can't start while this one is in
                // flight; getCode's callbacks re-enable it.
                btnCode.setEnabled(false);
                getCode();
                break;
            case R.id.tvLogoff:
                String code = etCode.getText().toString();
                // An empty field stops here with a prompt and no request is sent; no other check
                // is made on the code's format.
                if (code.isEmpty()) {
                    CommonUtils.toast("请输入验证码");
                    return;
                }
                logoff(code);
                break;
        }
    }

    private void logoff(String code) {
        ApiManager.getInstance().commonService().logoff(
                code
        ).enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                // Same three-way handling as getPhone; only a body that reports success leads to
                // the local sign-out below.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()){
                    CommonUtils.toast("注销成功");
                    //退出登录
                    CommonUtils.clearUserInfo(LogoffActivity.this);
                    // Stored user and login data are cleared before ArmsUtils.killAll and the
                    // DomainLoginActivity start, so the account is signed out locally only after
                    // the server confirms.
                    CommonUtils.clearLoginInfo(LogoffActivity.this);

                    ArmsUtils.killAll();
                    ArmsUtils.startActivity(DomainLoginActivity.class);
                } else {
                    if (!response.isSuccessful()){
                        CommonUtils.toast(response.message());
                    } else {
                        if (response.body() != null && !response.body().isSuccess()){
                            CommonUtils.toast(response.body().getMsg());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    //获取验证码
    private void getCode(){
        ApiManager.getInstance().commonService().logoffCode()
                .enqueue(new Callback<BaseResponse<String>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                        // Re-enabled first so every outcome leaves the button usable; the success
                        // branch then disables it again for the countdown.
                        btnCode.setEnabled(true);
                        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()){
                            CommonUtils.toast("验证码已发送, 请注意查收");

                            // The timer keeps the button disabled and counts down, re-enabling it
                            // in onFinish after 60000 ms.
                            btnCode.setEnabled(false);
                            //倒计时
                            getCountDownTimer().start();

                        } else {
                            if (!response.isSuccessful()){
                                CommonUtils.toast(response.message());
                            } else {
                                if (response.body() != null && !response.body().isSuccess()){
                                    CommonUtils.toast(response.body().getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                        // A network failure re-enables the button for an immediate retry, with no
                        // countdown.
                        btnCode.setEnabled(true);
                        CommonUtils.toast(t.getLocalizedMessage());
                    }
                });
    }

    /**
     * Lazily creates one timer (60000 ms total, countDownInterval per tick) and reuses it for
     * later sends; after onDestroy clears the field, a call would build a new one.
     */
    private CountDownTimer getCountDownTimer() {
        if (countDownTimer == null) {
            countDownTimer = new LogoffCountDownTimer(this,60000,countDownInterval);
        }
        return countDownTimer;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks that would keep touching btnCode; nulling releases the
        // timer and its reference to this activity.
        if (countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
