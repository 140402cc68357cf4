/*
 * Opens the payment page in the base class's web view, with a fixed title and the tip bar hidden.
 * openPayH5 starts it from any context. initPage appends the stored "H5_Authorization" value after
 * the "?" of the payment route, adds a timestamp, and loads the address.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.elsavan.education.base.BaseWebviewWithBtnActivity;
import com.elsavan.education.base.ServerApi;
import com.elsavan.education.utils.SpUtils;
import com.jess.arms.utils.ArmsUtils;

public class PayActivity extends BaseWebviewWithBtnActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitle(true);
        setOnclickBack(true);
        initPage();
    }

    /**
     * Needs no extras, since the page address depends only on stored values.
     */
    public static void openPayH5(Context context) {
        ArmsUtils.startActivity(new Intent(context, PayActivity.class));
    }

    public void initPage() {
        tvTitle.setText("缴费");
        llTip.setVisibility(View.GONE);
        String urlDetail = ServerApi.H5_SERVER + "ks/toapp.html#/jfxx?"
                + SpUtils.get(this, "H5_Authorization", "");
        // "&t=" relies on the query already opened by "?" above; the millisecond timestamp makes
        // each URL distinct, so a cached page is not reused.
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
