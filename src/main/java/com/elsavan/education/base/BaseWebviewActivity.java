/*
 * Web page activity base that lays out a title bar and a WebView, enables JavaScript and DOM
 * storage, and exposes a JavaScriptInterface to page scripts. initData must run before showTitle,
 * setOnclickBack or loadPage, since it looks up the views those methods use. Page start and finish
 * events reach the two abstract hooks that subclasses implement.
 */
package com.elsavan.education.base;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsavan.education.R;
import com.jess.arms.di.component.AppComponent;

/**
 * 网页页面基类：标题栏 + WebView，注入 JavaScriptInterface
 */
public abstract class BaseWebviewActivity extends CustomNormalBaseActivity {

    protected WebView webView;
    private View llTitle;
    private View ivBack;

    /**
     * Empty: these pages set up no Dagger component.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_base_webview;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initTitle();
        // ivRight is assigned by initTitle, so initTitle has to run first; the right icon is
        // hidden on every web page.
        ivRight.setVisibility(View.GONE);
        llTitle = findViewById(R.id.llTitle);
        ivBack = findViewById(R.id.ivBack);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Scripts in the loaded page reach the interface's exposed methods as window.android.
        webView.addJavascriptInterface(new JavaScriptInterface(this), "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                onWebViewPageStarted(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                onWebViewPageFinished(view, url);
            }
        });
    }

    public void showTitle(boolean show) {
        llTitle.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 是否显示返回键
     */
    public void setOnclickBack(boolean back) {
        ivBack.setVisibility(back ? View.VISIBLE : View.GONE);
    }

    public void loadPage(String url) {
        webView.loadUrl(url);
    }

    public abstract void onWebViewPageStarted(WebView view, String url);

    public abstract void onWebViewPageFinished(WebView view, String url);
}
