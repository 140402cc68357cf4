package com.elsavan.education.base;

import com.elsavan.education.configs.applyOptions.AppLifecyclesImpl;
import com.elsavan.education.utils.SpUtils;

/**
 * All fields are static final, so H5_SERVER is read once for them, when this class first loads; a
 * later change of server does not reach them. The token-bearing URLs are built at each call, with
 * the server and the token stored at that time.
 */
public class H5UrlConstant {

    public static final String H5_URL_BASE = "";

    /**
     * 首页地址
     */
    public static final String HOME_PAGE_URL = H5_URL_BASE + "";

    /**
     * 录取结果 =base/lqxx
     */
    public static String getLqjgH5Url() {
        return ServerApi.H5_SERVER + "ks/toapp.html#" + "/lqxx?" + getToken();
    }

    /**
     * 学历认证 =base/xlrz
     */
    public static String getEducationVerifyUrl() {
        return ServerApi.H5_SERVER + "ks/toapp.html#" + "/xlrz?" + getToken();
    }

    /**
     * 常见问题 =  base/cjwt
     */
    public static final String H5_URL_COMMON_QUESTION = ServerApi.H5_SERVER + "ks/toapp.html#" + "/cjwt";

    /**
     * 在线咨询 = base/zxrx
     */
    public static final String H5_URL_ASK_QUESTION = ServerApi.H5_SERVER + "ks/toapp.html#" + "/zxrx";

    /**
     * 英语加分 = base/jfsq
     */
    public static String getAddScoreUrl() {
        return ServerApi.H5_SERVER + "ks/toapp.html#" + "/jfsq?" + getToken();
    }

    /**
     * 英语豁免 = base/mssq
     */
    public static String getExemptUrl() {
        return ServerApi.H5_SERVER + "ks/toapp.html#" + "/mssq?" + getToken();
    }


    /**
     * Query text appended to the token-bearing routes. It is read from the H5_Authorization entry
     * with "" as the default.
     */
    public static String getToken() {
        return (String) SpUtils.get(AppLifecyclesImpl.appContext, "H5_Authorization","");
    }

}
