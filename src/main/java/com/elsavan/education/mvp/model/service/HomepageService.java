package com.elsavan.education.mvp.model.service;

import com.elsavan.education.base.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * 首页
 */
public interface HomepageService {

    /**
     * 待办统计个数
     */
    @GET("api/homepage/todo/count")
    Observable<BaseResponse> getToDoCount();
}
