/*
 * Runs on both sides of every HTTP exchange. Before a request, it rebuilds the chain's request
 * with an Authorization header read from SpUtils and a timestamp header. The timestamp is the
 * current time formatted in GMT+08 and passed through DesPKCS7Encrypter. After a successful JSON
 * response, it parses the body as BaseResponse. If the user is logged in and the code is 300 or
 * 603, it posts a UI-thread task that shows a message, clears isLogin, closes all activities and
 * opens DomainLoginActivity. The response is always returned unchanged.
 */
package com.elsavan.education.configs.applyOptions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.mvp.ui.activity.user.DomainLoginActivity;
import com.elsavan.education.utils.BackgroundTasks;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.DesPKCS7Encrypter;
import com.elsavan.education.utils.SpUtils;
import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.http.log.RequestInterceptor;
import com.jess.arms.utils.ArmsUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 统一请求前和请求后的拦截器
 */
public class MyGlobalHttpHandler implements GlobalHttpHandler {
    /**
     * Used to read and write SpUtils values and to reach the AppComponent's shared Gson.
     */
    private Context context;

    public MyGlobalHttpHandler(Context context) {
        this.context = context;
    }

    @Override
    public Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response) {
        // Bodies that are empty, non-JSON or from unsuccessful responses are skipped. A null body
        // makes requireNonNull throw here, outside the try, so that exception reaches the caller.
        if (response.isSuccessful() && !TextUtils.isEmpty(httpResult)
                && RequestInterceptor.isJson(Objects.requireNonNull(response.body()).contentType())) {
            // Parse errors, and a NullPointerException from a null getResult(), are caught and
            // printed, so the response is still returned.
            try {
                Gson gson = ArmsUtils.obtainAppComponentFromContext(context).gson();
                BaseResponse baseResponse = gson.fromJson(httpResult, BaseResponse.class);
                if (baseResponse != null) {
                    int code = baseResponse.getResult().getCode();
                    Boolean isLogin = (Boolean) SpUtils.get(context, "isLogin", false);
                    if (isLogin) {
                        if (code == 300) {
                            // Posted to the UI thread because toasts and activity starts must run
                            // there, while this handler runs on the HTTP call's thread.
                            BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CommonUtils.toast("身份验证信息失效，请重新登录");
                                    // Clearing isLogin also makes HeadInterceptor stop sending
                                    // user-token on later requests.
                                    SpUtils.put(context, "isLogin", false);
                                    ArmsUtils.killAll();
                                    ArmsUtils.startActivity(DomainLoginActivity.class);
                                }
                            });
                        } else if (code == 603) {
                            BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CommonUtils.toast("帐号已在其他设备登录");
                                    SpUtils.put(context, "isLogin", false);
                                    ArmsUtils.killAll();
                                    ArmsUtils.startActivity(DomainLoginActivity.class);
                                }
                            });
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return response;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {
        // Starts from chain.request(); the request argument is not read.
        Request.Builder builder = chain.request().newBuilder();

        // header里添加身份信息
        String authorization = (String) SpUtils.get(context, "Authorization", "");
        // The pattern yields 14 digits, year through seconds, with no separators.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        // A fixed zone keeps the timestamp independent of the device's time zone setting.
        df.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        String time = df.format(new Date());
        builder.header("Authorization", authorization);
        builder.header("timestamp", DesPKCS7Encrypter.startDes(time));

        return builder.build();
    }
}
