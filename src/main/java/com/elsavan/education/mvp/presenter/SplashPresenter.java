/*
 * Fetches an access token at startup and stores it in shared preferences in two formats: an
 * Authorization header value and an H5_Authorization query-style string. The model call runs with
 * RxUtils scheduling tied to the view. Failures are left to the base ErrorHandleSubscriber, and
 * nothing is sent to the view.
 */
package com.elsavan.education.mvp.presenter;

import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.configs.applyOptions.AppLifecyclesImpl;
import com.elsavan.education.mvp.contract.SplashContract;
import com.elsavan.education.mvp.model.entity.responsebody.TokenBean;
import com.elsavan.education.utils.RxUtils;
import com.elsavan.education.utils.SpUtils;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class SplashPresenter extends BasePresenter<SplashContract.Model, SplashContract.View> {
    RxErrorHandler rxErrorHandler;

    @Inject
    public SplashPresenter(SplashContract.Model model, SplashContract.View rootView, RxErrorHandler rxErrorHandler) {
        super(model, rootView);
        this.rxErrorHandler = rxErrorHandler;
    }

    public void getToken() {
        mModel.getToken("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET")
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<TokenBean>>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<TokenBean> response) {

                       // An unsuccessful response or a null payload leaves any previously stored
                       // values untouched.
                       if (response.isSuccess()) {
                           if (response.getResponse() != null) {
                               String tokenHead = response.getResponse().getTokenHead();
                               String tokenString = response.getResponse().getTokenString();
                               // For example, a head of Bearer and a token of abc are stored as
                               // "Bearer abc" under Authorization and as "head=Bearer&token=abc"
                               // under H5_Authorization.
                               SpUtils.put(AppLifecyclesImpl.appContext, "Authorization", tokenHead + " " + tokenString);
                               SpUtils.put(AppLifecyclesImpl.appContext, "H5_Authorization", "head=" + tokenHead + "&token=" + tokenString);

                           }


                       }

                    }

                    @Override
                    public void onError(Throwable t) {
                        // Only the default error handling runs; the view is not told about the
                        // failure.
                        super.onError(t);
                    }
                });
    }
}
