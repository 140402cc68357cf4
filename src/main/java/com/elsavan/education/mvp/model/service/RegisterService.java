/*
 * Declares the Retrofit calls used while a student registers: submitting the registration,
 * fetching a certify id for ID-card OCR, reading the OCR result as an IdCardInfoBean, and checking
 * whether an identity is already registered.
 */
package com.elsavan.education.mvp.model.service;

import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.mvp.model.entity.responsebody.IdCardInfoBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Each method returns an unexecuted Call. getRegisterStatus sends the ID number, phone and
 * document type as query parameters and returns its answer as a Boolean payload.
 */
public interface RegisterService {

    /**
     * 用户注册
     */
    @POST("api/api/Regist/StudentRegist")
    Call<BaseResponse> userRegister(@Body RequestBody requestBody);


    /**
     * 获取OCR身份认证第一次请求Certify_id
     */
    @GET("api/api/Basic/InitIDCardVerifyInterface")
    Call<BaseResponse<String>> getOCRCertifyId(@Query("MetaInfo") String metaInfo);

    /**
     * 身份验证OCR
     */
    @POST("api/api/Regist/StudentSfzOcr")
    Call<BaseResponse<IdCardInfoBean>> getIdCardOcrResult(@Body RequestBody requestBody);

    /**
     * 是否注册过
     */
    @GET("api/api/Regist/GetRegistStatus")
    Call<BaseResponse<Boolean>> getRegisterStatus(@Query("sfzh") String idCardNo, @Query("lxdh") String phone, @Query("zjlxdm") String zjlxdm);

}
