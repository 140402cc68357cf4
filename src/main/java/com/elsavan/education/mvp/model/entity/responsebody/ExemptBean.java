/*
 * Exempt-application status as three strings (mslxdm, shbj, shztmc), readable only through
 * getters; an absent field reads as null.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

/**
 * 免试申请状态
 */
public class ExemptBean {
    private String mslxdm;
    private String shbj;
    private String shztmc;

    public String getMslxdm() {
        return mslxdm;
    }

    public String getShbj() {
        return shbj;
    }

    public String getShztmc() {
        return shztmc;
    }
}
