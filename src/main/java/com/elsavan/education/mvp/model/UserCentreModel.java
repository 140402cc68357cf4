/*
 * Account-settings calls for the user centre: profile lookup, password reset and check, phone and
 * email change, and tenant switch. Each method obtains UserCenterService from the repository
 * manager and returns its Observable unchanged, so validation, threading and result handling
 * belong to the caller. Only getUserInfo carries a typed payload; the others return a raw
 * BaseResponse.
 */
package com.elsavan.education.mvp.model;

import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.mvp.contract.UserCenterContract;
import com.elsavan.education.mvp.model.entity.responsebody.UserInfoBean;
import com.elsavan.education.mvp.model.service.UserCenterService;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * 个人中心MVP model
 */
public class UserCentreModel extends BaseModel implements UserCenterContract.Model {


    public UserCentreModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<UserInfoBean>> getUserInfo() {
        return mRepositoryManager.obtainRetrofitService(UserCenterService.class).getUserInfo();
    }

    @Override
    public Observable<BaseResponse> resetPwd(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserCenterService.class).resetPwd(body);
    }

    @Override
    public Observable<BaseResponse> resetPhone(String phone) {
        return mRepositoryManager.obtainRetrofitService(UserCenterService.class).resetPhone(phone);
    }

    @Override
    public Observable<BaseResponse> resetEmail(String email) {
        return mRepositoryManager.obtainRetrofitService(UserCenterService.class).resetEmail(email);
    }

    @Override
    public Observable<BaseResponse> changeTenant(String xzdsid) {
        return mRepositoryManager.obtainRetrofitService(UserCenterService.class).changeTenant(xzdsid);
    }

    @Override
    public Observable<BaseResponse> checkPwd(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserCenterService.class).checkPwd(body);
    }
}
