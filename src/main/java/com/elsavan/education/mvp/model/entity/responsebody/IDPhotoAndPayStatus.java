/*
 * One row of status data, made of an int xh and the strings gnmc and zt, each read and written
 * through plain accessors.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

/**
 * 照片和缴费状态返回bean
 */
public class IDPhotoAndPayStatus {

    /**
     * As an int, xh is 0 until set, so an absent value reads as 0.
     */
    private int xh;
    private String gnmc;
    private String zt;

    public int getXh() {
        return xh;
    }

    public void setXh(int xh) {
        this.xh = xh;
    }

    public String getGnmc() {
        return gnmc;
    }

    public void setGnmc(String gnmc) {
        this.gnmc = gnmc;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }
}
