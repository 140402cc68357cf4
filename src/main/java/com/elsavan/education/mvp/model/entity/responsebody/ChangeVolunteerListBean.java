/*
 * Holds a record's four read-only strings and two ZhiYuanInfo snapshots, old and new. ZhiYuanInfo
 * carries the same six mc fields that ChangeVolunteerBean pairs with dm fields, without those dm
 * fields.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

/**
 * 志愿修改工单
 */
public class ChangeVolunteerListBean {
    private String gdbh;
    private String tjsj;
    private String shzt;
    private String shztmc;
    /**
     * Either snapshot may be null, since nothing here assigns them.
     */
    private ZhiYuanInfo oldZhiYuanInfo;
    private ZhiYuanInfo newZhiYuanInfo;

    public String getGdbh() {
        return gdbh;
    }

    public String getTjsj() {
        return tjsj;
    }

    public String getShzt() {
        return shzt;
    }

    public String getShztmc() {
        return shztmc;
    }

    public ZhiYuanInfo getOldZhiYuanInfo() {
        return oldZhiYuanInfo;
    }

    public ZhiYuanInfo getNewZhiYuanInfo() {
        return newZhiYuanInfo;
    }

    /**
     * 修改前后的志愿
     */
    public static class ZhiYuanInfo {
        private String whcdmc;
        private String ccmc;
        private String klmc;
        private String wyyzmc;
        private String yxmc;
        private String zymc;

        public String getWhcdmc() {
            return whcdmc;
        }

        public String getCcmc() {
            return ccmc;
        }

        public String getKlmc() {
            return klmc;
        }

        public String getWyyzmc() {
            return wyyzmc;
        }

        public String getYxmc() {
            return yxmc;
        }

        public String getZymc() {
            return zymc;
        }
    }
}
