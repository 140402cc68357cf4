/*
 * Single entry point for simple platform requests made outside the presenter layer. Each method
 * lazily builds a Retrofit service against ServerApi.PLATFORM_SERVER the first time it is needed
 * and keeps it for later calls. It then enqueues one asynchronous call and passes the outcome to
 * the caller's ServerCallback through RetrofitCallbackImpl, which turns HTTP and business failures
 * into onError. logout uses the simple service, and every other method shares one CommonService.
 */
package com.elsavan.education.base.simple_request;

import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.ServerApi;
import com.elsavan.education.mvp.model.entity.responsebody.BaseCodeBean;
import com.elsavan.education.mvp.model.entity.responsebody.BasicCode;

import java.util.ArrayList;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;

public class RequestHelper {

    /**
     * Built by createSimpleService and used only by logout.
     */
    private SimpleService simpleService;
    /**
     * Built by createService in whichever method runs first, then reused by all the others.
     */
    private CommonService commonService;

    /**
     * The holder class is loaded, and the instance created, only on the first getInstance call;
     * the JVM's class initialisation makes that creation happen exactly once.
     */
    private static class SingletonHolder {
        private final static RequestHelper instance = new RequestHelper();
    }

    public static RequestHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Private, so the holder's instance is the only one.
     */
    private RequestHelper() { }

    /**
     * ServiceGenerator's first interceptor also attaches the stored Authorization token, so this
     * request carries that header as well as the token argument.
     */
    public void logout(String token, final ServerCallback<BaseResponse> callback) {
        if (simpleService == null) {
            // PLATFORM_SERVER is read only here, when the service is built, so changing it later
            // does not reach a service that already exists.
            simpleService = ServiceGenerator.createSimpleService(SimpleService.class, ServerApi.PLATFORM_SERVER);
        }
        Call<BaseResponse> call = simpleService.logout( token);
        // enqueue returns at once, and the callback runs later, when the response or failure
        // arrives; on Android, Retrofit by default delivers it on the main thread.
        call.enqueue(new RetrofitCallbackImpl<>(callback));
    }

    public void downloadImage(String path, ServerCallback<ResponseBody> callback) {
        if (commonService == null) {
            commonService = ServiceGenerator.createService(CommonService.class, ServerApi.PLATFORM_SERVER);
        }
        commonService.downLoadFace();


    }

    public void getVerifyCode(RequestBody phoneNumber, ServerCallback<BaseResponse> callback) {

        if (commonService == null) {
            commonService = ServiceGenerator.createService(CommonService.class, ServerApi.PLATFORM_SERVER);
        }
        // Asks the server for a login verification code for the phone number carried in the
        // caller-built request body.
        Call<BaseResponse> call = commonService.getLoginVCode(phoneNumber);
        call.enqueue(new RetrofitCallbackImpl<>(callback));

    }
    /**
     * 注册成功获取验证码
     */
    public void getRegisterVerifyCode(RequestBody phoneNumber, ServerCallback<BaseResponse> callback) {

        if (commonService == null) {
            commonService = ServiceGenerator.createService(CommonService.class, ServerApi.PLATFORM_SERVER);
        }

        // Same flow as getVerifyCode, but calls the endpoint for the code sent after registration.
        Call<BaseResponse> call = commonService.getRegisterVCode(phoneNumber);
        call.enqueue(new RetrofitCallbackImpl<>(callback));

    }

