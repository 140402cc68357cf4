/*
 * Details of the chosen work-order place as four strings. lxdz and lxr reuse the names found in
 * SeeInfoBean.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

/**
 * 工单-报考点信息
 */
public class OrderPlaceInfoBean {
    private String syrl;
    private String lxdz;
    private String lxr;
    private String lxdh;

    public String getSyrl() {
        return syrl;
    }

    public String getLxdz() {
        return lxdz;
    }

    public String getLxr() {
        return lxr;
    }

    public String getLxdh() {
        return lxdh;
    }
}
