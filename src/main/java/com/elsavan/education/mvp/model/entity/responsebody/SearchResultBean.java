/*
 * Score and admission query result: candidate fields, status zt, admitted yxmc and zymc, update
 * time gxsj, and the per-subject list cj. All values are strings readable only through getters, so
 * any score is text that must be parsed before arithmetic.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

import java.util.List;

/**
 * 成绩及录取结果查询
 */
public class SearchResultBean {
    private String ksh;
    private String zkzh;
    private String xm;
    private String zt;
    private String yxmc;
    private String zymc;
    private String gxsj;
    /**
     * List<CjBean>; it is null when the response omits it, so check before iterating.
     */
    private List<CjBean> cj;

    public String getKsh() {
        return ksh;
    }

    public String getZkzh() {
        return zkzh;
    }

    public String getXm() {
        return xm;
    }

    public String getZt() {
        return zt;
    }

    public String getYxmc() {
        return yxmc;
    }

    public String getZymc() {
        return zymc;
    }

    public String getGxsj() {
        return gxsj;
    }

    public List<CjBean> getCj() {
        return cj;
    }

    /**
     * 单科成绩
     */
    public static class CjBean {
        /**
         * Inside CjBean, cj is a single String score, unlike the outer field of the same name,
         * which is the whole list.
         */
        private String cjxmc;
        private String cj;

        public String getCjxmc() {
            return cjxmc;
        }

        public String getCj() {
            return cj;
        }
    }
}
