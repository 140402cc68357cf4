/*
 * Requests an OCR certify id for registration without a model or injection. The presenter is built
 * from the view alone and calls the register service through the ApiManager singleton with a
 * Retrofit Callback, reporting either the id or an error message to the view.
 */
package com.elsavan.education.mvp.presenter;

import android.content.Context;

import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.mvp.contract.RegisterContract;
import com.jess.arms.mvp.BasePresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterOcrPresenter extends BasePresenter<RegisterContract.Model, RegisterContract.View> {

    public RegisterOcrPresenter(RegisterContract.View rootView) {
        super(rootView);
    }

    public void registerUser() {

    }

    public void getOCRCertifyId(Context mContext, String ocrMetaInfo) {

        ApiManager.getInstance().getRegisterService().getOCRCertifyId(ocrMetaInfo).enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {

                // Success needs both a parsed body and isSuccess. Otherwise the server message is
                // used when a body exists, and the HTTP status message when it does not.
                if (response.body() != null && response.body().isSuccess()) {
                    mRootView.getCertifyIdSuccess(response.body().getResponse());
                } else {
                    mRootView.requestFailed(response.body() != null ? response.body().getMsg() : response.message());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                mRootView.requestFailed("网络出小差了，请重试...");
            }
        });

    }

}
