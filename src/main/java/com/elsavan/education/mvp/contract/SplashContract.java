/*
 * Declares a view with no callbacks and a model that requests a TokenBean with a client id and
 * secret, as an Observable.
 */
package com.elsavan.education.mvp.contract;

import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.mvp.model.entity.responsebody.TokenBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * 启动页
 */
public interface SplashContract {

    interface View extends IView {
    }

    interface Model extends IModel {
        Observable<BaseResponse<TokenBean>> getToken(String clientId, String clientSecret);
    }
}
