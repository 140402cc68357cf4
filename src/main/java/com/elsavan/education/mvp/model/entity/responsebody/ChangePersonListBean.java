/*
 * Holds a record's four read-only strings and its list of ChangeBean items. The outer fields have
 * only getters, while the nested ChangeBean exposes setters for all three of its fields, so
 * callers can build or edit items in code.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

import java.util.List;

/**
 * 基本信息变更工单
 */
public class ChangePersonListBean {
    private String gdbh;
    private String tjsj;
    private String shzt;
    private String shztmc;
    /**
     * May be null or empty; nothing here fills or checks it.
     */
    private List<ChangeBean> modifyItems;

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

    public List<ChangeBean> getModifyItems() {
        return modifyItems;
    }

    /**
     * 变更项
     */
    public static class ChangeBean {
        private String zdmc;
        private String oldval;
        private String newval;

        public String getZdmc() {
            return zdmc;
        }

        public void setZdmc(String zdmc) {
            this.zdmc = zdmc;
        }

        public String getOldval() {
            return oldval;
        }

        public void setOldval(String oldval) {
            this.oldval = oldval;
        }

        public String getNewval() {
            return newval;
        }

        public void setNewval(String newval) {
            this.newval = newval;
        }
    }
}
