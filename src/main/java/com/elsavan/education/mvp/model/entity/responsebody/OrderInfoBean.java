/*
 * Appointment details for a work order, readable only through getters. bmddm and zjlxdm use the
 * same names as in SearchStuInfoBean, and hjszd appears again in SeeInfoBean.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

/**
 * 工单-考试预约信息
 */
public class OrderInfoBean {
    private String name;
    private String hjszd;
    private String szdm;
    private String bmddm;
    private String zjlxdm;
    private String lxdh;

    public String getName() {
        return name;
    }

    public String getHjszd() {
        return hjszd;
    }

    public String getSzdm() {
        return szdm;
    }

    public String getBmddm() {
        return bmddm;
    }

    public String getZjlxdm() {
        return zjlxdm;
    }

    public String getLxdh() {
        return lxdh;
    }
}
