/*
 * Landing screen reached when the user is not logged in: nine information buttons open
 * H5PageActivity, and the start button routes by the saved login flag. initView returns the
 * layout, and clicks arrive through WelcomeActivity_ViewBinding; initData and
 * setupActivityComponent are empty, so nothing is injected.
 */
package com.elsavan.education.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.elsavan.education.R;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.base.H5UrlConstant;
import com.elsavan.education.mvp.ui.activity.h5.H5PageActivity;
import com.elsavan.education.mvp.ui.activity.user.DomainLoginActivity;
import com.elsavan.education.utils.SpUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

public class WelcomeActivity extends CustomNormalBaseActivity {


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_welcome;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }


    @OnClick({R.id.tv_common_question,R.id.tv_ask_question,R.id.tv_cxkskm,R.id.tv_cxbmqrd,R.id.tv_cxzyml,R.id.tv_cxyxxx,R.id.tv_sybz, R.id.tv_bmlc, R.id.tv_bmxz})
    public void clickView(View view) {
        Intent intent = new Intent();
        intent.setClass(WelcomeActivity.this, H5PageActivity.class);
        // Stays -1 for the two question buttons, which pass a URL and title instead; the other
        // seven buttons pass only an index from 0 to 6 and no URL.
        int type = -1;
        switch (view.getId()) {
            case R.id.tv_common_question:
                intent.putExtra("h5Url", H5UrlConstant.H5_URL_COMMON_QUESTION);
                intent.putExtra("h5Title", getString(R.string.common_question));
                break;
            case R.id.tv_ask_question:
                intent.putExtra("h5Url", H5UrlConstant.H5_URL_ASK_QUESTION);
                intent.putExtra("h5Title", getString(R.string.ask_question));
                break;
            case R.id.tv_bmxz:
                type = 0;
                break;
            case R.id.tv_bmlc:
                type = 1;
                break;
            case R.id.tv_sybz:
                type = 2;
                break;
            case R.id.tv_cxyxxx:
                type = 3;
                break;
            case R.id.tv_cxzyml:
                type = 4;
                break;
            case R.id.tv_cxbmqrd:
                type = 5;
                break;
            case R.id.tv_cxkskm:
                type = 6;
                break;
        }
        // h5Type is always added, so the two question pages also receive it with the value -1.
        intent.putExtra("h5Type", type);
        ArmsUtils.startActivity(intent);

    }
    @OnClick({R.id.btn_start})
    public void onClickStartView(View view) {
        // Reads the same preference flag as SplashActivity.jump; this activity is not finished, so
        // Back from the next screen returns here.
        boolean isLogin = (boolean) SpUtils.get(WelcomeActivity.this, "isLogin", false);
        if (isLogin) {
            ArmsUtils.startActivity(MainActivity.class);
        } else {
            ArmsUtils.startActivity(DomainLoginActivity.class);

        }

    }


}
