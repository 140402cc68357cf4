/*
 * Framework configuration module that sets the app-wide base URL, HTTP handler, response error
 * listener and log printer, and registers the application lifecycle callback.
 */
package com.elsavan.education.configs;

import android.content.Context;

import androidx.annotation.NonNull;

import com.elsavan.education.base.ServerApi;
import com.elsavan.education.configs.applyOptions.AppLifecyclesImpl;
import com.elsavan.education.configs.applyOptions.MyFormatPrinter;
import com.elsavan.education.configs.applyOptions.MyGlobalHttpHandler;
import com.elsavan.education.configs.applyOptions.MyResponseErrorListener;
import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.ConfigModule;

import java.util.List;

/**
 * 全局配置，在 AndroidManifest 的 meta-data 中声明
 */
public final class GlobalConfiguration implements ConfigModule {

    public GlobalConfiguration() {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlobalConfigModule.Builder builder) {
        // ApiManager builds its services against the same ServerApi.PLATFORM_SERVER, so both
        // request paths reach one base URL.
        builder.baseurl(ServerApi.PLATFORM_SERVER)
                .globalHttpHandler(new MyGlobalHttpHandler(context))
                .responseErrorListener(new MyResponseErrorListener())
                .formatPrinter(new MyFormatPrinter());
    }

    @Override
    public void injectAppLifecycle(@NonNull Context context, @NonNull List<AppLifecycles> lifecycles) {
        // Adds AppLifecyclesImpl, whose onCreate sets the static application context.
        lifecycles.add(new AppLifecyclesImpl());
    }
}
