/*
 * Plain holder for one FAQ entry with two int and two String fields, filled by setters or a
 * parser.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

/**
 * 常见问题
 */
public class FAQBean {
    /**
     * The int fields default to 0 when never set, so a missing value cannot be told apart from a
     * real 0.
     */
    private int cjwtid;
    private String w;
    private String sfzd;
    private int px;

    public int getCjwtid() {
        return cjwtid;
    }

    public void setCjwtid(int cjwtid) {
        this.cjwtid = cjwtid;
    }

    public String getW() {
        return w;
    }

    public void setW(String w) {
        this.w = w;
    }

    public String getSfzd() {
        return sfzd;
    }

    public void setSfzd(String sfzd) {
        this.sfzd = sfzd;
    }

    public int getPx() {
        return px;
    }

    public void setPx(int px) {
        this.px = px;
    }
}
