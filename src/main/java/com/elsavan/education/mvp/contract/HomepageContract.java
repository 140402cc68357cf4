/*
 * Declares the home view's two outcome callbacks, a count or a failure message, and a model that
 * exposes the to-do count request as an Observable.
 */
package com.elsavan.education.mvp.contract;

import com.elsavan.education.base.BaseResponse;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * 首页
 */
public interface HomepageContract {

    interface View extends IView {
        void getToDoCountSuccess(int count);

        void requestFailed(String msg);
    }

    interface Model extends IModel {
        Observable<BaseResponse> getToDoCount();
    }
}
