/*
 * Student details for business handling, readable only through getters. bmdmc and bmddm come as a
 * pair, and zjlxdm matches the name in OrderInfoBean.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

/**
 * 业务办理-学生信息
 */
public class SearchStuInfoBean {
    private String xm;
    private String sfzh;
    private String zjlxdm;
    private String bmdmc;
    private String bmddm;

    public String getXm() {
        return xm;
    }

    public String getSfzh() {
        return sfzh;
    }

    public String getZjlxdm() {
        return zjlxdm;
    }

    public String getBmdmc() {
        return bmdmc;
    }

    public String getBmddm() {
        return bmddm;
    }
}
