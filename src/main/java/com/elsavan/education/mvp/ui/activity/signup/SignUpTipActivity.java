/*
 * Shows the registration notice in a web view and keeps its confirm button disabled until a
 * countdown ends. A tap then asks the server to advance the sign-up step and opens the agreement
 * screen. onCreate reads the countdown length from preferences before initPage builds the page;
 * onWebViewPageFinished decides whether to start the countdown, and onDestroy stops it. The timer
 * is created lazily and shared by these callbacks.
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
 * 报名须知页面：倒计时（SpUtils "timetip"，秒）结束后才能进入签订诚信承诺书
 */

public class SignUpTipActivity extends BaseWebviewWithBtnActivity {
    private CountDownTimer countDownTimer;
    /**
     * Countdown length in seconds. onCreate replaces this default with the stored preference,
     * which itself defaults to "60".
     */
    private int time = 60;
    private int tag = 1;//当前步骤，成功后存 tag + 1
    /**
     * Progress info passed by the launching screen under the extra "bean". It may be null, and in
     * that case the countdown always runs.
     */
    private SignUpProcessBean bean;
    private final int countDownInterval = 1000;

    @Override
    public void onWebViewPageStarted(WebView view, String url) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preference is stored as a String, so a non-numeric value makes parseInt throw
        // NumberFormatException here.
        time = Integer.parseInt((String) SpUtils.get(mContext, "timetip", "60"));
        showTitle(true);
        setOnclickBack(true);
        initPage();
    }

    public void initPage() {
        bean = (SignUpProcessBean) getIntent().getSerializableExtra("bean");
        tvTitle.setText("报名须知");
        tvTip.setText("请仔细阅读报名须知");
        // The button starts disabled and is enabled only in the timer's onFinish, so it cannot be
        // tapped before the countdown ends.
        tvBtn1.setClickable(false);
        tvBtn1.setEnabled(false);
        tvBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextStep();
            }
        });
        String url = ServerApi.H5_SERVER + "ks/static/bkxz.html?" + SpUtils.get(this, "H5_Authorization", "");
        // Appending the current time in milliseconds gives each load a distinct URL, so a cached
        // copy of the page is not reused.
        loadPage(url + "&t=" + System.currentTimeMillis());
    }

    private void nextStep() {
        ApiManager.getInstance().commonService().nextStep().enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Advances only when the HTTP call succeeded and the body reports success. With
                // tag 1, the stored "signupstatus" becomes "2".
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    SpUtils.put(SignUpTipActivity.this, "signupstatus", (tag + 1) + "");
                    ArmsUtils.startActivity(SignAgreeActivity.class);
                    finish();
                } else if (!response.isSuccessful()) {
                    CommonUtils.toast(response.message());
                } else if (response.body() != null) {
                    CommonUtils.toast(response.body().getMsg());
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
        // A process status of 2 counts the notice as already read: the button stays disabled with
        // a fixed label and no countdown starts.
        if (bean != null && bean.getProcessStutas() == 2) {
            tvBtn1.setClickable(false);
            tvBtn1.setEnabled(false);
            tvBtn1.setText("已阅读报名须知");
        } else {
            getCountDownTimer().start();
        }
    }

    private CountDownTimer getCountDownTimer() {
        if (countDownTimer == null) {
            // The timer is created once, and if the page finishes loading again, start() restarts
            // the same timer from the full length. For time = 60 it counts 60000 ms in steps of
            // 1000 ms.
            countDownTimer = new CountDownTimer(time * 1000, countDownInterval) {
                @Override
                public void onTick(long l) {
                    // Integer division truncates the remaining milliseconds, so 59600 ms shows
                    // "59s".
                    tvBtn1.setText(l / 1000 + "s");
                    tvBtn1.setEnabled(false);
                    tvBtn1.setClickable(false);
                }

                @Override
                public void onFinish() {
                    tvBtn1.setText("我已认真阅读报名须知");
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
        // Cancelling stops pending ticks that would otherwise update the button after the activity
        // is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
