package com.elsavan.education.mvp.ui.activity.user;

import android.os.CountDownTimer;

import com.elsavan.education.R;

class GetCodeCountDownTimer extends CountDownTimer {
        final DomainLoginActivity self;

        public GetCodeCountDownTimer(DomainLoginActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            self = activity;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (self.btnGetCode == null) {
                return;
            }
            self.btnGetCode.setText((millisUntilFinished / 1000) + "秒后重发");
            self.btnGetCode.setEnabled(false);
            self.btnGetCode.setClickable(false);
            self.btnGetCode.setTextColor(self.getResources().getColor(R.color._D6D6D6));
            self.btnGetCode.setBackground(self.getDrawable(R.drawable.reset_pwd_input_border));
        }

        @Override
        public void onFinish() {
            if (self.btnGetCode == null) {
                return;
            }
            self.btnGetCode.setText("重新获取");
            self.btnGetCode.setTextColor(self.getResources().getColor(R.color.main_green_color));
            self.btnGetCode.setBackground(self.getDrawable(R.drawable.green_border_bg_5_r));
            self.btnGetCode.setEnabled(true);
            self.btnGetCode.setClickable(true);
        }
    }
