/*
 * Declares the user-centre view's result callbacks and a model whose six requests each return an
 * Observable. Only getUserInfo carries a typed payload; the reset, change-tenant and
 * password-check requests return a raw BaseResponse, and checkPwd has its own failure callback,
 * checkPwdFailed, beside the general requestFailed.
 */
package com.elsavan.education.mvp.contract;

import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.mvp.model.entity.responsebody.UserInfoBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * 个人中心
 */
public interface UserCenterContract {

    interface View extends IView {
        void getInfoSuccess(UserInfoBean bean);

        void changeTenantSuccess(String orgId);

        void checkPwdSuccess();

        void resetSuccess();

        void checkPwdFailed(String message);

        void resetPwdSuccess();

        void requestFailed(String msg);
    }

    interface Model extends IModel {
        Observable<BaseResponse<UserInfoBean>> getUserInfo();

        Observable<BaseResponse> resetPwd(RequestBody body);

        Observable<BaseResponse> resetPhone(String phone);

        Observable<BaseResponse> resetEmail(String email);

        Observable<BaseResponse> changeTenant(String xzdsid);

        Observable<BaseResponse> checkPwd(RequestBody body);
    }
}
