/*
 * Opens one notice in the base class's web view, with a fixed title and the tip bar hidden.
 * initPage builds the address from the H5 server base, the notice route ending in the "ggdm"
 * extra, and the stored "H5_Authorization" value as the query.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.elsavan.education.base.BaseWebviewWithBtnActivity;
import com.elsavan.education.base.ServerApi;
import com.elsavan.education.utils.SpUtils;

public class NoticeDetailActivity extends BaseWebviewWithBtnActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitle(true);
        setOnclickBack(true);
        initPage();
    }

    public void initPage() {
        tvTitle.setText("公告详情");
        llTip.setVisibility(View.GONE);
        String urlDetail = ServerApi.H5_SERVER + "ks/toapp.html#/notice/" + getIntent().getStringExtra("ggdm") + "?"
                + SpUtils.get(this, "H5_Authorization", "");
        // The millisecond timestamp in t gives every load a distinct URL, so a cached copy of the
        // page is not reused.
        String finalUrl = urlDetail + "&t=" + System.currentTimeMillis();
        loadPage(finalUrl);
    }

    @Override
    public void onWebViewPageStarted(WebView view, String url) {

    }

    @Override
    public void onWebViewPageFinished(WebView view, String url) {

    }
}
