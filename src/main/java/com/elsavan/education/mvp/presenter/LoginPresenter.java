/*
 * Drives the login screen's requests. Each of the two public entry points builds a string map of
 * request fields, adding the captcha pair only when codeSuccess is true, and passes it to login or
 * loginByPhone. Those methods turn the map into a request body, run the model call with RxUtils
 * scheduling tied to the view, and report the outcome back to the view. Password login can also
 * send the user to phone binding or password reset, depending on the result code; phone-code login
 * only reports success or failure.
 */
package com.elsavan.education.mvp.presenter;

import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.mvp.contract.LoginContract;
import com.elsavan.education.mvp.model.entity.responsebody.LoginBean;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.RxUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import java.util.HashMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class LoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.View> {
    RxErrorHandler rxErrorHandler;

    private boolean usingInitialPassword = false; //是否用初始密码
    private boolean usingInitialPhone = false;  //是否使用初始登录账号

    @Inject
    public LoginPresenter(LoginContract.Model model, LoginContract.View rootView, RxErrorHandler rxErrorHandler) {
        super(model, rootView);
        this.rxErrorHandler = rxErrorHandler;
    }

    /**
     * Password login always sends sjh, mm, yhlx and sbid; when codeSuccess is false the captcha
     * and captchaId arguments are ignored.
     */
    public void accountLogin(String phoneNum, String password, String sbId, String yhlx, String captcha ,String captchaId, boolean codeSuccess) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("sjh", phoneNum);
        hashMap.put("mm", password);
        hashMap.put("yhlx", yhlx);
        hashMap.put("sbid", sbId);
        if (codeSuccess) {
            hashMap.put("captcha", captcha);
            hashMap.put("captchaId",captchaId);
        }

        login(hashMap);

    }

       /**
        * Works like accountLogin, but the verification code goes under dxyzm in place of a
        * password, and the request is sent through loginByPhone.
        */
       public void phoneCodeLogin(String phoneNum, String verifyCode,String sbId, String yhlx, String captcha ,String captchaId, boolean codeSuccess) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("sjh", phoneNum);
        if (codeSuccess) {
            hashMap.put("captcha", captcha);
            hashMap.put("captchaId",captchaId);
        }

        hashMap.put("dxyzm", verifyCode);
        hashMap.put("yhlx", yhlx);
        hashMap.put("sbid", sbId);

        loginByPhone(hashMap);

    }

    public void login(HashMap map) {
        mModel.login(CommonUtils.generateRequestBody(map, ""))
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<LoginBean>>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<LoginBean> response) {
                        // 初始登录账号(3001)先绑定手机号，初始密码(3002)先修改密码
                        usingInitialPhone = response.getResult().getCode() == 3001;
                        usingInitialPassword = response.getResult().getCode() == 3002;
                        // The 3001 and 3002 checks come before isSuccess, so either code leads to
                        // bindPhone or resetInitialPwd whatever isSuccess reports, and
                        // loginSuccess is not called. For example, a code of 3002 sets
                        // usingInitialPassword to true and calls resetInitialPwd.
                        if (usingInitialPhone) {
                            mRootView.bindPhone();
                        } else if (usingInitialPassword) {
                            mRootView.resetInitialPwd();
                        } else if (response.isSuccess()) {
                            mRootView.loginSuccess(response.getResponse());
                        } else {
                            // false marks a rejection reported in the response body; onError
                            // passes true for a transport or stream failure.
                            mRootView.loginFailed(response.getMsg(),false);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base handler runs first, then the view gets the exception message,
                        // which can be null for some throwables.
                        super.onError(t);
                        mRootView.loginFailed(t.getMessage(),true);
                    }
                });
    }


    public void loginByPhone(HashMap map) {
        mModel.loginByPhone(CommonUtils.generateRequestBody(map, ""))
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<LoginBean>>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<LoginBean> response) {
                        if (response.isSuccess()) {
                            mRootView.loginSuccess(response.getResponse());
                        } else {
                            mRootView.loginFailed(response.getMsg(),false);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.loginFailed(t.getMessage(),true);
                    }
                });
    }


}
