/*
 * Holds two read-only strings, htlx and certifyId, filled only reflectively since the class has no
 * setters.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

/**
 * 工单-预约校验结果
 */
public class CheckOrderBean {
    private String htlx;
    private String certifyId;

    public String getHtlx() {
        return htlx;
    }

    public String getCertifyId() {
        return certifyId;
    }
}
