/*
 * Turns request errors into a toast. It logs the throwable's message under the Catch-Error tag and
 * picks a fixed message by exception type. The types handled are unknown host, socket timeout,
 * HTTP status and four parsing exceptions, with a generic fallback for anything else. It then logs
 * the chosen message and shows it through CommonUtils.toast.
 */
package com.elsavan.education.configs.applyOptions;

import android.content.Context;
import android.net.ParseException;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.elsavan.education.utils.CommonUtils;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import org.json.JSONException;

import retrofit2.HttpException;

import timber.log.Timber;

public class MyResponseErrorListener implements ResponseErrorListener {

    @Override
    public void handleResponseError(Context context, final Throwable t) {
        Timber.tag("Catch-Error").w(t.getMessage());
        String errorMsg = "";
        // Checks run in order and the first matching type decides the message.
        if (t instanceof UnknownHostException) {
            errorMsg = "网络不可用";
        } else if (t instanceof SocketTimeoutException) {
            errorMsg = "请求网络超时";
        } else if (t instanceof HttpException) {
            HttpException httpException = (HttpException) t;
            // HTTP errors get a message based on their status code, from convertStatusCode.
            errorMsg = convertStatusCode(httpException);
        } else if (t instanceof JsonParseException ||
                t instanceof ParseException ||
                t instanceof JSONException ||
                t instanceof JsonIOException) {
            errorMsg = "数据解析错误";
        } else {
            // Any unlisted throwable, such as a connect failure, gets the generic fallback.
            errorMsg = "网络不给力";
        }
        Timber.tag("Catch-Error").w(errorMsg);
        CommonUtils.toast(errorMsg);
    }

    /**
     * 转换错误数据
     */
    private String convertStatusCode(HttpException httpException) {
        // Maps status codes 500, 404, 403 and 307 to fixed messages. Any other code, for example
        // 401, falls through to the exception's own message.
        String msg = "";

        if (httpException.code() == 500) {
            msg = "服务器发生错误";
        } else if (httpException.code() == 404) {
            msg = "请求地址不存在";
        } else if (httpException.code() == 403) {
            msg = "请求被服务器拒绝";
        } else if (httpException.code() == 307) {
            msg = "请求被重定向到其他页面";
        } else {
            // This is the reason phrase carried by the HTTP response, which may be empty.
            msg = httpException.message();
        }
        return msg;
    }

}