    //获取性别代码
    public void getBasicXb(ServerCallback<BaseResponse<ArrayList<BasicCode>>> callback) {

        if (commonService == null) {
            commonService = ServiceGenerator.createService(CommonService.class, ServerApi.PLATFORM_SERVER);
        }

        // This method and the getBasic methods after it differ only in the endpoint they call;
        // each one fetches one fixed code table as a list of BasicCode entries, the table the
        // comment above the method names.
        Call<BaseResponse<ArrayList<BasicCode>>> call = commonService.getBasicXb();
        call.enqueue(new RetrofitCallbackImpl<>(callback));

    }
    //获取家庭政区代码
    public void getBasicJzzqx(ServerCallback<BaseResponse<ArrayList<BasicCode>>> callback) {

        if (commonService == null) {
            commonService = ServiceGenerator.createService(CommonService.class, ServerApi.PLATFORM_SERVER);
        }

        Call<BaseResponse<ArrayList<BasicCode>>> call = commonService.getBasicJzzqx();
        call.enqueue(new RetrofitCallbackImpl<>(callback));

    }
    //获取证件类型代码
    public void getBasicZJLX(ServerCallback<BaseResponse<ArrayList<BasicCode>>> callback) {

        if (commonService == null) {
            commonService = ServiceGenerator.createService(CommonService.class, ServerApi.PLATFORM_SERVER);
        }

        Call<BaseResponse<ArrayList<BasicCode>>> call = commonService.getBasicZJLX();
        call.enqueue(new RetrofitCallbackImpl<>(callback));

    }
    //学历信息 获取文化程度代码
    public void getBasicWHCD(ServerCallback<BaseResponse<ArrayList<BasicCode>>> callback) {

        if (commonService == null) {
            commonService = ServiceGenerator.createService(CommonService.class, ServerApi.PLATFORM_SERVER);
        }

        Call<BaseResponse<ArrayList<BasicCode>>> call = commonService.getBasicWHCD();
        call.enqueue(new RetrofitCallbackImpl<>(callback));

    }
    //学历信息 获取政治面貌
    public void getBasicZZMM(ServerCallback<BaseResponse<ArrayList<BasicCode>>> callback) {

        if (commonService == null) {
            commonService = ServiceGenerator.createService(CommonService.class, ServerApi.PLATFORM_SERVER);
        }

        Call<BaseResponse<ArrayList<BasicCode>>> call = commonService.getBasicZZMM();
        call.enqueue(new RetrofitCallbackImpl<>(callback));

    }
    ///学历信息  获取专业对象
    public void getBasicZYLB(ServerCallback<BaseResponse<ArrayList<BasicCode>>> callback) {

        if (commonService == null) {
            commonService = ServiceGenerator.createService(CommonService.class, ServerApi.PLATFORM_SERVER);
        }

        Call<BaseResponse<ArrayList<BasicCode>>> call = commonService.getBasicZYLB();
        call.enqueue(new RetrofitCallbackImpl<>(callback));

    }
    ///学历信息  获取招生类别
    public void getBasicZSLB(ServerCallback<BaseResponse<ArrayList<BasicCode>>> callback) {

        if (commonService == null) {
            commonService = ServiceGenerator.createService(CommonService.class, ServerApi.PLATFORM_SERVER);
        }

        Call<BaseResponse<ArrayList<BasicCode>>> call = commonService.getBasicZSLB();
        call.enqueue(new RetrofitCallbackImpl<>(callback));

    }
    ///学历信息  获取免试类别
    public void getBasicMSLB(ServerCallback<BaseResponse<ArrayList<BasicCode>>> callback) {

        if (commonService == null) {
            commonService = ServiceGenerator.createService(CommonService.class, ServerApi.PLATFORM_SERVER);
        }

        Call<BaseResponse<ArrayList<BasicCode>>> call = commonService.getBasicMSLB();
        call.enqueue(new RetrofitCallbackImpl<>(callback));

    }
    ///学历信息  获取考生类别
    public void getBasicBKCC(ServerCallback<BaseResponse<ArrayList<BasicCode>>> callback) {

        if (commonService == null) {
            commonService = ServiceGenerator.createService(CommonService.class, ServerApi.PLATFORM_SERVER);
        }

        Call<BaseResponse<ArrayList<BasicCode>>> call = commonService.getBasicBKCC();
        call.enqueue(new RetrofitCallbackImpl<>(callback));

    }
    ///学历信息  获取基本代码
    public void getBasicBaseCode(String basicCode,ServerCallback<BaseResponse<BaseCodeBean>> callback) {

        if (commonService == null) {
            commonService = ServiceGenerator.createService(CommonService.class, ServerApi.PLATFORM_SERVER);
        }

        // Unlike the fixed tables above, here basicCode chooses the table, and the reply is a
        // single BaseCodeBean rather than a list.
        Call<BaseResponse<BaseCodeBean>> call = commonService.getBasicBaseCode(basicCode);
        call.enqueue(new RetrofitCallbackImpl<>(callback));

    }

    public void collectTimeData( RequestBody collectBody, final ServerCallback<BaseResponse> callback) {
        if (commonService == null) {
            commonService = ServiceGenerator.createService(CommonService.class, ServerApi.PLATFORM_SERVER);
        }
        // collectBody is sent exactly as the caller built it; success and failure reach the
        // callback the same way as for the other requests.
        Call<BaseResponse> call = commonService.collectTimeData(collectBody);
        call.enqueue(new RetrofitCallbackImpl<>(callback));
    }

    public void getTip( final ServerCallback<BaseResponse<String>> callback) {
        if (commonService == null) {
            commonService = ServiceGenerator.createService(CommonService.class, ServerApi.PLATFORM_SERVER);
        }
        // The reply's payload is a plain String, not a list.
        Call<BaseResponse<String>> call = commonService.getTip();
        call.enqueue(new RetrofitCallbackImpl<>(callback));
    }
}
