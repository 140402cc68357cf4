package com.elsavan.education.mvp.model.service;

import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.mvp.model.entity.responsebody.LoginBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 登录
 */
public interface LoginService {

    /**
     * 账号密码登录
     */
    @POST("api/api/Login/LoginByPassword")
    Observable<BaseResponse<LoginBean>> accountLogin(@Body RequestBody body);

    /**
     * 手机号验证码登录
     */
    @POST("api/api/Login/LoginByMessage")
    Observable<BaseResponse<LoginBean>> phoneLogin(@Body RequestBody body);
}
