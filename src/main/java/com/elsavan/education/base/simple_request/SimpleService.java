package com.elsavan.education.base.simple_request;

import com.elsavan.education.base.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * @Description 不带公共参数的简单请求
 */
public interface SimpleService {

    /**
     * 退出登录
     */
    @POST("api/api/Login/Logout")
    Call<BaseResponse> logout(@Header("user-token") String token);
}
