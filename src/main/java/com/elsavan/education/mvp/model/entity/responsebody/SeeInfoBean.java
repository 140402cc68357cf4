/*
 * Flat read/write holder for the sign-up details shown for review, plus the proof list zmcl.
 * Unlike most beans here, every field has both a getter and a setter, so code can build or patch
 * an instance as well as read one. It stores display names (*mc) and no *dm values, so the
 * matching ids cannot be recovered from it.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

import java.util.List;

/**
 * 查看报名信息（预约前确认及正式报名）：个人信息、报名信息、志愿、报名确认点、证明材料
 */
public class SeeInfoBean {
    /**
     * xm through csrq use the same names as the first six fields of UserInfoBean.
     */
    private String xm;
    private String xbmc;
    private String zjlxmc;
    private String sfzh;
    private String mzmc;
    private String csrq;
    /**
     * whcdmc through txdz repeat the display-name fields of SignUpInfoBean under identical names,
     * so values can be copied one getter to the matching setter.
     */
    private String whcdmc;
    private String zzmmmc;
    private String byxx;
    private String byrq;
    private String byzsh;
    private String zylbmc;
    private String gzrq;
    private String lxdh;
    private String yzbm;
    private String txdz;
    /**
     * Volunteer-choice names. ccmc, klmc, yxmc and zymc match ZYBean in CollectVolunteerBean, and
     * hszmc also appears in SubmitVolunteerBean.
     */
    private String zslbmc;
    private String ccmc;
    private String klmc;
    private String wyyzmc;
    private String yxmc;
    private String zymc;
    private String hszmc;
    private String mslbmc;
    /**
     * hjszd through bmdlxdh describe the confirmation point; hjszd also occurs in OrderInfoBean,
     * and lxdz and lxr in OrderPlaceInfoBean.
     */
    private String hjszd;
    private String szmc;
    private String bmdmc;
    private String lxdz;
    private String lxr;
    /**
     * Named bmdlxdh because this flat class already has lxdh above, and Java allows only one field
     * per name.
     */
    private String bmdlxdh;
    /**
     * Proof materials as UploadFileBean items; null when absent, so check before iterating.
     */
    private List<UploadFileBean> zmcl;

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getXbmc() {
        return xbmc;
    }

    public void setXbmc(String xbmc) {
        this.xbmc = xbmc;
    }

    public String getZjlxmc() {
        return zjlxmc;
    }

    public void setZjlxmc(String zjlxmc) {
        this.zjlxmc = zjlxmc;
    }

    public String getSfzh() {
        return sfzh;
    }

    public void setSfzh(String sfzh) {
        this.sfzh = sfzh;
    }

    public String getMzmc() {
        return mzmc;
    }

    public void setMzmc(String mzmc) {
        this.mzmc = mzmc;
    }

    public String getCsrq() {
        return csrq;
    }

    public void setCsrq(String csrq) {
        this.csrq = csrq;
    }

    public String getWhcdmc() {
        return whcdmc;
    }

    public void setWhcdmc(String whcdmc) {
        this.whcdmc = whcdmc;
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

    public String getZslbmc() {
        return zslbmc;
    }

    public void setZslbmc(String zslbmc) {
        this.zslbmc = zslbmc;
    }

    public String getCcmc() {
        return ccmc;
    }

    public void setCcmc(String ccmc) {
        this.ccmc = ccmc;
    }

    public String getKlmc() {
        return klmc;
    }

    public void setKlmc(String klmc) {
        this.klmc = klmc;
    }

    public String getWyyzmc() {
        return wyyzmc;
    }

    public void setWyyzmc(String wyyzmc) {
        this.wyyzmc = wyyzmc;
    }

    public String getYxmc() {
        return yxmc;
    }

    public void setYxmc(String yxmc) {
        this.yxmc = yxmc;
    }

    public String getZymc() {
        return zymc;
    }

    public void setZymc(String zymc) {
        this.zymc = zymc;
    }

    public String getHszmc() {
        return hszmc;
    }

    public void setHszmc(String hszmc) {
        this.hszmc = hszmc;
    }

    public String getMslbmc() {
        return mslbmc;
    }

    public void setMslbmc(String mslbmc) {
        this.mslbmc = mslbmc;
    }

    public String getHjszd() {
        return hjszd;
    }

    public void setHjszd(String hjszd) {
        this.hjszd = hjszd;
    }

    public String getSzmc() {
        return szmc;
    }

    public void setSzmc(String szmc) {
        this.szmc = szmc;
    }

    public String getBmdmc() {
        return bmdmc;
    }

    public void setBmdmc(String bmdmc) {
        this.bmdmc = bmdmc;
    }

    public String getLxdz() {
        return lxdz;
    }

    public void setLxdz(String lxdz) {
        this.lxdz = lxdz;
    }

    public String getLxr() {
        return lxr;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public String getBmdlxdh() {
        return bmdlxdh;
    }

    public void setBmdlxdh(String bmdlxdh) {
        this.bmdlxdh = bmdlxdh;
    }

    public List<UploadFileBean> getZmcl() {
        return zmcl;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through getZmcl.
     */
    public void setZmcl(List<UploadFileBean> zmcl) {
        this.zmcl = zmcl;
    }
}
