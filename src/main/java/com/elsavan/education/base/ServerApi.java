package com.elsavan.education.base;

/**
 * 请求url 服务URL
 */
public class ServerApi {

    public static final String RequestSuccess = "200";

    /**
     * Not final, so it can be switched to an H5Router value at runtime. It must end in "/" because
     * H5UrlConstant appends paths directly. Switching has no effect on H5UrlConstant's fields once it
     * has loaded.
     */
    public static String H5_SERVER = "https://exam-portal.example/";
    /**
     * H5网页端口
     */
    public static final String H5_PORT = "ks";

    /**
     * API地址
     */
    public static final String API_PORT = "api";

    /**
     * Read by RequestHelper only when each service is first created.
     */
    public static String PLATFORM_SERVER = "https://exam-portal.example/";
    /**
     * 主要平台提供数据端口，除登录
     */
    public static final String PLATFORM_PORT = "api";
    /**
     * 平台服务授权
     */
    public static final String SSO_PORT = "api";
    public static String SSO_SERVER = "https://exam-portal.example/";


    /**
     * H5请求地址的环境
     */
    interface H5Router {
        /**
         * Fields of a nested interface are implicitly public static final.
         */
        String DEV = "http://172.18.27.116:1218";

        /**
         * 测试
         */
        String TEST = "http://172.18.27.66/";
        /**
         * 生产
         */
        String PRODUCT = "https://exam-portal.example/";
    }


    /**
     * API请求地址的环境
     */
    interface APIRouter {
        String DEV = "http://172.18.27.116:1218";

        /**
         * 测试
         */
        String TEST = "http://172.18.27.66/";
        /**
         * 生产
         */
        String PRODUCT = "https://exam-portal.example/";
    }

    interface SSORouter {
        String DEV = "http://172.18.27.116:1218";

        /**
         * 测试
         */
        String TEST = "http://172.18.27.66/";
        /**
         * 生产
         */
        String PRODUCT = "https://exam-portal.example/";
    }

}
