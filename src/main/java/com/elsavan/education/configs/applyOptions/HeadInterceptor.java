/*
 * Adds headers to each outgoing OkHttp request and then passes the rebuilt request down the chain.
 * A user-token header is added only when the stored isLogin flag is true. The app's version code,
 * the version name and a fixed appType are always added. Callers share one instance through
 * getInstance, which the holder class creates the first time it is read.
 */
package com.elsavan.education.configs.applyOptions;

import com.elsavan.education.utils.SpUtils;
import com.jess.arms.utils.DeviceUtils;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * header拦截器
 *
 */
public class HeadInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // isLogin defaults to false, so no token header is sent until a login has stored true;
        // MyGlobalHttpHandler resets this flag on session-expiry codes.
        Boolean isLogin = (Boolean) SpUtils.get(AppLifecyclesImpl.appContext, "isLogin", false);
        if (isLogin) {
            //添加token
            builder.header("user-token", Objects.requireNonNull((String) SpUtils.get(
                    AppLifecyclesImpl.appContext, "authCode", "")));
        }

        //添加app版本信息
        String versionName = DeviceUtils.getVersionName(AppLifecyclesImpl.appContext);
        // The int version code is joined with "" to make the header string; header() replaces any
        // value already set under the same name.
        builder.header("appVersionCode", DeviceUtils.getVersionCode(AppLifecyclesImpl.appContext) + "");
        // If the version name is null, requireNonNull throws NullPointerException out of intercept
        // and the request fails.
        builder.header("appVersion", Objects.requireNonNull(versionName));
        builder.header("appType", "android");

        return chain.proceed(builder.build());
    }

    public static HeadInterceptor getInstance() {
        return HeadInterceptor.SingletonHolder.instance;
    }

    /**
     * The JVM initializes this class once, on the first getInstance call, so every caller gets the
     * same interceptor.
     */
    private static class SingletonHolder {
        private static final HeadInterceptor instance = new HeadInterceptor();
    }

    private HeadInterceptor() {
    }
}
