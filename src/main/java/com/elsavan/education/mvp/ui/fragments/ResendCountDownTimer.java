/*
 * Drives the resend button in the fragment's SMS dialog: while counting it shows the remaining
 * seconds and locks the button, and when finished it restores the label, the colours and the
 * ability to click.
 */
package com.elsavan.education.mvp.ui.fragments;

import android.os.CountDownTimer;

import com.elsavan.education.R;

class ResendCountDownTimer extends CountDownTimer {

    final ChangeVolunteerFragment fragment;

    ResendCountDownTimer(ChangeVolunteerFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (fragment.btnCode == null) {
            return;
        }
        // Example: 45_500 ms left gives 45_500 / 1000 = 45, shown before "秒后重发".
        fragment.btnCode.setText((millisUntilFinished / 1000) + "秒后重发");
        fragment.btnCode.setEnabled(false);
        fragment.btnCode.setClickable(false);
        fragment.btnCode.setTextColor(fragment.getResources().getColor(R.color._D6D6D6));
        fragment.btnCode.setBackground(fragment.getResources().getDrawable(R.drawable.reset_pwd_input_border));
    }

    @Override
    public void onFinish() {
        if (fragment.btnCode == null) {
            return;
        }
        fragment.btnCode.setText("重新获取");
        fragment.btnCode.setTextColor(fragment.getResources().getColor(R.color.main_green_color));
        fragment.btnCode.setBackground(fragment.getResources().getDrawable(R.drawable.green_border_bg_5_r));
        fragment.btnCode.setEnabled(true);
        fragment.btnCode.setClickable(true);
    }
}
