/*
 * Shows the account cancellation layout. initData calls initTitle before it touches the inherited
 * tvTitle and ivRight, then sets the title text and hides the right-hand icon.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsavan.education.R;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * Account cancellation screen. It only sets its layout and title bar.
 */
public class CancleAccountActivity extends CustomNormalBaseActivity {

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_cancle_account;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Must run first, because the next two lines use title views that this base-class call
        // sets up.
        initTitle();
        tvTitle.setText("注销账号");
        ivRight.setVisibility(View.GONE);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

}
