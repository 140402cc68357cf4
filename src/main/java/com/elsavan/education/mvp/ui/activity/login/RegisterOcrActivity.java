/*
 * Second step of registration: receives the form values as JSON, lets the user scan the front of
 * an identity card through IdentityPlatform, shows what was recognized, and submits the
 * registration. A tap on ll_idcard_zm asks RegisterOcrPresenter for a certify id, and
 * getCertifyIdSuccess then starts the card verification with it. A successful result reaches
 * setIdInfo, which fills the views and promotes that run's id to certifyId. registerUser checks
 * the shown name and card number against the form values before posting registerMap with that id.
 * metaInfo must already come from initOCR when a scan starts.
 */
package com.elsavan.education.mvp.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.identity.platform.api.IdentityCallback;
import com.aliyun.identity.platform.api.IdentityOcrInfo;
import com.aliyun.identity.platform.api.IdentityPlatform;
import com.aliyun.identity.platform.api.IdentityResponse;
import com.google.gson.Gson;
import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.mvp.contract.RegisterContract;
import com.elsavan.education.mvp.presenter.RegisterOcrPresenter;
import com.elsavan.education.mvp.ui.activity.user.DomainLoginActivity;
import com.elsavan.education.utils.CommonUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterOcrActivity extends CustomNormalBaseActivity implements RegisterContract.View {
    /**
     * Built in initData with this activity passed in; used here only to request a certify id.
     */
    RegisterOcrPresenter ocrPresenter;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_nation)
    TextView tv_nation;
    @BindView(R.id.tv_birth)
    TextView tv_birth;
    @BindView(R.id.tv_adress)
    TextView tv_adress;
    @BindView(R.id.tv_idcard)
    TextView tv_idcard;
    @BindView(R.id.tv_qfjg)
    TextView tv_qfjg;
    @BindView(R.id.tv_yxqx)
    TextView tv_yxqx;
    @BindView(R.id.iv_idcard_zm)
    ImageView iv_idcard_zm;
    @BindView(R.id.iv_idcard_bm)
    ImageView iv_idcard_bm;
    @BindView(R.id.ll_idcard_info)
    LinearLayout ll_idcard_info;
    @BindView(R.id.tv_register)
    TextView tv_register;
    /**
     * Form values passed in from the previous screen. registerUser reads "xm" and "sfzh" from it
     * and adds "CertifyId" before sending the whole map.
     */
    private Map<String, String> registerMap = new HashMap<>();
    /**
     * The certify id of the recognition run that filled the fields on screen; registerUser sends
     * it. scanCertifyId is the run under way, taken over by setIdInfo when that run reads the card.
     */
    String certifyId;
    String scanCertifyId;
    /**
     * Device information from IdentityPlatform, set once in initOCR and passed along with each
     * certify id request.
     */
    String metaInfo;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_register_ocr;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ocrPresenter = new RegisterOcrPresenter(this);
        String registerStr = getIntent().getStringExtra("registerMap");
        // The extra carries the form values as JSON, and decoding replaces the initial empty map.
        registerMap = new Gson().fromJson(registerStr, Map.class);

        // Runs here so metaInfo is set before any scan tap can use it.
        initOCR();
        initTitle();
        tvTitle.setText("OCR识别");
        ivRight.setVisibility(View.GONE);
    }

    public void initOCR() {
        // install is called before getMetaInfo reads the meta info.
        IdentityPlatform.getInstance().install(this);
        metaInfo = IdentityPlatform.getMetaInfo(this);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    /**
     * Called once a certify id has been obtained for metaInfo. It becomes the one registerUser
     * sends only when this run's recognition fills the fields (setIdInfo).
     */
    @Override
    public void getCertifyIdSuccess(String certifyId) {
        Log.d("test111", "certifyId:" + certifyId);
        this.scanCertifyId = certifyId;
        // Hides the progress that was shown when the scan was tapped, before verification starts.
        showProgress(false);
        Map<String, String> params = new HashMap<String, String>();
        // Both display options for the verification are set to "NO".
        params.put("kIdentityParamKeyShowResult", "NO");
        params.put("kIdentityParamKeyShowBlbumIcon", "NO");
        IdentityPlatform.getInstance().verify(certifyId, params, IdentityPlatform.IdentityType.IT_IDCARD, new IdentityCallback() {
            @Override
            public boolean response(IdentityResponse identityResponse) {
                // Only code 1000 counts as success. A success without ocrInfo leaves the screen
                // unchanged and shows nothing, while any other code shows its message.
                if (1000 == identityResponse.code) {
                    IdentityOcrInfo info = identityResponse.ocrInfo;
                    if (info != null) {
                        setIdInfo(info);
                    }
                } else {
                    CommonUtils.toast("识别失败：" + identityResponse.message);
                }
                return true;
            }
        });
    }

    @Override
    public void requestFailed(String msg) {
        // Only hides the progress; msg is not shown, so the screen stays as it was.
        showProgress(false);
    }

    @OnClick({R.id.ll_idcard_zm, R.id.tv_register})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.ll_idcard_zm://身份证正面
                // The progress stays up until getCertifyIdSuccess or requestFailed hides it.
                showProgress(true);
                ocrPresenter.getOCRCertifyId(this, metaInfo);
                break;
            case R.id.tv_register://注册
                registerUser();
                break;
        }
    }

    public void setIdInfo(IdentityOcrInfo info) {
        // Reveals the card panel and enables tv_register, whose click leads to registerUser. The
        // id is copied only here, so a later scan that fails leaves certifyId paired with the data
        // already on screen.
        ll_idcard_info.setVisibility(View.VISIBLE);
        tv_register.setEnabled(true);
        certifyId = scanCertifyId;

        tv_name.setText(info.CertName);
        tv_sex.setText(info.Sex);
        tv_nation.setText(info.Nationality);
        tv_birth.setText(info.BirthDate);
        tv_adress.setText(info.Address);
        tv_idcard.setText(info.CertNo);
        tv_qfjg.setText(info.Authority);

        String strYxqx = "";
        // An 8-character date gets dots at 4 and then at 7, because the first insert shifts the
        // index. Example: "20150301" becomes "2015.0301" and then "2015.03.01". Any other value is
        // appended as is, and a missing one as nothing.
        if (!TextUtils.isEmpty(info.StartDate) && info.StartDate.length() == 8) {
            StringBuilder stringBuilder = new StringBuilder(info.StartDate);
            stringBuilder.insert(4, ".");
            stringBuilder.insert(7, ".");
            strYxqx += stringBuilder.toString();
        } else {
            strYxqx += info.StartDate == null ? "" : info.StartDate;
        }
        if (!TextUtils.isEmpty(info.EndDate) && info.EndDate.length() == 8) {
            StringBuilder stringBuilder = new StringBuilder(info.EndDate);
            stringBuilder.insert(4, ".");
            stringBuilder.insert(7, ".");
            // Example result: "2015.03.01-2025.03.01". No dash is appended without an EndDate.
            strYxqx += "-" + stringBuilder.toString();
        } else {
            strYxqx += TextUtils.isEmpty(info.EndDate) ? "" : "-" + info.EndDate;
        }
        tv_yxqx.setText(strYxqx);
        iv_idcard_zm.setImageBitmap(info.IDCardFrontImage);
        iv_idcard_bm.setImageBitmap(info.IDCardBackImage);
    }

    /**
     * Exact-match checks against the form values. TextUtils.equals accepts null, but a missing
     * "xm" or "sfzh" key yields null, which never equals the view's text, not even "". In that
     * case registration stops with the mismatch toast before any progress is shown.
     */
    public void registerUser() {
        //OCR识别信息与注册信息的校验
        if (!TextUtils.equals(tv_name.getText().toString(), registerMap.get("xm"))) {
            CommonUtils.toast("填写的姓名与证件不符");
            return;
        }
        if (!TextUtils.equals(tv_idcard.getText().toString(), registerMap.get("sfzh"))) {
            CommonUtils.toast("填写的身份证号与证件不符");
            return;
        }
        showProgress(true);
        // Sends the id of the scan whose data just passed the checks, in the same map as the form
        // values.
        registerMap.put("CertifyId", certifyId);
        // enqueue runs the request in the background, and Retrofit on Android delivers onResponse
        // or onFailure on the main thread, where views and toasts are touched.
        ApiManager.getInstance().getRegisterService().userRegister(CommonUtils.generateRequestBody(registerMap, ""))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        showProgress(false);
                        // Needs a body that reports success. An HTTP error response has no body,
                        // so the else branch falls back to response.message().
                        if (response.body() != null && response.body().isSuccess()) {
                            CommonUtils.toast("注册成功");
                            Intent intent = new Intent();
                            // With FLAG_ACTIVITY_CLEAR_TOP, an existing DomainLoginActivity in the
                            // task is brought forward and the activities above it are finished.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.setClass(RegisterOcrActivity.this, DomainLoginActivity.class);
                            ArmsUtils.startActivity(intent);
                        } else {
                            CommonUtils.toast(response.body() != null ? response.body().getMsg() : response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        showProgress(false);
                        // Network or conversion failures end here and show the throwable's
                        // message.
                        CommonUtils.toast(t.getLocalizedMessage());
                    }
                });
    }
}
