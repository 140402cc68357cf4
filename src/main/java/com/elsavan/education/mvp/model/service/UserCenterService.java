package com.elsavan.education.mvp.model.service;

import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.mvp.model.entity.responsebody.UserInfoBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 个人中心
 */
public interface UserCenterService {

    /**
     * 获取个人信息
     */
    @GET("api/api/Person/PersonInfo")
    Observable<BaseResponse<UserInfoBean>> getUserInfo();

    /**
     * 修改密码
     */
    @POST("api/sso/password")
    Observable<BaseResponse> resetPwd(@Body RequestBody body);

    /**
     * 重置手机号
     */
    @POST("api/mine/phoneNum")
    Observable<BaseResponse> resetPhone(@Query("phoneNum") String phone);

    /**
     * 绑定邮箱
     */
    @POST("api/mine/email")
    Observable<BaseResponse> resetEmail(@Query("email") String email);

    /**
     * 切换租户
     */
    @POST("api/tenant/changeTenant")
    Observable<BaseResponse> changeTenant(@Query("xzdsid") String xzdsid);

    /**
     * 验证原密码是否正确
     */
    @POST("api/sso/checkPassword")
    Observable<BaseResponse> checkPwd(@Body RequestBody body);
}
