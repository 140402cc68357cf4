/*
 * Drives the resend-code button of SureFaceIdentifyActivity during a countdown. Each tick shows
 * the remaining whole seconds and keeps the button disabled and grey. Finishing restores the retry
 * label, the green colour and clickability. Both callbacks return early when the activity's button
 * field is null.
 */
package com.elsavan.education.mvp.ui.activity.signup;

import android.os.CountDownTimer;

import com.elsavan.education.R;

class ResendCountDownTimer extends CountDownTimer {
    final SureFaceIdentifyActivity activity;

    ResendCountDownTimer(SureFaceIdentifyActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (activity.btnGetCode == null) {
            return;
        }
        // Integer division truncates, so 59,400 ms remaining shows 59.
        activity.btnGetCode.setText(millisUntilFinished / 1000 + "秒后重发");
        activity.btnGetCode.setEnabled(false);
        activity.btnGetCode.setClickable(false);
        activity.btnGetCode.setTextColor(activity.getResources().getColor(R.color._BCBCBC));
    }

    @Override
    public void onFinish() {
        if (activity.btnGetCode == null) {
            return;
        }
        activity.btnGetCode.setText("重新获取");
        activity.btnGetCode.setTextColor(activity.getResources().getColor(R.color.main_green_color));
        activity.btnGetCode.setEnabled(true);
        activity.btnGetCode.setClickable(true);
    }
}
