/*
 * Lets a student move their account to a new phone number. The screen collects the old number,
 * name, ID number, new number and an SMS code, and the save button stays enabled only while all
 * five fields are filled. The get-code button asks the server for an SMS code, then locks itself
 * for a 60-second countdown. Saving calls initLivenessLicense. A liveness result that arrives in
 * onActivityResult supplies a Base64 face image, which apply submits with the form fields and an
 * RSA-encrypted signature. On success the stored user info is cleared, ArmsUtils.killAll runs and
 * DomainLoginActivity is started.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.identity.platform.api.IdentityCallback;
import com.aliyun.identity.platform.api.IdentityPlatform;
import com.aliyun.identity.platform.api.IdentityResponse;
import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.ImageUtils;
import com.elsavan.education.utils.RSAEncryptionUtils;
import com.elsavan.education.utils.SHA256Utils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 修改学生手机号码
 */
public class ChangeStuPhoneActivity extends CustomNormalBaseActivity {
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etIdNo)
    EditText etIdNo;
    @BindView(R.id.etNewPhone)
    EditText etNewPhone;
    @BindView(R.id.etNewVerCode)
    EditText etNewVerCode;
    @BindView(R.id.btnGetNewCode)
    Button btnGetNewCode;
    @BindView(R.id.btnSavePhone)
    Button btnSavePhone;
    @BindView(R.id.tv_phoneTitle)
    TextView tv_phoneTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ll_changeHint)
    LinearLayout ll_changeHint;
    String certifyId;
    /**
     * Filled by initOCR from IdentityPlatform.getMetaInfo, after the platform has been installed
     * for this activity.
     */
    String metaInfo;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds per countdown tick, and also the unit of the 60-second total: 60 * 1000 = 60000
     * ms, and each tick shows the remaining milliseconds divided by 1000 as whole seconds.
     */
    private final int countDownInterval = 1000;

    boolean isResetPhone = true;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_change_stu_phone;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // All five fields share one watcher, so a change in any of them re-checks all five and
        // sets the save button's enabled state.
        etPhone.addTextChangedListener(textWatcher);
        etName.addTextChangedListener(textWatcher);
        etIdNo.addTextChangedListener(textWatcher);
        etNewPhone.addTextChangedListener(textWatcher);
        etNewVerCode.addTextChangedListener(textWatcher);

        /*设置输入手机时的监听*/
        CommonUtils.setInputToPhone(etPhone);
        CommonUtils.setInputToPhone(etNewPhone);
        CommonUtils.setInputToVCode(etNewVerCode);

        /*初始化*/
        initOCR();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the onViewClicked handler after the base activity's
        // onCreate has returned.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ivBack, R.id.btnGetNewCode, R.id.btnSavePhone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btnGetNewCode:
                // The button is disabled before the request so repeated taps cannot queue more SMS
                // requests. requestNewVerCode enables it again on every validation failure and
                // every reply, and disables it again while the countdown runs after a successful
                // send.
                btnGetNewCode.setEnabled(false);
                requestNewVerCode();
                break;
            case R.id.btnSavePhone:
                // The form is not submitted here; apply runs later, once a liveness result comes
                // back in onActivityResult.
                initLivenessLicense();
                break;
        }
    }

    public void initOCR() {
        // The platform is installed before getMetaInfo is read, and both steps run on each
        // initData call.
        IdentityPlatform.getInstance().install(this);
        metaInfo = IdentityPlatform.getMetaInfo(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Request code 100 carries the liveness result. Any other request code, or a result
            // code other than RESULT_OK, is ignored.
            case 100: {
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    String result = bundle.getString("result");
                    try {
                        // The extras hold a JSON string whose own "result" field is compared with
                        // the verify_success string resource. Any other value shows a
                        // liveness-failure toast and sends nothing.
                        final JSONObject jsonRoot = new JSONObject(result);
                        String code = jsonRoot.getString("result");
                        if (code.equals(getResources().getString(R.string.verify_success))) {
                            // The "image_best" bytes become the Base64 face image sent by apply;
                            // on any parse or cast exception nothing is sent and the check is
                            // reported as failed.
                            Map<String, Object> images = (Map<String, Object>) bundle.getSerializable("images");
                            byte[] bestArray = (byte[]) images.get("image_best");
                            String imgBase64 = ImageUtils.byteToBase64(bestArray);
                            apply(imgBase64);
                        } else {
                            CommonUtils.toast("活体检测失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CommonUtils.toast("活体检测失败");
                    }
                }
            }
        }
    }

    /**
     * Reads the EditTexts at call time, so whatever they hold after the liveness check is what
     * gets sent. ysjh takes the old number, xsjh the new number, dxyzm the SMS code, xm the name
     * and sfzh the ID number.
     */
    private void apply(String imgBase64) {
        showProgress(true);
        final String phone = etPhone.getText().toString();
        String xsjh = etNewPhone.getText().toString();
        Map<String, Object> params = new HashMap<>();
        params.put("ysjh", phone);
        params.put("xsjh", xsjh);
        params.put("dxyzm", etNewVerCode.getText().toString());
        params.put("xm", etName.getText().toString());
        params.put("imgBase64", imgBase64);
        params.put("sfzh", etIdNo.getText().toString());
        // The signature input is the SHA-256 of the image string, the old number and the new
        // number, joined by "|". For old "A" and new "B" it is hash|A|B, encrypted with the public
        // key read from public_key.pem.
        params.put("sign", RSAEncryptionUtils.encryptWithPublicKey(mContext, SHA256Utils.sha256String(imgBase64) + "|" + phone + "|" + xsjh, "public_key.pem"));

        // Both callbacks hide the progress shown above, so the spinner never outlives the request.
        ApiManager.getInstance().commonService().changeStuPhone(CommonUtils.generateRequestBody(params)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                showProgress(false);
                if (response.isSuccessful()) {
                    BaseResponse result = response.body();
                    // A 2xx reply can still report a business failure, and its msg is shown
                    // instead of the success path.
                    if (Objects.requireNonNull(result).isSuccess()) {
                        CommonUtils.toast("修改手机号成功，请重新登录");
                        // The toast asks the user to log in again, so the saved user info is
                        // cleared and ArmsUtils.killAll runs before DomainLoginActivity is
                        // started.
                        CommonUtils.clearUserInfo(ChangeStuPhoneActivity.this);
                        ArmsUtils.killAll();
                        ArmsUtils.startActivity(DomainLoginActivity.class);
                    } else {
                        CommonUtils.toast(result.getMsg());
                    }
                } else {
                    // A non-2xx reply shows the HTTP status message.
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

    /**
     * Runs the platform face comparison for certifyId with the album-icon option set to NO.
     * Response code 1000 is the only one treated as a pass, and the callback returns true in every
     * case.
     */
    private void faceCompare(String certifyId) {
        Log.e("abc", "人脸比对获取certifyId: " + certifyId);
        Map<String, String> extParams = new HashMap<>();
        extParams.put("kIdentityParamKeyShowBlbumIcon", "NO");
        IdentityPlatform.getInstance().faceCompare(certifyId, extParams, new IdentityCallback() {
            @Override
            public boolean response(IdentityResponse response) {
                if (1000 == response.code) {
                    CommonUtils.toast("人脸认证通过");
                    apply(certifyId);
                } else {
                    CommonUtils.toast("人脸认证失败");
                }
                return true;
            }
        });
    }


    /**
     * 获取验证码
     */
    private void requestNewVerCode() {
        // Checks run in order (old number, name, ID number, new number) and stop at the first
        // failure. Each failure shows a toast and re-enables the button that onViewClicked
        // disabled.
        String phone = etPhone.getText().toString();
        String userName = etName.getText().toString();
        String userId = etIdNo.getText().toString();
        String newPhone = etNewPhone.getText().toString();
        // A number passes only if it is 11 characters long and starts with "1". A 10-character
        // string or one starting with "2" fails. The characters after the first are not checked
        // for being digits.
        if (TextUtils.isEmpty(phone) || !phone.startsWith("1") || phone.length() != 11) {
            CommonUtils.toast("请输入正确的原手机号码");
            btnGetNewCode.setEnabled(true);
            return;
        }
        if (TextUtils.isEmpty(userName)) {
            CommonUtils.toast("请输入姓名");
            btnGetNewCode.setEnabled(true);
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            CommonUtils.toast("请输入身份证号");
            btnGetNewCode.setEnabled(true);
            return;
        }
        if (TextUtils.isEmpty(newPhone) || !newPhone.startsWith("1") || newPhone.length() != 11) {
            CommonUtils.toast("请输入正确的新手机号码");
            btnGetNewCode.setEnabled(true);
            return;
        }

        showProgress(true);
        // All four validated values go into one request, and the progress indicator stays up until
        // one of the callbacks below hides it.
        ApiManager.getInstance().commonService().getNewStuVerifyCode(phone, userName, userId, newPhone)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        showProgress(false);
                        // Enabled first so every outcome leaves the button usable, then disabled
                        // again at once on success while the countdown runs.
                        btnGetNewCode.setEnabled(true);
                        if (response.isSuccessful() && response.body() != null
                                && response.body().isSuccess()) {
                            CommonUtils.toast("新手机号验证码已发送, 请注意查收");
                            btnGetNewCode.setEnabled(false);
                            getCountDownTimer().start();
                        } else {
                            // A 2xx reply with a null body matches neither branch, so no toast is
                            // shown.
                            if (!response.isSuccessful()) {
                                CommonUtils.toast(response.message());
                            } else if (response.body() != null && !response.body().isSuccess()) {
                                CommonUtils.toast(response.body().getMsg());
                            }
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
     * Builds the timer lazily once and reuses it for later sends. onDestroy cancels it and sets
     * the field back to null.
     */
    private CountDownTimer getCountDownTimer() {
        if (null == countDownTimer) {
            // 60 ticks of 1000 ms, for a total of 60000 ms.
            countDownTimer = new CountDownTimer(60 * countDownInterval, countDownInterval) {
                @Override
                public void onTick(long l) {
                    // Skips the update once the button field is null, which is the state the view
                    // binding's unbind leaves it in.
                    if (btnGetNewCode == null) {
                        return;
                    }
                    // Whole seconds come from integer division: 45500 ms left gives 45 and shows
                    // "45秒后重发".
                    btnGetNewCode.setText((l / countDownInterval) + "秒后重发");
                    btnGetNewCode.setEnabled(false);
                    // Every tick turns off both enabled and clickable, and onFinish turns both
                    // back on along with the green text and border.
                    btnGetNewCode.setClickable(false);
                    btnGetNewCode.setTextColor(getResources().getColor(R.color._D6D6D6));
                    btnGetNewCode.setBackground(getDrawable(R.drawable.reset_pwd_input_border));
                }

                @Override
                public void onFinish() {
                    if (btnGetNewCode == null) {
                        return;
                    }
                    btnGetNewCode.setText("重新获取");
                    btnGetNewCode.setTextColor(getResources().getColor(R.color.main_green_color));
                    btnGetNewCode.setBackground(getDrawable(R.drawable.green_border_bg_5_r));
                    btnGetNewCode.setEnabled(true);
                    btnGetNewCode.setClickable(true);
                }
            };
        }

        return countDownTimer;
    }

    /**
     * Save is enabled only when all five fields are non-empty. Length and format are not checked
     * here, so a one-character SMS code still enables it.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String phone = etPhone.getText().toString();
            String name = etName.getText().toString();
            String idNo = etIdNo.getText().toString();
            String newPhone = etNewPhone.getText().toString();
            String newVerCode = etNewVerCode.getText().toString();
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(name) || TextUtils.isEmpty(idNo)
                    || TextUtils.isEmpty(newPhone) || TextUtils.isEmpty(newVerCode)) {
                btnSavePhone.setEnabled(false);
            } else {
                btnSavePhone.setEnabled(true);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending onTick and onFinish calls from touching the button after the
        // activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
