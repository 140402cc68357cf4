/*
 * Supplies a transformer, applied with compose, that subscribes an Observable on the io scheduler
 * and delivers its results on the Android main thread.
 */
package com.elsavan.education.utils;

import com.jess.arms.mvp.IView;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Rx 线程切换
 */
public class RxUtils {

    /**
     * 在 io 线程请求，在主线程回调
     */
    public static <T> ObservableTransformer<T, T> applySchedulers(final IView view) {
        // subscribeOn moves upstream work, such as a network call, to an io thread; observeOn
        // makes downstream observers run on the main thread.
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
