package com.elsavan.education.base;

import com.elsavan.education.configs.applyOptions.AppLifecyclesImpl;
import com.elsavan.education.utils.SpUtils;

/**
 * All fields are static final, so H5_SERVER and the token are read once, when this class first
 * loads. A later login or a change of server does not reach these URLs.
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
    public static final String LQJG_H5_URL = ServerApi.H5_SERVER + "ks/toapp.html#" + "/lqxx?" + getToken();

    /**
     * 学历认证 =base/xlrz
     */
    public static final String EDUCATION_VERIFY_URL = ServerApi.H5_SERVER + "ks/toapp.html#" + "/xlrz?" + getToken();

    /**
     * 常见问题 =  base/cjwt
     */
    public static final String H5_URL_COMMON_QUESTION = ServerApi.H5_SERVER + "ks/toapp.html#" + "/cjwt";

    /**
     * 在线人协 = base/zxrx
     */
    public static final String H5_URL_ASK_QUESTION = ServerApi.H5_SERVER + "ks/toapp.html#" + "/zxrx";

    /**
     * 英语加分 = base/jfsq
     */
    public static final String H5_URL_ADD_SCORE = ServerApi.H5_SERVER + "ks/toapp.html#" + "/jfsq?" + getToken();

    /**
     * 英语豁免 = base/mssq
     */
    public static final String H5_URL_EXEMPT = ServerApi.H5_SERVER + "ks/toapp.html#" + "/mssq?" + getToken();


    /**
     * Query text appended to the token-bearing routes. It is read from the H5_Authorization entry
     * with "" as the default.
     */
    public static String getToken() {
        return (String) SpUtils.get(AppLifecyclesImpl.appContext, "H5_Authorization","");
    }

}
