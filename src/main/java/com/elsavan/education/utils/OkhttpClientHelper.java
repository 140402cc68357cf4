/*
 * Starts an asynchronous GET download with a fresh OkHttp client, whose network interceptor wraps
 * the response body in a ProgressResponseBody. Progress reaches listener as the Callback reads
 * that body, on whichever thread does the reading.
 */
package com.elsavan.education.utils;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp 文件下载
 */
public class OkhttpClientHelper {

    /**
     * 异步下载文件，读取响应体时回调进度
     */
    public static void downloadFile(String url, Callback callback, ProgressResponseBody.ProgressListener listener) {
        // A new client is built for each download, so it has its own connection pool instead of
        // sharing one with other clients.
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(chain -> {
                    // Wrapping the body here means only body bytes count toward progress; headers
                    // do not.
                    Response response = chain.proceed(chain.request());
                    return response.newBuilder()
                            .body(new ProgressResponseBody(response.body(), listener))
                            .build();
                })
                .build();
        Request request = new Request.Builder().url(url).get().build();
        // enqueue returns at once, and callback runs on an OkHttp worker thread, not the main
        // thread.
        client.newCall(request).enqueue(callback);
    }
}
