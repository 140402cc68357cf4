package com.elsavan.education.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * @description  webview 与js 交互时，注入的对象
 */
public class JavaScriptInterface {
    private Context context;
    private static final String TAG = "JavaScriptInterface";

    /**
     * A null context turns openSystemBrowser into a logged no-op instead of a crash.
     */
    public JavaScriptInterface(Context c) {
        context = c;
    }

    /**
     * 调用系统浏览器打开url
     */
    @JavascriptInterface
    public void openSystemBrowser(String webParam) {
        if (context == null){
            Log.e(TAG, " set context for javascript interface");
            return;
        }

        try {
            // webParam must be a JSON object with a "url" field. Malformed JSON or a missing url
            // throws and ends in the catch below, which logs it; the page gets no reply.
            JSONObject jo = JSON.parseObject(webParam);
            String url = jo.getString("url");
            Log.d(TAG, "url: " + url);
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            // Only http and https are opened. A URL without a scheme gives null, which fails both
            // checks.
            if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                Log.e(TAG, "unsupported url scheme: " + scheme);
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // With component and selector cleared, the target is chosen by action, category and
            // data alone.
            intent.setComponent(null);
            intent.setSelector(null);
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "openSystemBrowser failed", e);
        }
    }
}
