/*
 * One work-order log entry as seven strings (czsj through bz), readable only through getters. A
 * field the response omits reads as null, so display code should allow for missing values.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

/**
 * 工单日志
 */
public class LogListBean {
    private String czsj;
    private String czlx;
    private String czr;
    private String shjb;
    private String shzt;
    private String shztmc;
    private String bz;

    public String getCzsj() {
        return czsj;
    }

    public String getCzlx() {
        return czlx;
    }

    public String getCzr() {
        return czr;
    }

    public String getShjb() {
        return shjb;
    }

    public String getShzt() {
        return shzt;
    }

    public String getShztmc() {
        return shztmc;
    }

    public String getBz() {
        return bz;
    }
}
