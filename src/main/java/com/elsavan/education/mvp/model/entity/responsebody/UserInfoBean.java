/*
 * Personal information returned by getUserInfo in both MineService and UserCenterService, readable
 * only through getters. xm through csrq share names with SeeInfoBean, and ksh also appears in
 * SearchResultBean.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

/**
 * 个人信息
 */
public class UserInfoBean {
    private String xm;
    private String xbmc;
    private String zjlxmc;
    private String sfzh;
    private String mzmc;
    private String csrq;
    private String ksh;
    private String lxdh;

    public String getXm() {
        return xm;
    }

    public String getXbmc() {
        return xbmc;
    }

    public String getZjlxmc() {
        return zjlxmc;
    }

    public String getSfzh() {
        return sfzh;
    }

    public String getMzmc() {
        return mzmc;
    }

    public String getCsrq() {
        return csrq;
    }

    public String getKsh() {
        return ksh;
    }

    public String getLxdh() {
        return lxdh;
    }
}
