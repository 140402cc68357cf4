/*
 * Hands out one lazily built Retrofit service per interface through a process-wide singleton. Each
 * getter checks its own field, builds the service with ServiceGenerator against
 * ServerApi.PLATFORM_SERVER on the first call, and returns the stored instance on later calls, so
 * every caller shares the same proxy.
 */
package com.elsavan.education.base;

import com.elsavan.education.base.simple_request.ServiceGenerator;
import com.elsavan.education.mvp.model.service.CommonService;
import com.elsavan.education.mvp.model.service.RegisterService;

/**
 * Retrofit接口管理，各接口在第一次使用时创建并保留
 */
public class ApiManager {

    private CommonService commonService;
    private RegisterService registerService;
    private LoginAttachService loginAttachService;
    private LoginAttachServiceV2 loginAttachServiceV2;

    /**
     * Holder idiom: the JVM initializes this nested class, and with it the single ApiManager, only
     * when getInstance first touches it.
     */
    private static class SingletonHolder {
        private final static ApiManager instance = new ApiManager();
    }

    public static ApiManager getInstance() {
        return SingletonHolder.instance;
    }

    private ApiManager() { }

    public CommonService commonService() {
        // Null means not yet built; the field is never reset, so the service built on first use is
        // the one every later call returns.
        if (commonService == null) {
            commonService = ServiceGenerator.createService(CommonService.class, ServerApi.PLATFORM_SERVER);
        }
        return commonService;
    }

    public RegisterService getRegisterService() {
        if (registerService == null) {
            registerService = ServiceGenerator.createService(RegisterService.class, ServerApi.PLATFORM_SERVER);
        }
        return registerService;
    }

    public LoginAttachService getLoginAttachService() {
        if (loginAttachService == null) {
            loginAttachService = ServiceGenerator.createService(LoginAttachService.class, ServerApi.PLATFORM_SERVER);
        }
        return loginAttachService;
    }

    public LoginAttachServiceV2 getLoginAttachServiceV2() {
        if (loginAttachServiceV2 == null) {
            loginAttachServiceV2 = ServiceGenerator.createService(LoginAttachServiceV2.class, ServerApi.PLATFORM_SERVER);
        }
        return loginAttachServiceV2;
    }
}
