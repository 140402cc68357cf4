/*
 * Drives the user-centre screen's network requests. Each public method asks the model for an
 * observable, applies RxUtils.applySchedulers bound to the view, and subscribes with an
 * ErrorHandleSubscriber that reports to the shared RxErrorHandler. A response marked successful
 * triggers a callback specific to that method, and a response marked unsuccessful passes its
 * message to requestFailed. mModel and mRootView are set through the constructor, and every
 * request method uses both.
 */
package com.elsavan.education.mvp.presenter;

import com.google.gson.Gson;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.mvp.contract.UserCenterContract;
import com.elsavan.education.mvp.model.entity.responsebody.UserInfoBean;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.RxUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.MediaType;
import okhttp3.RequestBody;

@ActivityScope
public class UserCentrePresenter extends BasePresenter<UserCenterContract.Model, UserCenterContract.View> {

    /**
     * Passed to every ErrorHandleSubscriber, so stream errors go through the app-wide error
     * handling before any view callback runs.
     */
    RxErrorHandler rxErrorHandler;

    @Inject
    public UserCentrePresenter(UserCenterContract.Model model, UserCenterContract.View rootView, RxErrorHandler rxErrorHandler) {
        // The base class stores model and view as mModel and mRootView, which the request methods
        // below use.
        super(model, rootView);
        this.rxErrorHandler = rxErrorHandler;
    }

    public void getUserInfo() {
        mModel.getUserInfo().compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<UserInfoBean>>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<UserInfoBean> response) {
                        // Success here is read from response.getResult().isSuccess(), while the
                        // other methods check response.isSuccess() directly. The payload from
                        // getResponse() goes to getInfoSuccess.
                        if (response.getResult().isSuccess()) {
                            mRootView.getInfoSuccess(response.getResponse());
                        } else {
                            mRootView.requestFailed(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs the shared error handler first. The view then also
                        // gets the raw exception message, which Throwable allows to be null.
                        super.onError(e);
                        mRootView.requestFailed(e.getMessage());
                    }
                });
    }

    public void resetPhone(String phone) {
        // resetPhone and resetEmail both report through resetSuccess, so the view cannot tell
        // which one finished from the callback alone.
        mModel.resetPhone(phone).compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.isSuccess()) {
                            mRootView.resetSuccess();
                        } else {
                            mRootView.requestFailed(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.requestFailed(e.getMessage());
                    }
                });
    }

    public void resetEmail(String email) {
        mModel.resetEmail(email).compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.isSuccess()) {
                            mRootView.resetSuccess();
                        } else {
                            mRootView.requestFailed(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.requestFailed(e.getMessage());
                    }
                });
    }

    /**
     * 修改密码
     */
    public void resetPwd(String oldPassword, String newPassword) {
        RequestBody requestBody;
        // Builds the JSON body by hand. For example, oldPassword "a" and newPassword "b" serialize
        // to an object with those two keys, in HashMap iteration order, and are sent as
        // application/json.
        Map<String, String> map = new HashMap<>();
        map.put("oldPassword", oldPassword);
        map.put("newPassword", newPassword);
        String json = new Gson().toJson(map);
        requestBody = RequestBody.create(MediaType.parse("application/json"), json);

        mModel.resetPwd(requestBody).compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.isSuccess()) {
                            mRootView.resetPwdSuccess();
                        } else {
                            mRootView.requestFailed(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 切换租户
     */
    public void changeTenant(String userUUID) {
        // The response body is not read on success. The userUUID captured from the parameter is
        // passed back to changeTenantSuccess instead.
        mModel.changeTenant(userUUID).compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.isSuccess()) {
                            mRootView.changeTenantSuccess(userUUID);
                        } else {
                            mRootView.requestFailed(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.requestFailed(e.getMessage());
                    }
                });
    }

    public void checkPwd(String pwd) {
        Map<String, Object> params = new HashMap<>();
        params.put("password", pwd);
        // Unlike resetPwd, this body comes from CommonUtils.generateRequestBody with a single
        // password entry.
        mModel.checkPwd(CommonUtils.generateRequestBody(params))
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.isSuccess()) {
                            mRootView.checkPwdSuccess();
                        } else {
                            // Result code 3009 goes to checkPwdFailed so the view can handle it
                            // apart from other failures, which go to requestFailed.
                            if (baseResponse.getResult().getCode() ==3009){
                                mRootView.checkPwdFailed(baseResponse.getMsg());
                            }else {
                                mRootView.requestFailed(baseResponse.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Uses getLocalizedMessage here and getMessage elsewhere. On Throwable the
                        // two return the same text unless a subclass overrides
                        // getLocalizedMessage.
                        mRootView.requestFailed(t.getLocalizedMessage());
                    }
                });
    }
}
