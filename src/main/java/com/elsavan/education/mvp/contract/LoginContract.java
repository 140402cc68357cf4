/*
 * Declares the login screen's outcome callbacks and a model with two login requests, one by
 * account body and one by phone body, each an Observable of a LoginBean response.
 */
package com.elsavan.education.mvp.contract;

import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.mvp.model.entity.responsebody.LoginBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * 登录
 */
public interface LoginContract {

    interface View extends IView {
        void loginSuccess(LoginBean resultData);

        /**
         * isNeedCaptcha tells the view whether to ask for an image code along with showing the
         * message.
         */
        void loginFailed(String errMsg, boolean isNeedCaptcha);

        void resetInitialPwd();

        void bindPhone();

        void showReLogin();

        void showImgCode(int errNum);
    }

    interface Model extends IModel {
        Observable<BaseResponse<LoginBean>> login(RequestBody body);

        Observable<BaseResponse<LoginBean>> loginByPhone(RequestBody body);
    }
}
