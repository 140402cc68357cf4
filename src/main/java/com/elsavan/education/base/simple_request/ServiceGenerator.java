/*
 * Builds Retrofit service proxies that all share one static Retrofit.Builder and one
 * OkHttpClient.Builder. The first interceptor adds the stored Authorization token and an encrypted
 * timestamp header to every request. The first createService or createSimpleService call also adds
 * body-level logging and 30-second timeouts, and createService adds HeadInterceptor as well. Each
 * service is created from a fresh client built from the builder's state at that moment.
 */
package com.elsavan.education.base.simple_request;

import com.elsavan.education.configs.applyOptions.AppLifecyclesImpl;
import com.elsavan.education.configs.applyOptions.HeadInterceptor;
import com.elsavan.education.utils.DesPKCS7Encrypter;
import com.elsavan.education.utils.SpUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @Description 定制Retrofit包装类
 */
public class ServiceGenerator {

    private static Retrofit.Builder builder = new Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create());

    private static Retrofit retrofit = null;
    private static OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request original = chain.request();
            // Read on every request, so a token saved after login applies even to services built
            // earlier; when none is stored, an empty string is sent.
            String token = (String) SpUtils.get(AppLifecyclesImpl.appContext,"Authorization","");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            // Yields a 14-digit stamp of year, month, day, hour, minute and second in UTC+8, which
            // is then passed through DesPKCS7Encrypter.startDes.
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
            String timestamp = sdf.format(new Date());
            Request request = original.newBuilder()
                    .header("Authorization", token)
                    .header("timestamp", DesPKCS7Encrypter.startDes(timestamp))
                    .build();
            return chain.proceed(request);
        }
    });

    private static HttpLoggingInterceptor logging = new HttpLoggingInterceptor()
            .setLevel(HttpLoggingInterceptor.Level.BODY);

    static {
        // keep the auth token out of the request log
        logging.redactHeader("Authorization");
    }

    public static Retrofit retrofit() {
        OkHttpClient client = clientBuilder.build();
        return builder.client(client).build();
    }

    public static <S> S createService(Class<S> serviceClass, String baseUrl) {
        // The logging interceptor also serves as a marker: only the first call on the shared
        // builder adds it and the timeouts.
        if (!clientBuilder.interceptors().contains(logging)) {
            clientBuilder.addInterceptor(logging);
            clientBuilder.writeTimeout(30, TimeUnit.SECONDS);
            clientBuilder.readTimeout(30, TimeUnit.SECONDS);
            clientBuilder.callTimeout(30, TimeUnit.SECONDS);
            builder.client(clientBuilder.build());//添加log  TimeOut
        }

        clientBuilder.addInterceptor(HeadInterceptor.getInstance());//添加公共参数
        // The builder keeps the base URL set here, so the next build combines it with a client
        // made from the current interceptors.
        retrofit = builder.baseUrl(baseUrl).build();
        retrofit = builder.client(clientBuilder.build()).build();
        return retrofit.create(serviceClass);
    }

    public static <S> S createSimpleService(Class<S> serviceClass, String baseUrl) {

        if (!clientBuilder.interceptors().contains(logging)) {
            clientBuilder.addInterceptor(logging);
            builder.client(clientBuilder.build());//添加log  TimeOut
            clientBuilder.writeTimeout(30, TimeUnit.SECONDS);
            clientBuilder.readTimeout(30, TimeUnit.SECONDS);
            clientBuilder.callTimeout(30, TimeUnit.SECONDS);
        }
        retrofit = builder.baseUrl(baseUrl).build();
        retrofit = builder.client(clientBuilder.build()).build();

        return retrofit.create(serviceClass);
    }
}
