/*
 * Shows a web-view screen titled for the privacy agreement, with the title bar and back handling
 * turned on, and leaves loading to BaseWebviewActivity.loadPage; the page start and finish
 * callbacks do nothing here.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.os.Bundle;
import android.webkit.WebView;

import com.elsavan.education.base.BaseWebviewActivity;

public class PrivacyDetailActivity extends BaseWebviewActivity {
    @Override
    public void onWebViewPageStarted(WebView view, String url) {

    }

    @Override
    public void onWebViewPageFinished(WebView view, String url) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showTitle(true);
        setOnclickBack(true);

        tvTitle.setText("隐私协议");
        loadPage("");
    }
}
