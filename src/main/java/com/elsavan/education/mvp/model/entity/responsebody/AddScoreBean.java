/*
 * Holds three read-only strings; lacking setters or a constructor, they are filled only
 * reflectively, as by a JSON converter.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

/**
 * 加分申请状态
 */
public class AddScoreBean {
    private String kstzbz;
    private String jfshbj;
    private String shztmc;

    public String getKstzbz() {
        return kstzbz;
    }

    public String getJfshbj() {
        return jfshbj;
    }

    public String getShztmc() {
        return shztmc;
    }
}
