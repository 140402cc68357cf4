/*
 * Adapts Retrofit's two callbacks to ServerCallback's success and error pair and records the last
 * outcome. onResponse splits HTTP status 200 by the body's own success flag. Any other status
 * becomes onError with that status, and a transport failure becomes onError with
 * REQUEST_FAILURE_CODE.
 */
package com.elsavan.education.base.simple_request;

import com.elsavan.education.base.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Description Retrofit的Callback，将Retrofit的回调事件转为 ServerCallback 的事件
 */
public class RetrofitCallbackImpl<T extends BaseResponse> implements Callback<T> {

    /**
     * Used as the code when no HTTP response exists at all, as with a timeout or no network, so
     * callers can tell these cases apart from server codes.
     */
    public static final int REQUEST_FAILURE_CODE = 567;

    private ServerCallback<T> mServerCallback;
    private boolean mSuccess = false;

    public RetrofitCallbackImpl(ServerCallback<T> serverCallback) {
        mServerCallback = serverCallback;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Only exactly 200 counts here; a 204, for example, goes to the else branch as
        // onError(204, "http status code: 204").
        if (response.code()==200 ){

            // On 200, the business result decides: isSuccess leads to onSuccess, otherwise onError
            // gets the result code and message (a null body: the status and "").
            int code = response.body() == null ? response.code() : response.body().getResult().getCode();
            if (response.body() != null && response.body().isSuccess()){
                mServerCallback.onSuccess(response);
                mSuccess = true;
            }else {
                BaseResponse body = response.body();
                mServerCallback.onError(code, body == null?"":body.getMsg());
                mSuccess = false;
            }
        }else {
            mServerCallback.onError(response.code(), "http status code: " + response.code());
            mSuccess = false;
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        mServerCallback.onError(REQUEST_FAILURE_CODE, "http request fail : " + t.getMessage());
        mSuccess = false;
    }

    /**
     * Stays false until an onSuccess call, and is set again by each later response or failure.
     */
    public boolean isSuccessFul() {
        return mSuccess;
    }
}
