/*
 * Login data access: account and phone login each forward a caller-built request body to the
 * matching LoginService endpoint. Both return the server's LoginBean wrapped in BaseResponse.
 */
package com.elsavan.education.mvp.model;

import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.mvp.contract.LoginContract;
import com.elsavan.education.mvp.model.entity.responsebody.LoginBean;
import com.elsavan.education.mvp.model.service.LoginService;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class LoginModel extends BaseModel implements LoginContract.Model {

    public LoginModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<BaseResponse<LoginBean>> login(RequestBody body) {
        // The body is passed through unchanged, so its content type and fields are set entirely by
        // the caller.
        return mRepositoryManager.obtainRetrofitService(LoginService.class).accountLogin(body);
    }

    @Override
    public Observable<BaseResponse<LoginBean>> loginByPhone(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(LoginService.class).phoneLogin(body);
    }

    /**
     * Empty override with no super call, so destroying this model runs none of BaseModel's
     * onDestroy logic.
     */
    @Override
    public void onDestroy() {
    }
}
