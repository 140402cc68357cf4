package com.elsavan.education.base.simple_request;

import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.mvp.model.entity.responsebody.BaseCodeBean;
import com.elsavan.education.mvp.model.entity.responsebody.BasicCode;

import java.util.ArrayList;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @Description RequestHelper使用的公共接口：验证码、基础代码、登录提示等
 */
public interface CommonService {

    /**
     * 个人中心-头像下载
     */
    @GET("api/mine/downLoadFace")
    Call<ResponseBody> downLoadFace();

    /**
     * 登录获取验证码
     */
    @POST("api/api/Login/SendMobileVerifyCode")
    Call<BaseResponse> getLoginVCode(@Body RequestBody requestBody);

    /**
     * 注册获取验证码
     */
    @POST("api/api/Regist/SendMobileVerifyCode")
    Call<BaseResponse> getRegisterVCode(@Body RequestBody requestBody);

    /**
     * 获取性别
     */
    @GET("api/api/Basic/GetXB")
    Call<BaseResponse<ArrayList<BasicCode>>> getBasicXb();

    /**
     * 获取居住证签发地
     */
    @GET("api/api/Basic/GetJzzSqd")
    Call<BaseResponse<ArrayList<BasicCode>>> getBasicJzzqx();

    /**
     * 获取证件类型
     */
    @GET("api/api/Basic/GetZJLX")
    Call<BaseResponse<ArrayList<BasicCode>>> getBasicZJLX();

    /**
     * 获取文化程度
     */
    @GET("api/api/Basic/GetWHCD")
    Call<BaseResponse<ArrayList<BasicCode>>> getBasicWHCD();

    /**
     * 获取政治面貌
     */
    @GET("api/api/Basic/GetZZMM")
    Call<BaseResponse<ArrayList<BasicCode>>> getBasicZZMM();

    /**
     * 获取职业类别
     */
    @GET("api/api/Basic/GetZYLB")
    Call<BaseResponse<ArrayList<BasicCode>>> getBasicZYLB();

    /**
     * 获取招生类别
     */
    @GET("api/api/Basic/GetZSLB")
    Call<BaseResponse<ArrayList<BasicCode>>> getBasicZSLB();

    /**
     * 获取免试类别
     */
    @GET("api/api/Basic/GetMSLB")
    Call<BaseResponse<ArrayList<BasicCode>>> getBasicMSLB();

    /**
     * 获取报考层次
     */
    @GET("api/api/Basic/GetCC")
    Call<BaseResponse<ArrayList<BasicCode>>> getBasicBKCC();

    /**
     * 获取基本代码，basicCode如MZ、SZ、WYYZ
     */
    @GET("api/api/Basic/GetBaseCode")
    Call<BaseResponse<BaseCodeBean>> getBasicBaseCode(@Query("basicCode") String basicCode);

    /**
     * 提交阶段时间
     */
    @POST("api/duration/submitLiveDuration")
    Call<BaseResponse> collectTimeData(@Body RequestBody requestBody);

    /**
     * 登录页提示
     */
    @GET("api/api/Basic/GetLoginPageTip")
    Call<BaseResponse<String>> getTip();
}
