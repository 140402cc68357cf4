/*
 * Runs a sign-up identity step in which the user enters a phone number, requests an SMS code and
 * submits both. Once the server accepts them, the phone is saved and the liveness license step
 * begins. A liveness result that comes back to onActivityResult with request code 100 yields a
 * best image, which commit(String) sends as base64 together with the phone, the place code and an
 * RSA-encrypted signature. The phone field is shared state: only commit() assigns it, so
 * commit(String) relies on commit() having run first. The back button reports a refusal to the
 * server before closing. One lazily created ResendCountDownTimer locks the code button for 60
 * seconds after a code is sent.
 */
package com.elsavan.education.mvp.ui.activity.signup;

import android.content.Intent;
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
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.ImageUtils;
import com.elsavan.education.utils.RSAEncryptionUtils;
import com.elsavan.education.utils.SHA256Utils;
import com.elsavan.education.utils.SpUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.megvii.livenesslib.LivenessActivity;
import com.megvii.livenesslib.util.ConUtil;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SureFaceIdentifyActivity extends CustomNormalBaseActivity {

    @BindView(R.id.tvPageTitle)
    TextView tvPageTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvTipText)
    TextView tvTipText;
    /**
     * Package-private so ResendCountDownTimer can update it, and null-checked by that timer and by
     * the code-request callbacks before use.
     */
    @BindView(R.id.btnGetCode)
    Button btnGetCode;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etVerCode)
    EditText etVerCode;
    @BindView(R.id.tvBtn)
    TextView tvBtn;
    @BindView(R.id.llVerCode)
    LinearLayout llVerCode;
    @BindView(R.id.cbAgree)
    CheckBox cbAgree;

    private String metaInfo;
    /**
     * Device identifier from ConUtil, passed to the license manager's getContext and
     * takeLicenseFromNetwork calls in init().
     */
    private String uuid;
    private String name;
    /**
     * Assigned only in commit() from the input field, and read later by commit(String) for both
     * the request map and the signature; it stays null until commit() runs.
     */
    private String phone;
    /**
     * These empty defaults are replaced in initData by getStringExtra, which yields null when the
     * intent lacks the extra.
     */
    private String cityCode = "";
    private String placeCode = "";
    private CountDownTimer countDownTimer;
    /**
     * Base for the stored sign-up status: a successful order submission saves tag + 1, which is 7.
     */
    private int tag = 6;
    /**
     * One-second tick interval for the resend countdown.
     */
    private final int countDownInterval = 1000;
    private int status;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_sure_face_identify;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        uuid = ConUtil.getUUIDString(this);
        name = getIntent().getStringExtra("name");
        cityCode = getIntent().getStringExtra("cityCode");
        placeCode = getIntent().getStringExtra("placeCode");
        // The platform is installed before getMetaInfo is read from it.
        IdentityPlatform.getInstance().install(this);
        metaInfo = IdentityPlatform.getMetaInfo(this);

        tvPageTitle.setText("人脸识别");
        // The name is wrapped in font, bold and big tags, so Html.fromHtml shows it highlighted in
        // blue inside the tip.
        String tipText = "人脸识别验证你的身份信息，请确保为  <font color='#348FF5'><b><big>" + name + "</big></b></font>  本人操作";
        tvTipText.setText(Html.fromHtml(tipText));

        // The submit button's enabled state follows the agreement checkbox.
        cbAgree.setOnCheckedChangeListener((buttonView, isChecked) -> {
            tvBtn.setEnabled(isChecked);
        });
    }

    @OnClick({R.id.btnGetCode, R.id.ivBack, R.id.tvBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnGetCode:
                // Disabled before the request so repeated taps cannot send several code requests;
                // requestVerCode re-enables it on validation failure or when a response arrives.
                btnGetCode.setEnabled(false);
                requestVerCode();
                break;
            case R.id.tvBtn:
                commit();
                break;
            case R.id.ivBack:
                // The refusal call is only enqueued, and the activity finishes without waiting for
                // its result.
                refuseFace();
                finish();
                break;
        }
    }

    /**
     * Validates both inputs and asks the server to check the SMS code. On success it saves the
     * phone under realPhone and moves on to the liveness license step.
     */
    private void commit() {
        phone = etPhone.getText().toString();
        String verCode = etVerCode.getText().toString();

        // A valid phone is exactly 11 characters beginning with 1; the remaining characters are
        // not checked for digits.
        if (TextUtils.isEmpty(phone) || !phone.startsWith("1") || phone.length() != 11) {
            CommonUtils.toast("请输入正确的手机号码");
            return;
        }

        // The code must be exactly six characters long.
        if (TextUtils.isEmpty(verCode) || verCode.length() != 6) {
            CommonUtils.toast("验证码无效");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("xsjh", phone);
        map.put("xdxyzm", verCode);
        showProgress(true);
        ApiManager.getInstance().commonService().applyVerifyCode(CommonUtils.generateRequestBody(map))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        showProgress(false);
                        // Errors are shown in order: the HTTP message for a failed response, then
                        // the server's own message when the body reports failure. A successful
                        // HTTP response with a null body shows nothing.
                        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                            SpUtils.put(mContext, "realPhone", phone);
                            initLivenessLicense();
                        } else if (!response.isSuccessful()) {
                            CommonUtils.toast(response.message());
                        } else if (response.body() != null && !response.body().isSuccess()) {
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
     * Fetches a liveness license on a new background thread by registering the license manager and
     * requesting the license over the network for this device's uuid. A positive cached-license
     * check opens the liveness screen, and anything else shows an authorization-failure toast.
     */
    public void init() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Manager manager = new Manager(SureFaceIdentifyActivity.this);
                LivenessLicenseManager licenseManager = new LivenessLicenseManager(SureFaceIdentifyActivity.this);
                manager.registerLicenseManager(licenseManager);
                manager.getContext(uuid);
                manager.takeLicenseFromNetwork(uuid);

                // Only values above zero count as a usable license.
                long result = licenseManager.checkCachedLicense();
                if (result > 0) {
                    enterNextPage();
                } else {
                    CommonUtils.toast("授权失败,请重试");
                }
            }
        }).start();
    }

    private void enterNextPage() {
        // Request code 100 ties the liveness screen's result to the check in onActivityResult.
        Intent intent = new Intent(SureFaceIdentifyActivity.this, LivenessActivity.class);
        startActivityForResult(intent, 100);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result for request code 100 with RESULT_OK is handled; cancellations and other
        // request codes fall through without any action.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String result = bundle.getString("result");
            try {
                JSONObject resultObj = new JSONObject(result);
                // The result extra is a JSON string whose result field is compared with the
                // verify_success string resource.
                if (resultObj.getString("result").equals(getResources().getString(R.string.verify_success))) {
                    // The images extra is a serializable map; its image_best entry is a byte array
                    // that is converted to base64 and then submitted.
                    Map<String, Object> images = (Map<String, Object>) bundle.getSerializable("images");
                    commit(ImageUtils.byteToBase64((byte[]) images.get("image_best")));
                } else {
                    CommonUtils.toast("活体检测失败");
                }
            } catch (Exception e) {
                // Any parse, missing-key or cast exception is printed, and nothing else happens.
                e.printStackTrace();
            }
        }
    }

    /**
     * Validates the phone with the same rules as commit(), then requests an SMS code. The button
     * stays disabled only when the server accepts the request, and the countdown then starts.
     */
    private void requestVerCode() {
        String phoneNumber = etPhone.getText().toString();

        if (TextUtils.isEmpty(phoneNumber) || !phoneNumber.startsWith("1") || phoneNumber.length() != 11) {
            CommonUtils.toast("请输入正确的手机号码");
            btnGetCode.setEnabled(true);
            return;
        }

        showProgress(true);
        Map<String, String> map = new HashMap<>();
        map.put("xsjh", phoneNumber);
        ApiManager.getInstance().commonService().getRealVerifyCode(CommonUtils.generateRequestBody(map))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        showProgress(false);
                        // The callback can arrive after the views are gone, so a null button ends
                        // it early.
                        if (btnGetCode == null) {
                            return;
                        }
                        // Re-enabled first so that every failure path leaves the button usable;
                        // the success branch disables it again.
                        btnGetCode.setEnabled(true);
                        // Success here is read from the nested result object rather than from the
                        // body itself.
                        if (response.isSuccessful() && response.body() != null && response.body().getResult().isSuccess()) {
                            CommonUtils.toast("验证码已发送, 请注意查收");
                            btnGetCode.setEnabled(false);
                            // Reuses the single timer held by getCountDownTimer.
                            getCountDownTimer().start();
                        } else if (!response.isSuccessful()) {
                            CommonUtils.toast(response.message());
                        } else if (response.body() != null && !response.body().isSuccess()) {
                            CommonUtils.toast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        showProgress(false);
                        if (btnGetCode == null) {
                            return;
                        }
                        btnGetCode.setEnabled(true);
                        CommonUtils.toast(t.getLocalizedMessage());
                    }
                });
    }

    /**
     * Tells the server that the user declined face verification. A success response does nothing;
     * only errors are shown as toasts.
     */
    private void refuseFace() {
        ApiManager.getInstance().commonService().refuseFace().enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {

                } else if (!response.isSuccessful()) {
                    CommonUtils.toast(response.message());
                } else if (response.body() != null && !response.body().isSuccess()) {
                    CommonUtils.toast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Starts IdentityPlatform face comparison for a certify id with the album icon turned off.
     * Only response code 1000 leads to a success toast and commit(certifyId); any other code shows
     * a failure toast. The callback returns true in every case.
     */
    private void faceCompare(String certifyId) {
        Log.e("abc", "人脸比对获取certifyId: " + certifyId);

        Map<String, String> params = new HashMap<>();
        params.put("kIdentityParamKeyShowBlbumIcon", "NO");
        IdentityPlatform.getInstance().faceCompare(certifyId, params, new IdentityCallback() {
            @Override
            public boolean response(IdentityResponse response) {
                if (1000 == response.code) {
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
     * Follows the faceCompare flow but calls faceVerify, again committing only on response code
     * 1000.
     */
    private void faceIdentify(String certifyId) {
        Log.e("abc", "人脸核身获取certifyId: " + certifyId);

        Map<String, String> params = new HashMap<>();
        params.put("kIdentityParamKeyShowBlbumIcon", "NO");
        IdentityPlatform.getInstance().faceVerify(certifyId, params, new IdentityCallback() {
            @Override
            public boolean response(IdentityResponse response) {
                if (1000 == response.code) {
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
     * Submits the order. The given string goes in as imgBase64, which is the base64 best image
     * when the call comes from onActivityResult. The place code, the phone saved by commit() and a
     * signature go with it. On success the sign-up status is saved and a dialog leads on to
     * SeeInfoActivity.
     */
    private void commit(String certifyId) {
        showProgress(true);
        Map<String, String> map = new HashMap<>();
        map.put("imgBase64", certifyId);
        map.put("Bmddm", placeCode);
        map.put("qtlxdh", phone);

        // 拼接待签名 字符串
        String signStr = SHA256Utils.sha256String(certifyId) + "|" + phone + "|" + placeCode;
        // 对待签名字符串, 使用公钥进行加密
        String sign = RSAEncryptionUtils.encryptWithPublicKey(mContext, signStr, "public_key.pem");
        // The sign covers the image digest, the phone and the place code joined by |, so these
        // must be the same values put into the map above.
        map.put("sign", sign);
        ApiManager.getInstance().commonService().applyOrderInfo(CommonUtils.generateRequestBody(map, ""))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        showProgress(false);
                        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                            // With tag 6 this stores the string "7" under signupstatus; tag + 1 +
                            // "" is evaluated left to right, so the addition happens before the
                            // concatenation.
                            SpUtils.put(SureFaceIdentifyActivity.this, "signupstatus", tag + 1 + "");
                            status = tag + 1;
                            CommonUtils.showDialogHint(SureFaceIdentifyActivity.this, response.body().getResult().getMsg(), "提示", "确定",
                                    true, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Confirming opens SeeInfoActivity, closes
                                            // OrderPlaceActivity through its static instance when
                                            // one is set, and then closes this screen.
                                            ArmsUtils.startActivity(SeeInfoActivity.class);
                                            if (OrderPlaceActivity.instance != null) {
                                                OrderPlaceActivity.instance.finish();
                                            }
                                            finish();
                                        }
                                    });
                        } else if (!response.isSuccessful()) {
                            CommonUtils.toast(response.message());
                        } else if (response.body() != null && !response.body().isSuccess()) {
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
     * Creates the 60,000 ms timer with one-second ticks on first use, and returns the same
     * instance after that.
     */
    private CountDownTimer getCountDownTimer() {
        if (countDownTimer == null) {
            countDownTimer = new ResendCountDownTimer(this, 60000, countDownInterval);
        }
        return countDownTimer;
    }

    @Override
    public void setupActivityComponent(@NonNull @NotNull AppComponent appComponent) {

    }
}
