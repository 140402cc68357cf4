/*
 * Opens a web page in the base web view screen, choosing its title and URL from the launching
 * intent. An h5Type from 0 to 10 picks a fixed page under ServerApi.H5_SERVER with the stored
 * "H5_Authorization" value appended as the query; any other type uses the passed h5Title and
 * h5Url, and no type uses them too. initPage runs from onCreate after the base set-up, appends a t
 * timestamp parameter and hands the URL to loadPage.
 */
package com.elsavan.education.mvp.ui.activity.h5;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import com.elsavan.education.base.BaseWebviewActivity;
import com.elsavan.education.base.ServerApi;
import com.elsavan.education.utils.SpUtils;

public class H5PageActivity extends BaseWebviewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitle(true);
        setOnclickBack(true);
        initPage();
    }

    /**
     * Both page hooks are left empty; this screen reacts to neither event.
     */
    @Override
    public void onWebViewPageStarted(WebView webView, String url) {

    }

    @Override
    public void onWebViewPageFinished(WebView webView, String url) {

    }

    public void initPage() {
        // -1 marks an absent extra and sends control to the else branch, which uses the passed
        // title and URL.
        int h5Type = getIntent().getIntExtra("h5Type", -1);
        String h5Title = getIntent().getStringExtra("h5Title");
        String h5Url = getIntent().getStringExtra("h5Url");
        if(h5Type !=-1){
            switch (h5Type) {
                case 0:
                    tvTitle.setText("报考须知");
                    // Example: type 0 gives H5_SERVER + "ks/static/bkxz.html?" + the stored value,
                    // and the timestamp step below then adds "&t=" and the current milliseconds.
                    h5Url = ServerApi.H5_SERVER + "ks/static/bkxz.html?" + SpUtils.get(this, "H5_Authorization", "");
                    break;
                case 1:
                    tvTitle.setText("报名流程");
                    h5Url = ServerApi.H5_SERVER + "ks/static/bmlc.html?" + SpUtils.get(this, "H5_Authorization", "");
                    break;
                case 2:
                    tvTitle.setText("使用帮助");
                    h5Url = ServerApi.H5_SERVER + "ks/static/ksbz.html?" + SpUtils.get(this, "H5_Authorization", "");
                    break;
                case 3:
                    tvTitle.setText("查询院校信息");
                    // Types 3 to 6, 9 and 10 address routes after "#" in toapp.html, so their
                    // query and the later t parameter sit inside the URL fragment, which a browser
                    // does not send to the server.
                    h5Url = ServerApi.H5_SERVER + "ks/toapp.html#/cxyxxx?" + SpUtils.get(this, "H5_Authorization", "");
                    break;
                case 4:
                    tvTitle.setText("查询专业目录");
                    h5Url = ServerApi.H5_SERVER + "ks/toapp.html#/cxzyml?" + SpUtils.get(this, "H5_Authorization", "");
                    break;
                case 5:
                    tvTitle.setText("查询报名确认点");
                    h5Url = ServerApi.H5_SERVER + "ks/toapp.html#/cxbmd?" + SpUtils.get(this, "H5_Authorization", "");
                    break;
                case 6:
                    tvTitle.setText("查询考试科目");
                    h5Url = ServerApi.H5_SERVER + "ks/toapp.html#/cxkskm?" + SpUtils.get(this, "H5_Authorization", "");
                    break;
                case 7:
                    tvTitle.setText("隐私政策");
                    h5Url = ServerApi.H5_SERVER + "ks/static/ysxy.html?" + SpUtils.get(this, "H5_Authorization", "");
                    break;
                case 8:
                    tvTitle.setText("用户协议");
                    h5Url = ServerApi.H5_SERVER + "ks/static/yhxy.html?" + SpUtils.get(this, "H5_Authorization", "");
                    break;
                case 9:
                    tvTitle.setText("日志查看");
                    h5Url= ServerApi.H5_SERVER + "ks/toapp.html#/zjzyrz?" + SpUtils.get(this, "H5_Authorization", "");
                    break;
                case 10:
                    tvTitle.setText("健康上报");
                    h5Url= ServerApi.H5_SERVER + "ks/toapp.html#/jksb?" + SpUtils.get(this, "H5_Authorization", "");
                    break;
                default:
                    // For an unknown type only the title comes from this branch; the passed h5Url
                    // is kept as is.
                    tvTitle.setText(h5Title);
                    break;
            }
            // The typed URLs above already contain "?", so the timestamp is joined with "&"; a
            // passed URL without "?" gets "?", and no passed URL loads nothing. A distinct t on
            // every load keeps a cached copy from being shown.
            h5Url = h5Url == null ? null : h5Url + (h5Url.contains("?") ? "&" : "?") + "t=" + System.currentTimeMillis();
        }else{
            // Callers that pass no type must pass h5Url, since it is used below without a null
            // check.
            tvTitle.setText(h5Title);
            // Example: "a.html" becomes "a.html?t=<millis>" and "a.html?x=1" becomes
            // "a.html?x=1&t=<millis>".
            if (h5Url.contains("?")) {
                h5Url = h5Url + "&t=" + System.currentTimeMillis();
            } else {
                h5Url = h5Url + "?t=" + System.currentTimeMillis();
            }
        }
        // The URL carries the authorization token, so only the page type is logged
        Log.e("abc", "initPage: "+h5Type );
        // The final URL, with its t parameter, goes to the base class to load.
        loadPage(h5Url);
    }
}
