/*
 * Every value here arrives as a String, read through getters only. The countdown seconds in t1, t2
 * and t3 must therefore be parsed to numbers before use, and a missing value reads as null.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

/**
 * 登录返回：step 当前报名步骤；t1/t2/t3 页面倒计时秒数，存为 timetip/timeagree/timeorder；canCancel 存为 cancancel
 */
public class LoginBean {
    private String step;
    private String t1;
    private String t2;
    private String t3;
    /**
     * Also a String, so it is tested by text comparison rather than as a boolean.
     */
    private String canCancel;

    public String getStep() {
        return step;
    }

    public String getT1() {
        return t1;
    }

    public String getT2() {
        return t2;
    }

    public String getT3() {
        return t3;
    }

    public String getCanCancel() {
        return canCancel;
    }
}
