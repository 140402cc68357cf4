/*
 * Holds one change item as strings plus a list of BasicCode entries; every field is read-only
 * except newval, which setNewval lets callers overwrite after loading.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

import java.util.List;

/**
 * 基本信息变更项
 */
public class ChangePersonBean {
    private String zdmc;
    private String kjlx;
    private String oldval;
    private String newval;
    private String enable;
    /**
     * Can be null, since nothing here assigns it.
     */
    private List<BasicCode> dictionarys;

    public String getZdmc() {
        return zdmc;
    }

    public String getKjlx() {
        return kjlx;
    }

    public String getOldval() {
        return oldval;
    }

    public String getNewval() {
        return newval;
    }

    public void setNewval(String newval) {
        this.newval = newval;
    }

    public String getEnable() {
        return enable;
    }

    public List<BasicCode> getDictionarys() {
        return dictionarys;
    }
}
