/*
 * Receives either the whole Retrofit response or an error code and message.
 */
package com.elsavan.education.base.simple_request;

import retrofit2.Response;

/**
 * @Description 简单请求的结果回调
 */
public interface ServerCallback<T> {

    void onSuccess(Response<T> response);

    void onError(int code, String msg);
}
