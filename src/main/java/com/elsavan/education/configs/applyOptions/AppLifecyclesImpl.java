/*
 * Stores the Application in a static field at app start and plants a Timber debug tree.
 */
package com.elsavan.education.configs.applyOptions;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.jess.arms.base.delegate.AppLifecycles;

import timber.log.Timber;

/**
 * Application 生命周期回调，保存全局 Context
 */
public class AppLifecyclesImpl implements AppLifecycles {

    public static Context appContext;

    @Override
    public void onCreate(@NonNull Application application) {
        appContext = application;
        // The tree count check keeps a repeated onCreate from planting a second tree, which would
        // log every message twice.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
    }
}
