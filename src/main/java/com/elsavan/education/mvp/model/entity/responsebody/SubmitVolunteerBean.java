/*
 * Volunteer choices as saved, readable only through getters. They are mostly *dm values (whcddm,
 * ccdm, kldm, wyyzdm, yxdm, zydm, mslbdm); hszmc is the only *mc field, so it carries text rather
 * than a value.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

/**
 * 报名-志愿信息
 */
public class SubmitVolunteerBean {
    private String whcddm;
    private String ccdm;
    private String kldm;
    private String wyyzdm;
    private String yxdm;
    private String zydm;
    private String hszmc;
    private String mslbdm;

    public String getWhcddm() {
        return whcddm;
    }

    public String getCcdm() {
        return ccdm;
    }

    public String getKldm() {
        return kldm;
    }

    public String getWyyzdm() {
        return wyyzdm;
    }

    public String getYxdm() {
        return yxdm;
    }

    public String getZydm() {
        return zydm;
    }

    public String getHszmc() {
        return hszmc;
    }

    public String getMslbdm() {
        return mslbdm;
    }
}
