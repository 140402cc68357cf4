// Stand-in for MVPArms (com.jess.arms), which no registry serves: only the members this app calls.
package com.jess.arms.base;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.log.RequestInterceptor;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.ConfigModule;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application named in the manifest. It creates every ConfigModule listed in the manifest's
 * meta-data (value "ConfigModule"), builds the AppComponent from their options (Retrofit with the
 * Gson converter and the RxJava2 call adapter, on an OkHttp client whose interceptor runs the
 * GlobalHttpHandler and the FormatPrinter) and runs their AppLifecycles.
 */
public class BaseApplication extends Application implements App {
    private AppComponent mAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        AppManager.getAppManager().init(this);
        List<ConfigModule> modules = parseConfigModules();
        GlobalConfigModule.Builder builder = GlobalConfigModule.builder();
        List<AppLifecycles> lifecycles = new ArrayList<>();
        for (ConfigModule module : modules) {
            module.applyOptions(this, builder);
            module.injectAppLifecycle(this, lifecycles);
        }
        GlobalConfigModule config = builder.build();

        // Of the options, only the handler, printer, base URL and error listener are used here.
        // MVPArms also applies the Gson, OkHttp and Retrofit configurations that the options
        // carry.
        OkHttpClient client = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder())
                .addInterceptor(new RequestInterceptor(config.handler, config.printer))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        Gson gson = new Gson();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(config.baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        IRepositoryManager repositoryManager = new RepositoryManager(retrofit);
        RxErrorHandler rxErrorHandler = new RxErrorHandler(this, config.errorListener);
        mAppComponent = new AppComponent() {
            @Override
            public IRepositoryManager repositoryManager() {
                return repositoryManager;
            }

            @Override
            public RxErrorHandler rxErrorHandler() {
                return rxErrorHandler;
            }

            @Override
            public Gson gson() {
                return gson;
            }
        };
        // Only onCreate is passed on in this stub. MVPArms also gives its AppLifecycles
        // attachBaseContext and onTerminate.
        for (AppLifecycles lifecycle : lifecycles) {
            lifecycle.onCreate(this);
        }
    }

    private List<ConfigModule> parseConfigModules() {
        List<ConfigModule> modules = new ArrayList<>();
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                for (String key : metaData.keySet()) {
                    if ("ConfigModule".equals(metaData.get(key))) {
                        modules.add((ConfigModule) Class.forName(key).getDeclaredConstructor().newInstance());
                    }
                }
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Unable to create the ConfigModule", e);
        }
        return modules;
    }

    @NonNull
    @Override
    public AppComponent getAppComponent() {
        return mAppComponent;
    }
}
