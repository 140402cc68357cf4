/*
 * Editable sign-up form data. Three choices are held as dm/mc pairs (whcd, zzmm, zylb) beside
 * free-text fields, and all thirteen fields have setters, so a loaded instance can be changed in
 * place. whcddm also appears in SubmitVolunteerBean, and the mc fields match SeeInfoBean by name.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

/**
 * 报名-报名信息（学历、政治面貌、毕业学校及日期、证书编号、职业及工作日期、联系方式）
 */
public class SignUpInfoBean {
    /**
     * Each dm field and its mc partner are independent. Changing a choice therefore needs both
     * setters, or the shown name and the value disagree; the same holds for zzmmdm/zzmmmc and
     * zylbdm/zylbmc.
     */
    private String whcddm;
    private String whcdmc;
    private String zzmmdm;
    private String zzmmmc;
    /**
     * byxx, byrq and byzsh have no dm partner and are plain strings. byrq, like gzrq, keeps
     * whatever date text was set.
     */
    private String byxx;
    private String byrq;
    private String byzsh;
    private String zylbdm;
    private String zylbmc;
    private String gzrq;
    private String lxdh;
    private String yzbm;
    private String txdz;

    public String getWhcddm() {
        return whcddm;
    }

    public void setWhcddm(String whcddm) {
        this.whcddm = whcddm;
    }

    public String getWhcdmc() {
        return whcdmc;
    }

    public void setWhcdmc(String whcdmc) {
        this.whcdmc = whcdmc;
    }

    public String getZzmmdm() {
        return zzmmdm;
    }

    public void setZzmmdm(String zzmmdm) {
        this.zzmmdm = zzmmdm;
    }

    public String getZzmmmc() {
        return zzmmmc;
    }

    public void setZzmmmc(String zzmmmc) {
        this.zzmmmc = zzmmmc;
    }

    public String getByxx() {
        return byxx;
    }

    public void setByxx(String byxx) {
        this.byxx = byxx;
    }

    public String getByrq() {
        return byrq;
    }

    public void setByrq(String byrq) {
        this.byrq = byrq;
    }

    public String getByzsh() {
        return byzsh;
    }

    public void setByzsh(String byzsh) {
        this.byzsh = byzsh;
    }

    public String getZylbdm() {
        return zylbdm;
    }

    public void setZylbdm(String zylbdm) {
        this.zylbdm = zylbdm;
    }

    public String getZylbmc() {
        return zylbmc;
    }

    public void setZylbmc(String zylbmc) {
        this.zylbmc = zylbmc;
    }

    public String getGzrq() {
        return gzrq;
    }

    public void setGzrq(String gzrq) {
        this.gzrq = gzrq;
    }

    public String getLxdh() {
        return lxdh;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    public String getYzbm() {
        return yzbm;
    }

    public void setYzbm(String yzbm) {
        this.yzbm = yzbm;
    }

    public String getTxdz() {
        return txdz;
    }

    public void setTxdz(String txdz) {
        this.txdz = txdz;
    }
}
