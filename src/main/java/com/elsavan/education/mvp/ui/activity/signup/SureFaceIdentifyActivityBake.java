/*
 * Runs a phone-then-face identity check before an order is submitted. initData reads extras and
 * the SDK metaInfo. A valid phone and SMS code go to applyVerifyCode, and success chains into
 * checkOrderInfo, which returns a certifyId and a type that picks faceVerify or faceCompare. A
 * passing face result triggers commit(certifyId), which sends a signed request and on success
 * stores the sign-up status and leaves the screen. The phone field set in commit() and metaInfo
 * set in initData are shared by later steps, so initData must run before checkOrderInfo.
 */
package com.elsavan.education.mvp.ui.activity.signup;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.identity.platform.api.IdentityCallback;
import com.aliyun.identity.platform.api.IdentityPlatform;
import com.aliyun.identity.platform.api.IdentityResponse;
import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.mvp.model.entity.responsebody.CheckOrderBean;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.RSAEncryptionUtils;
import com.elsavan.education.utils.SHA256Utils;
import com.elsavan.education.utils.SpUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every network step runs through enqueue callbacks, and a step starts the next only from its
 * success branch, so a failure anywhere stops the chain with a toast.
 */
public class SureFaceIdentifyActivityBake extends CustomNormalBaseActivity {
    @BindView(R.id.tvPageTitle)
    TextView tvPageTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvTipText)
    TextView tvTipText;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etVerCode)
    EditText etVerCode;
    @BindView(R.id.btnGetCode)
    Button btnGetCode;
    @BindView(R.id.llVerCode)
    LinearLayout llVerCode;
    @BindView(R.id.cbAgree)
    CheckBox cbAgree;
    @BindView(R.id.tvBtn)
    TextView tvBtn;

    /**
     * Comes from the "name" extra and is shown highlighted in the tip text.
     */
    private String name;
    /**
     * Filled once in initData and later sent unchanged as a parameter of checkOrderInfo.
     */
    private String metaInfo;
    private String cityCode = "";
    private String placeCode = "";
    /**
     * Set by commit() before validation and reused by checkOrderInfo and commit(certifyId), so
     * those steps see the number that passed the SMS check.
     */
    private String phone;
    /**
     * Only read as tag + 1, so the success path writes 6 + 1 = 7.
     */
    private int tag = 6;
    private int status;

    /**
     * Created lazily by getCountDownTimer and then reused, so each successful code request
     * restarts the same timer.
     */
    private CountDownTimer countDownTimer;
    private final int countDownInterval = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        name = getIntent().getStringExtra("name");
        cityCode = getIntent().getStringExtra("cityCode");
        // placeCode is needed later by checkOrderInfo, the signature string and the final request
        // body.
        placeCode = getIntent().getStringExtra("placeCode");

        // The SDK is installed with this activity before metaInfo is read and before any face call
        // is made.
        IdentityPlatform.getInstance().install(this);
        //获取通用参数
        metaInfo = IdentityPlatform.getMetaInfo(this);
        tvPageTitle.setText("人脸识别");

        String pre = "人脸识别验证你的身份信息，请确保为  <font color='#348FF5'><b><big>";
        String post = "</big></b></font>  本人操作";
        // The name sits inside the font, bold and big tags, so only it is drawn in the blue,
        // larger style.
        String html = pre + name + post;
        tvTipText.setText(Html.fromHtml(html));

        // tvBtn is enabled exactly while the agreement box is checked; before the first toggle its
        // state comes from the layout.
        cbAgree.setOnCheckedChangeListener((compoundButton, b) -> tvBtn.setEnabled(b));
    }

    @OnClick({R.id.ivBack, R.id.btnGetCode, R.id.tvBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                // The refusal request is only enqueued and the screen finishes at once, so its
                // result can arrive after the screen has gone and only shows a toast.
                refuseFace();
                finish();
                break;
            case R.id.btnGetCode:
                // Disabled before the request starts so repeated taps cannot send twice;
                // requestVerCode enables it again when the number is invalid or the request fails.
                btnGetCode.setEnabled(false);
                requestVerCode();
                break;
            case R.id.tvBtn:
                commit();
                break;
        }
    }

    private void commit() {
        phone = etPhone.getText().toString();
        String verCode = etVerCode.getText().toString();
        // A number passes only if it has exactly 11 characters and starts with "1"; for example,
        // "13" plus nine more characters passes, while a 10-character number fails.
        if (TextUtils.isEmpty(phone) || !phone.startsWith("1") || phone.length() != 11) {
            CommonUtils.toast("请输入正确的手机号码");
            return;
        }

        // The code must be exactly 6 characters long, so 5 or 7 characters are rejected with a
        // toast.
        if (TextUtils.isEmpty(verCode) || verCode.length() != 6) {
            CommonUtils.toast("验证码无效");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("xsjh", phone);
        params.put("xdxyzm", verCode);


        showProgress(true);
        ApiManager.getInstance().commonService().applyVerifyCode(CommonUtils.generateRequestBody(params)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                showProgress(false);
                // A non-2xx reply toasts the HTTP message, and a 2xx reply whose body reports
                // failure toasts that message. A 2xx reply with no body just returns with no
                // toast.
                if (!response.isSuccessful() || response.body() == null || !response.body().isSuccess()) {
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                    } else if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                    return;
                }
                // The phone is saved as "realPhone" only after the server has accepted the code,
                // and only then does the order check start.
                SpUtils.put(mContext, "realPhone", phone);
                checkOrderInfo();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });

    }

    private void requestVerCode() {
        String phoneNumber = etPhone.getText().toString();
        if (TextUtils.isEmpty(phoneNumber) || !phoneNumber.startsWith("1") || phoneNumber.length() != 11) {
            CommonUtils.toast("请输入正确的手机号码");
            btnGetCode.setEnabled(true);
            return;
        }

        showProgress(true);
        Map<String, Object> params = new HashMap<>();
        params.put("xsjh", phoneNumber);

        ApiManager.getInstance().commonService().getRealVerifyCode(CommonUtils.generateRequestBody(params)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                showProgress(false);
                // The binding's unbind sets btnGetCode to null, so a reply that arrives after the
                // screen is torn down returns here instead of touching the view.
                if (btnGetCode == null) return;
                btnGetCode.setEnabled(true);
                if (!response.isSuccessful() || response.body() == null || !response.body().getResult().isSuccess()) {
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                    } else if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                    return;
                }
                CommonUtils.toast("验证码已发送, 请注意查收");
                // The button is disabled again right after being enabled, and the countdown keeps
                // it locked until onFinish.
                btnGetCode.setEnabled(false);
                getCountDownTimer().start();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showProgress(false);
                if (btnGetCode == null) return;
                btnGetCode.setEnabled(true);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }


    /**
     * No progress indicator and no follow-up step; the only effect seen here is a toast on
     * failure.
     */
    private void refuseFace() {
        ApiManager.getInstance().commonService().refuseFace().enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                if (!response.isSuccessful() || response.body() == null || !response.body().isSuccess()) {
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                    } else if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }


    private void checkOrderInfo() {
        Log.e("abc", "获取metaInfo: " + metaInfo);
        showProgress(true);
        // Sends the place code, the SDK metaInfo and the verified phone, and gets back a
        // CheckOrderBean with the certifyId and the check type.
        ApiManager.getInstance().commonService().checkOrderInfo(placeCode, metaInfo, phone).enqueue(new Callback<BaseResponse<CheckOrderBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<CheckOrderBean>> call, Response<BaseResponse<CheckOrderBean>> response) {
                showProgress(false);
                if (!response.isSuccessful() || response.body() == null || !response.body().isSuccess() ) {
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                    } else if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                    return;
                }
                CheckOrderBean orderCheck = response.body().getResponse();
                // An htlx of "0" runs faceVerify; any other value falls through to faceCompare.
                // Both paths use the same certifyId and end in commit(certifyId).
                if (orderCheck.getHtlx().equals("0")) {
                    //人脸核身
                    faceIdentify(orderCheck.getCertifyId());
                    return;
                }

                //人脸比对
                faceCompare(orderCheck.getCertifyId());

            }

            @Override
            public void onFailure(Call<BaseResponse<CheckOrderBean>> call, Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    private void faceCompare(String certifyId) {
        Log.e("abc", "人脸比对获取certifyId: " + certifyId);
        Map<String, String> params = new HashMap<>();
        // Same single option map as faceIdentify, so both face flows start the SDK with identical
        // settings.
        params.put("kIdentityParamKeyShowBlbumIcon", "NO");
        IdentityPlatform.getInstance().faceCompare(certifyId, params, new IdentityCallback() {
            @Override
            public boolean response(IdentityResponse identityResponse) {
                // Only result code 1000 moves on to the final submission; every other code just
                // shows the failure toast, and the user must press tvBtn again to restart the
                // chain.
                if (1000 == identityResponse.code) {
                    CommonUtils.toast("人脸认证通过");
                    commit(certifyId);
                } else {
                    CommonUtils.toast("人脸认证失败");
                }
                return true;
            }
        });
    }

    private void faceIdentify(String certifyId) {
        Log.e("abc", "人脸核身获取certifyId: " + certifyId);
        Map<String, String> params = new HashMap<>();
        params.put("kIdentityParamKeyShowBlbumIcon", "NO");
        IdentityPlatform.getInstance().faceVerify(certifyId, params, new IdentityCallback() {
            @Override
            public boolean response(IdentityResponse identityResponse) {
                if (1000 == identityResponse.code) {
                    CommonUtils.toast("人脸认证通过");
                    commit(certifyId);
                } else {
                    CommonUtils.toast("人脸认证失败");
                }
                return true;
            }
        });
    }

    /**
     * This overload of commit takes a certifyId and makes the final submission after a face check
     * passes; the no-argument commit() handles the phone and code step.
     */
    private void commit(String certifyId) {
        showProgress(true);
        Map<String, Object> params = new HashMap<>();
        // The key name "imgBase64" is kept as it stands, though its value is the certifyId.
        params.put("imgBase64", certifyId);
        params.put("Bmddm", placeCode);
        params.put("qtlxdh", phone);

        // The signature text is the SHA-256 of the certifyId, then the phone, then the place code,
        // joined by "|". For example, it reads as hash|phone|placeCode.
        String signStr = SHA256Utils.sha256String(certifyId) + "|" + phone + "|" + placeCode;
        // The joined text is encrypted with the public key read from the "public_key.pem" asset
        // name. The result is sent as "sign".
        params.put("sign", RSAEncryptionUtils.encryptWithPublicKey(mContext, signStr, "public_key.pem"));


        ApiManager.getInstance().commonService().applyOrderInfo(CommonUtils.generateRequestBody(params, "")).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                showProgress(false);
                if (!response.isSuccessful() || response.body() == null || !response.body().isSuccess()) {
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                    } else if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                    return;
                }
                // The status is stored as the string "7", since "" + (6 + 1) gives "7", and the
                // same value goes into status.
                SpUtils.put(SureFaceIdentifyActivityBake.this,"signupstatus",""+(tag+1));
                status = tag+1;
                // The dialog text comes from getResult().getMsg() rather than getMsg(). Only
                // confirming it moves on to SeeInfoActivity.
                CommonUtils.showDialogHint(SureFaceIdentifyActivityBake.this, response.body().getResult().getMsg(), "提示", "确定", true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArmsUtils.startActivity(SeeInfoActivity.class);
                        // OrderPlaceActivity.instance is null once that screen is destroyed;
                        // then only this screen finishes.
                        if (OrderPlaceActivity.instance != null) {
                            OrderPlaceActivity.instance.finish();
                        }
                        finish();


                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    private CountDownTimer getCountDownTimer() {
        if (countDownTimer == null) {
            // The timer runs 60000 ms with a 1000 ms tick, so at most about 60 ticks fire before
            // onFinish.
            countDownTimer = new CountDownTimer(60000, countDownInterval) {
                @Override
                public void onTick(long l) {
                    if (btnGetCode == null) return;
                    // The remaining time is shown in whole seconds with integer division; for
                    // example, l = 59400 shows 59.
                    btnGetCode.setText(l / 1000 + "秒后重发");
                    btnGetCode.setEnabled(false);
                    btnGetCode.setClickable(false);
                    btnGetCode.setTextColor(getResources().getColor(R.color._BCBCBC));
                }

                @Override
                public void onFinish() {
                    // The same null guard as onTick, because the timer can still fire after unbind
                    // has cleared the fields.
                    if (btnGetCode == null) return;
                    // Restores the label, the color and clickability, so the user can request a
                    // new code.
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
    public int initView(@Nullable Bundle savedInstanceState) {
        // Returns the layout whose view ids the binding class looks up.
        return R.layout.activity_sure_face_identify;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
