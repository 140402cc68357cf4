package com.elsavan.education.base;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 登录附属接口（api/user/send）：绑定手机获取验证码
 */
public interface LoginAttachServiceV2 {

    /**
     * 绑定手机获取验证码
     */
    @POST("api/user/send/bindPhoneCaptchaCode")
    Call<BaseResponse> getBindPhoneVCode(@Body RequestBody requestBody);
}
