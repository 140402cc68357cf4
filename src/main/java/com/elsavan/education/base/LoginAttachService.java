package com.elsavan.education.base;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 登录附属接口：绑定手机号、重置初始密码
 */
public interface LoginAttachService {

    /**
     * 绑定手机号
     */
    @POST("api/mine/phoneNum")
    Call<BaseResponse> bindPhone(@Body RequestBody requestBody);

    /**
     * 重置忘记密码
     */
    @POST("api/sso/password/v2")
    Call<BaseResponse> setPwdRegister(@Body RequestBody requestBody);
}
