// Stand-in for MVPArms (com.jess.arms), which no registry serves: only the members this app calls.
package com.jess.arms.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;

/** App-wide helpers: the AppComponent, closing every screen and starting a screen from anywhere. */
public final class ArmsUtils {
    private static Context sAppContext;

    private ArmsUtils() {
    }

    @NonNull
    public static AppComponent obtainAppComponentFromContext(Context context) {
        Context app = context.getApplicationContext();
        if (!(app instanceof App)) {
            throw new IllegalStateException("The Application must implement " + App.class.getName());
        }
        sAppContext = app;
        return ((App) app).getAppComponent();
    }

    public static void killAll() {
        AppManager.getAppManager().killAll();
    }

    public static void startActivity(Class<?> activityClass) {
        Activity top = AppManager.getAppManager().getCurrentActivity();
        Context context = top != null ? top : sAppContext;
        startActivity(new Intent(context, activityClass));
    }

    /** From the top activity, or as a new task when no activity is open. */
    public static void startActivity(Intent intent) {
        Activity top = AppManager.getAppManager().getCurrentActivity();
        if (top != null) {
            top.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sAppContext.startActivity(intent);
        }
    }
}
