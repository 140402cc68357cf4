package com.elsavan.education.mvp.model.service;

import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.mvp.model.entity.responsebody.TokenBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 启动页
 */
public interface SplashService {

    /**
     * 获取token
     */
    @GET("api/api/Basic/GetToken")
    Observable<BaseResponse<TokenBean>> getToken(@Query("app_key") String clientId, @Query("app_secret") String clientSecret);
}
