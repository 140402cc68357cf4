/*
 * Shows the same page as OrderInfoActivity but loads its data through seeSignUpInfo and closes on
 * every bound click.
 */
package com.elsavan.education.mvp.ui.activity.signup;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.elsavan.education.base.ApiManager;

/**
 * 查看报名信息（报名第7步）：与确认报名信息同一页面，含已选择的报名确认点，只读
 */
public class SeeInfoActivity extends OrderInfoActivity {

    /**
     * super.initData is not called, so the countdown is never read or started here.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tvPageTitle.setText("查看报名信息");
        tvBtn.setText("返回");
        getInfo(ApiManager.getInstance().commonService().seeSignUpInfo());
    }

    /**
     * ivBack、tvBtn 都关闭页面
     */
    @Override
    public void onViewClicked(View view) {
        finish();
    }
}
