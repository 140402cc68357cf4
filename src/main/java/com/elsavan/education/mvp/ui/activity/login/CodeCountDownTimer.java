/*
 * Runs the countdown on the verification-code button of the owning RegisterActivity. Each tick
 * shows the remaining whole seconds and keeps the button disabled and grey. When the countdown
 * finishes, the button shows the retry label, turns green and becomes clickable again.
 */
package com.elsavan.education.mvp.ui.activity.login;

import android.os.CountDownTimer;

import com.elsavan.education.R;

/**
 * 验证码倒计时
 */
class CodeCountDownTimer extends CountDownTimer {
    final RegisterActivity activity;

    CodeCountDownTimer(RegisterActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {
        // A null button turns each callback into a no-op.
        if (activity.btn_getCode == null) {
            return;
        }
        // Integer division drops the fraction, so 59,400 ms left shows as 59.
        activity.btn_getCode.setText(l / 1000 + "秒后重发");
        activity.btn_getCode.setEnabled(false);
        activity.btn_getCode.setClickable(false);
        activity.btn_getCode.setTextColor(activity.getResources().getColor(R.color._D6D6D6));
    }

    @Override
    public void onFinish() {
        if (activity.btn_getCode == null) {
            return;
        }
        activity.btn_getCode.setText("重新获取");
        activity.btn_getCode.setTextColor(activity.getResources().getColor(R.color.main_green_color));
        activity.btn_getCode.setEnabled(true);
        activity.btn_getCode.setClickable(true);
    }
}
