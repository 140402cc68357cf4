/*
 * Holds sixteen read-only strings with getters only. With no setters or constructor, the fields
 * stay null unless a reflective converter fills them.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

/**
 * 工单-当前志愿信息
 */
public class ChangeVolunteerBean {
    /**
     * The first twelve fields pair a dm field with an mc field of the same stem: whcd, cc, kl,
     * wyyz, yx and zy; the last four stand alone.
     */
    private String whcddm;
    private String whcdmc;
    private String ccdm;
    private String ccmc;
    private String kldm;
    private String klmc;
    private String wyyzdm;
    private String wyyzmc;
    private String yxdm;
    private String yxmc;
    private String zydm;
    private String zymc;
    private String zyjgmc;
    private String zyzgzbh;
    private String ywlcllj;
    private String ywlclbase64;

    public String getWhcddm() {
        return whcddm;
    }

    public String getWhcdmc() {
        return whcdmc;
    }

    public String getCcdm() {
        return ccdm;
    }

    public String getCcmc() {
        return ccmc;
    }

    public String getKldm() {
        return kldm;
    }

    public String getKlmc() {
        return klmc;
    }

    public String getWyyzdm() {
        return wyyzdm;
    }

    public String getWyyzmc() {
        return wyyzmc;
    }

    public String getYxdm() {
        return yxdm;
    }

    public String getYxmc() {
        return yxmc;
    }

    public String getZydm() {
        return zydm;
    }

    public String getZymc() {
        return zymc;
    }

    public String getZyjgmc() {
        return zyjgmc;
    }

    public String getZyzgzbh() {
        return zyzgzbh;
    }

    public String getYwlcllj() {
        return ywlcllj;
    }

    public String getYwlclbase64() {
        return ywlclbase64;
    }
}
