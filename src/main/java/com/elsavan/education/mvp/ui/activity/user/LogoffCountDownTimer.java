/*
 * Counts down the resend delay for LogoffActivity's code button. Each tick relabels the button and
 * greys it out, and onFinish restores the green, clickable state. It reads btnCode directly from
 * the activity, so it stops changing anything once unbinding has cleared that field.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.os.CountDownTimer;

import com.elsavan.education.R;

class LogoffCountDownTimer extends CountDownTimer {
    /**
     * Held strongly; LogoffActivity.onDestroy cancels the timer so it doesn't keep running past
     * the screen.
     */
    final LogoffActivity activity;

    LogoffCountDownTimer(LogoffActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    //用于显示还剩多少时间
    @Override
    public void onTick(long l) {
        // Skips updates once bindings are cleared. For the label, l is milliseconds left, and
        // integer division drops the fraction, so 45300 shows 45.
        if (activity.btnCode == null) return;

        //显示时间
        activity.btnCode.setText(l /1000 + "秒后重发");
        activity.btnCode.setEnabled(false);
        activity.btnCode.setClickable(false);
        activity.btnCode.setTextColor(activity.getResources().getColor(R.color._D6D6D6));
        activity.btnCode.setBackground(activity.getResources().getDrawable(R.drawable.reset_pwd_input_border));
    }

    //完成
    @Override
    public void onFinish() {
        if (activity.btnCode == null) return;

        activity.btnCode.setText("重新获取");
        activity.btnCode.setTextColor(activity.getResources().getColor(R.color.main_green_color));
        activity.btnCode.setBackground(activity.getResources().getDrawable(R.drawable.green_border_bg_5_r));
        activity.btnCode.setEnabled(true);
        activity.btnCode.setClickable(true);
    }
}
