/*
 * Runs work on the main thread through one shared Handler bound to the main looper. runOnUiThread
 * executes at once when already on the main thread and otherwise queues the work; postDelayed
 * always queues it.
 */
package com.elsavan.education.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 切换到主线程执行任务
 */
public class BackgroundTasks {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static BackgroundTasks instance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * synchronized so that two threads calling at once cannot each create an instance.
     */
    public static synchronized BackgroundTasks getInstance() {
        if (instance == null) {
            instance = new BackgroundTasks();
        }
        return instance;
    }

    /**
     * 在主线程执行，当前已是主线程则立即执行
     */
    public void runOnUiThread(Runnable runnable) {
        // On the main thread, the runnable finishes before this method returns. From another
        // thread, the method returns at once and the runnable runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }

    /**
     * 延时在主线程执行
     */
    public void postDelayed(Runnable runnable, long delayMillis) {
        // The delay counts from this call, and the runnable is queued even when called on the main
        // thread.
        mHandler.postDelayed(runnable, delayMillis);
    }
}
