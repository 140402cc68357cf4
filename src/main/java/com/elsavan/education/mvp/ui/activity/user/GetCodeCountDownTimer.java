/*
 * Drives the resend-code countdown on DomainLoginActivity's btnGetCode, after a code request
 * succeeds. Each tick shows the remaining seconds and keeps the button disabled and grey. onFinish
 * restores the green style and enables the button again. Both callbacks do nothing while the
 * button field is null.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.os.CountDownTimer;

import com.elsavan.education.R;

class GetCodeCountDownTimer extends CountDownTimer {
        final DomainLoginActivity activity;

        public GetCodeCountDownTimer(DomainLoginActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.activity = activity;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (activity.btnGetCode == null) {
                return;
            }
            // Integer division drops the fraction, so 59,600 ms remaining shows as 59.
            activity.btnGetCode.setText((millisUntilFinished / 1000) + "秒后重发");
            activity.btnGetCode.setEnabled(false);
            activity.btnGetCode.setClickable(false);
            activity.btnGetCode.setTextColor(activity.getResources().getColor(R.color._D6D6D6));
            activity.btnGetCode.setBackground(activity.getDrawable(R.drawable.reset_pwd_input_border));
        }

        @Override
        public void onFinish() {
            if (activity.btnGetCode == null) {
                return;
            }
            activity.btnGetCode.setText("重新获取");
            activity.btnGetCode.setTextColor(activity.getResources().getColor(R.color.main_green_color));
            activity.btnGetCode.setBackground(activity.getDrawable(R.drawable.green_border_bg_5_r));
            activity.btnGetCode.setEnabled(true);
            activity.btnGetCode.setClickable(true);
        }
    }
