/*
 * Shows the pledge page from the H5 server in a web view and keeps the confirm button disabled
 * until the reader has waited through a countdown. onCreate reads the countdown length from
 * preferences, and initPage builds the page URL. When the page finishes loading, the screen either
 * shows the already-agreed state or starts the timer, which enables the button when it ends. A
 * click posts nextStep to the server; on success it stores the next sign-up status, opens
 * SignUpInfoActivity and closes this screen. onDestroy cancels any running timer.
 */
package com.elsavan.education.mvp.ui.activity.signup;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.WebView;

import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.BaseWebviewWithBtnActivity;
import com.elsavan.education.base.ServerApi;
import com.elsavan.education.mvp.model.entity.responsebody.SignUpProcessBean;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.SpUtils;
import com.jess.arms.utils.ArmsUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 诚信承诺书页面
 */

public class SignAgreeActivity extends BaseWebviewWithBtnActivity {
    /**
     * Created lazily on first use and cancelled and cleared in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Countdown length in seconds; onCreate overwrites it before the timer is built, and the timer
     * reads it only once.
     */
    private int time = 60;
    /**
     * tag + 1 is stored as the new sign-up status, so with 2 the saved value is "3".
     */
    private int tag = 2;//前端之间前进到个人信息步骤
    private SignUpProcessBean bean;
    private final int countDownInterval = 1000;

    @Override
    public void onWebViewPageStarted(WebView view, String url) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preference is stored as a String with "60" as its default; a stored value that is
        // not an integer makes parseInt throw.
        time = Integer.parseInt((String) SpUtils.get(mContext,"timeagree","60"));
        showTitle(true);
        setOnclickBack(true);
        initPage();
    }

    public void initPage() {
        // The extra may be absent, which leaves bean null; the page-finished handler then takes
        // the countdown branch.
        bean = (SignUpProcessBean) getIntent().getSerializableExtra("bean");
        tvTitle.setText("诚信承诺书");
        tvTip.setText("请仔细阅读《考生守则》和《国家教育考试违规处理办法》");
        // Locked until the countdown finishes, so the button cannot be pressed while the page is
        // still loading.
        tvBtn1.setClickable(false);
        tvBtn1.setEnabled(false);
        tvBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextStep();
            }
        });
        // The stored H5_Authorization value is appended raw as the query string after '?'.
        String url = ServerApi.H5_SERVER + "ks/toapp.html#/cxcns?" + SpUtils.get(this, "H5_Authorization", "");
        // The current millisecond timestamp makes each load's URL distinct.
        loadPage(url + "&t=" + System.currentTimeMillis());
    }

    private void nextStep() {
        ApiManager.getInstance().commonService().nextStep().enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Proceeds only when the HTTP call succeeded, the body is present and the body
                // reports success.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    SpUtils.put(SignAgreeActivity.this, "signupstatus", (tag + 1) + "");
                    ArmsUtils.startActivity(SignUpInfoActivity.class);
                    finish();
                } else {
                    // An HTTP error shows the status message and a body-level failure shows the
                    // server's message; a successful response with no body shows nothing.
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                    } else {
                        if (response.body() != null && !response.body().isSuccess()) {
                            CommonUtils.toast(response.body().getMsg());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    @Override
    public void onWebViewPageFinished(WebView view, String url) {
        llBtn.setVisibility(View.VISIBLE);
        tvBtn1.setVisibility(View.VISIBLE);
        tvBtn2.setVisibility(View.GONE);
        // A process status of 2 shows the agreed label with the button kept disabled, and no timer
        // is started.
        if (bean != null && bean.getProcessStutas() == 2) {
            tvBtn1.setClickable(false);
            tvBtn1.setEnabled(false);
            tvBtn1.setText("已同意承诺书");
        } else {
            getCountDownTimer().start();
        }
    }

    private CountDownTimer getCountDownTimer() {
        if (countDownTimer == null) {
            // The duration is time in milliseconds with a tick every second; for example, 60 gives
            // 60000 ms and about 60 ticks.
            countDownTimer = new CountDownTimer(time * 1000, countDownInterval) {
                @Override
                public void onTick(long l) {
                    // The division is integer division, so 59999 ms remaining shows as "59s".
                    tvBtn1.setText(l / 1000 + "s");
                    tvBtn1.setEnabled(false);
                    tvBtn1.setClickable(false);
                }

                @Override
                public void onFinish() {
                    // This is the only place that enables the button, which it does once the
                    // countdown has run out.
                    tvBtn1.setText("我已认真阅读承诺书");
                    tvBtn1.setEnabled(true);
                    tvBtn1.setClickable(true);
                }
            };
        }
        return countDownTimer;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating button views after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
