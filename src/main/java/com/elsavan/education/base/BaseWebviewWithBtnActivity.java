/*
 * Adds a tip bar and two bottom buttons by returning a different layout, which must still contain
 * the parent's llTitle, ivBack and webView ids. initData runs the parent setup first, so the
 * WebView and title bar exist before the extra views are looked up.
 */
package com.elsavan.education.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.elsavan.education.R;

/**
 * 带提示栏和底部按钮的网页页面基类
 */
public abstract class BaseWebviewWithBtnActivity extends BaseWebviewActivity {

    protected View llTip;
    protected TextView tvTip;
    protected View llBtn;
    protected TextView tvBtn1;
    protected TextView tvBtn2;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_base_webview_btn;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        llTip = findViewById(R.id.llTip);
        tvTip = findViewById(R.id.tvTip);
        llBtn = findViewById(R.id.llBtn);
        tvBtn1 = findViewById(R.id.tvBtn1);
        tvBtn2 = findViewById(R.id.tvBtn2);
    }
}
