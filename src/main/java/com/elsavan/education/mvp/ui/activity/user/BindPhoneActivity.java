/*
 * Lets the user bind a phone number to an account by requesting an SMS code and then submitting
 * the number and code. The number is sent with a stored verifyToken, and the bind request also
 * carries the account from the launching intent. One TextWatcher keeps the save button enabled
 * only while both fields hold text. requestVerCode checks the number, posts it, and on success
 * starts a 60-second countdown that locks the get-code button. commit checks the code length,
 * posts the bind request, and opens ResetInitialPwdActivity when the server returns true; a result
 * code of 3004 from either request closes this screen and opens DomainLoginActivity.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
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

import java.util.HashMap;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BindPhoneActivity extends CustomNormalBaseActivity {


    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etVerCode)
    EditText etVerCode;
    @BindView(R.id.btnGetCode)
    Button btnGetCode;
    @BindView(R.id.llVerCode)
    LinearLayout llVerCode;
    @BindView(R.id.btnSavePhone)
    Button btnSavePhone;

    /**
     * Read from shared preferences in initData, with "" as the default, and sent with both the
     * code request and the bind request.
     */
    private String verifyToken;
    /**
     * Taken from the launching intent's "account" extra, so it is null if the caller left it out;
     * it is sent in the bind request and forwarded to the next screen.
     */
    private String account;

    /**
     * Attached to both fields, so an edit in either one re-checks the save button; only
     * afterTextChanged does any work.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both fields are read directly because s is only the field that changed. For example,
            // phone "13800138000" with an empty code leaves the button disabled.
            String phone = etPhone.getText().toString();
            String verCode = etVerCode.getText().toString();
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(verCode)) {

                btnSavePhone.setEnabled(false);
            } else {
                btnSavePhone.setEnabled(true);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_set_phone_new;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        verifyToken = (String) SpUtils.get(mContext, "verifyToken", "");
        account = getIntent().getStringExtra("account");

        // The save button's state changes only on a text edit, so until the first edit it keeps
        // whatever state the layout gives it.
        etPhone.addTextChangedListener(textWatcher);
        etVerCode.addTextChangedListener(textWatcher);

        CommonUtils.setInputToPhone(etPhone);
        CommonUtils.setInputToVCode(etVerCode);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }


    /**
     * One handler serves three views; the binding class routes each view's debounced click
     * listener here.
     */
    @OnClick({R.id.btnGetCode, R.id.btnSavePhone, R.id.ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSavePhone:
                //Disable view for a while
                ViewUtils.disableViewForAWhile(view, 1000);
                commit();
                break;
            case R.id.btnGetCode:
                // Disabled before validation so repeated taps cannot send duplicate requests;
                // every failure path in requestVerCode enables it again.
                btnGetCode.setEnabled(false);
                requestVerCode();
                break;

            case R.id.ivBack:
                // Back opens the login screen explicitly instead of just returning to the previous
                // activity.
                ArmsUtils.startActivity(DomainLoginActivity.class);
                finish();
                break;
        }
    }

    private void commit() {
        String phone = etPhone.getText().toString();
        String verCode = etVerCode.getText().toString();
        // Only the length is checked here, so "12345" is rejected and "1234" is sent. The phone
        // field is not re-validated, but the button can only be enabled when it is non-empty.
        if (verCode.length() != 4) {
            CommonUtils.toast("验证码无效");
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("account", account);
        params.put("captchaCode", verCode);
        params.put("phoneNum", phone);
        params.put("verifyToken", verifyToken);
        RequestBody requestBody = CommonUtils.generateRequestBody(params);
        showProgress(true);
        ApiManager.getInstance().getLoginAttachService().bindPhone(requestBody).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // The progress view is hidden before any branch runs, so every outcome below
                // leaves it hidden.
                showProgress(false);
                if (response.isSuccessful()) {
                    BaseResponse baseResponse = response.body();
                    // Code 3004 is checked before isSuccess, so it wins even over a body that
                    // reports success.
                    if (baseResponse != null && baseResponse.getResult().getCode() == 3004) {
                        CommonUtils.toast("登录令牌已过期，请重新登录");
                        finish();
                        ArmsUtils.startActivity(DomainLoginActivity.class);
                        return;
                    }
                    if (baseResponse != null && baseResponse.isSuccess()) {
                        // The payload is cast to boolean. True moves on to resetting the password,
                        // false shows a dialog whose action returns to login, and a non-boolean
                        // payload would throw here.
                        boolean isBound = (boolean) baseResponse.getResponse();
                        if (isBound) {
                            Intent intent = new Intent(mContext, ResetInitialPwdActivity.class);
                            intent.putExtra("verifyToken", verifyToken);
                            intent.putExtra("phone", phone);
                            intent.putExtra("account", account);
                            intent.putExtra("verifyToken", verifyToken);
                            startActivity(intent);
                            finish();
                        } else {
                            CommonUtils.showHint(mContext, getString(R.string.reLogin_hint), "提示", "重新登录", v -> {
                                ArmsUtils.startActivity(DomainLoginActivity.class);
                                finish();
                            }, null);
                        }
                    } else {
                        // Falls back to the HTTP status message when the body is null.
                        CommonUtils.toast(baseResponse != null ? baseResponse.getMsg() : response.message());
                    }
                } else {
                    CommonUtils.toast(response.message());
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getMessage());
            }
        });
    }

    //request verify code
    private void requestVerCode() {
        String phone = etPhone.getText().toString();
        // Accepts only 11-character strings that begin with "1". "13800138000" passes, while a
        // 10-character string or one starting with "2" fails. The button is enabled again because
        // the click disabled it.
        if (TextUtils.isEmpty(phone) || !phone.startsWith("1") || phone.length() != 11) {
            CommonUtils.toast("请输入正确的手机号码");
            btnGetCode.setEnabled(true);
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("verifyToken", verifyToken);

        RequestBody requestBody = CommonUtils.generateRequestBody(params);
        showProgress(true);
        ApiManager.getInstance().getLoginAttachServiceV2().getBindPhoneVCode(requestBody).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                showProgress(false);
                // Enabled first so that every failure branch leaves it usable. The success branch
                // disables it again, and the countdown keeps it disabled.
                btnGetCode.setEnabled(true);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    CommonUtils.toast("验证码已发送, 请注意查收");
                    btnGetCode.setEnabled(false);
                    // getCountDownTimer returns the same instance each time, so a later start
                    // restarts the full 60 seconds.
                    getCountDownTimer().start();
                } else {
                    btnGetCode.setEnabled(true);
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                    } else if (response.body() != null && response.body().getResult().getCode() == 3004) {
                        CommonUtils.toast("登录令牌已过期，请重新登录");
                        finish();
                        ArmsUtils.startActivity(DomainLoginActivity.class);
                    } else if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // A network error re-enables the button so the user can ask again.
                showProgress(false);
                btnGetCode.setEnabled(true);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });

    }

    /**
     * Created lazily by getCountDownTimer and set back to null in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds per tick; the timer runs 60 ticks, 60000 ms in total.
     */
    private final int countDownInterval = 1000;


    /*
     * 获取倒计时器
     */
    private CountDownTimer getCountDownTimer() {
        if (countDownTimer == null) {
            // Runs 60 × 1000 = 60000 ms and ticks every 1000 ms. Integer division in onTick turns
            // millisUntilFinished 59999 into a "59" label.
            countDownTimer = new CountDownTimer(60 * countDownInterval, countDownInterval) {
                @Override
                public void onTick(long millisUntilFinished) {

                    // Skips the update if the button field has been cleared while the timer is
                    // still running.
                    if (btnGetCode == null) return;

                    btnGetCode.setText(millisUntilFinished / 1000 + "秒后重发");
                    // Disabling and making the button unclickable on every tick keeps it locked
                    // even if another path enabled it mid-countdown.
                    btnGetCode.setEnabled(false);
                    btnGetCode.setClickable(false);
                    btnGetCode.setTextColor(getResources().getColor(R.color._D6D6D6));

                }

                @Override
                public void onFinish() {

                    if (btnGetCode == null) return;

                    // Restores the label, colour and clickability so a new code can be requested.
                    btnGetCode.setText("重新获取");
                    btnGetCode.setTextColor(getResources().getColor(R.color.main_green_color));
                    btnGetCode.setEnabled(true);
                    btnGetCode.setClickable(true);
                }
            };
        }

        return countDownTimer;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled so no tick reaches the destroyed activity; set to null so a later
        // getCountDownTimer call would build a fresh timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
