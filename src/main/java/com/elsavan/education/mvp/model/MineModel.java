/*
 * Backs the "mine" page with three pass-through calls to MineService: the user's profile, the
 * avatar image and an app version check. Each method fetches the Retrofit service from the
 * repository manager and returns its Observable untouched, so threading and error handling fall to
 * the subscriber.
 */
package com.elsavan.education.mvp.model;

import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.mvp.contract.MineContract;
import com.elsavan.education.mvp.model.entity.responsebody.ApkVersionBean;
import com.elsavan.education.mvp.model.entity.responsebody.UserInfoBean;
import com.elsavan.education.mvp.model.service.MineService;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class MineModel extends BaseModel implements MineContract.Model {

    public MineModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<UserInfoBean>> getInfo() {
        return mRepositoryManager.obtainRetrofitService(MineService.class).getUserInfo();
    }

    @Override
    public Observable<Response<ResponseBody>> downloadAvatar() {
        return mRepositoryManager.obtainRetrofitService(MineService.class).downloadAvatar();
    }

    @Override
    public Observable<BaseResponse<ApkVersionBean>> apkVersionCheck(String appType, String versionName, String versionCode) {
        return mRepositoryManager.obtainRetrofitService(MineService.class).apkVersionCheck(appType, versionName, versionCode);
    }
}
