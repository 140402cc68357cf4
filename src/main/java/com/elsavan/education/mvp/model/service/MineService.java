package com.elsavan.education.mvp.model.service;

import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.mvp.model.entity.responsebody.ApkVersionBean;
import com.elsavan.education.mvp.model.entity.responsebody.UserInfoBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 我的
 */
public interface MineService {

    /**
     * 获取个人信息
     */
    @GET("api/api/Person/PersonInfo")
    Observable<BaseResponse<UserInfoBean>> getUserInfo();

    /**
     * 下载头像
     */
    @GET("api/mine/downloadAvatar")
    Observable<Response<ResponseBody>> downloadAvatar();

    /**
     * 版本更新
     */
    @GET("api/api/Basic/CheckAppUpdate")
    Observable<BaseResponse<ApkVersionBean>> apkVersionCheck(@Query("AppType") String appType,
                                                             @Query("VersionName") String versionName,
                                                             @Query("VersionCode") String versionCode);
}
