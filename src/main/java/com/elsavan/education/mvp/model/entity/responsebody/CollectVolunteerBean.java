/*
 * Holds the collect-volunteer response in four parts: the current choice zy, the admission status
 * lq, the submitted collection choice zjzy, and zjzyfw, a four-level tree of what can be chosen.
 * The tree nests ZJZYFWBean, KLBean, YXBean and ZYBean through their kl, yx and zy lists. Each
 * node implements TextProvider, so any level's list can be shown directly in a wheel picker.
 * ZJZYBean keeps one *dm value per level, under the same field names the tree nodes use.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

import com.github.gzuliyujiang.wheelview.contract.TextProvider;

import java.util.List;

/**
 * 征集志愿：当前志愿、录取情况、征集志愿及征集范围
 */
public class CollectVolunteerBean {
    private ZYBean zy;
    private LQBean lq;
    private ZJZYBean zjzy;
    /**
     * Root of the tree. Each ZJZYFWBean holds kl, each KLBean holds yx and each YXBean holds zy,
     * so the items under a node are its child list. A null or empty list at any level leaves
     * nothing below that node.
     */
    private List<ZJZYFWBean> zjzyfw;

    public ZYBean getZy() {
        return zy;
    }

    public LQBean getLq() {
        return lq;
    }

    public ZJZYBean getZjzy() {
        return zjzy;
    }

    public List<ZJZYFWBean> getZjzyfw() {
        return zjzyfw;
    }

    /**
     * 征集范围：层次
     */
    public static class ZJZYFWBean implements TextProvider {
        private String ccdm;
        private String ccmc;
        private List<KLBean> kl;

        public String getCcdm() {
            return ccdm;
        }

        public String getCcmc() {
            return ccmc;
        }

        public List<KLBean> getKl() {
            return kl;
        }

        /**
         * Each tree node returns its own *mc field here, so a node whose mc is missing shows null
         * as its text.
         */
        @Override
        public String provideText() {
            return ccmc;
        }
    }

    /**
     * 科类
     */
    public static class KLBean implements TextProvider {
        private String kldm;
        private String klmc;
        private List<YXBean> yx;

        public String getKldm() {
            return kldm;
        }

        public String getKlmc() {
            return klmc;
        }

        public List<YXBean> getYx() {
            return yx;
        }

        @Override
        public String provideText() {
            return klmc;
        }
    }

    /**
     * 院校
     */
    public static class YXBean implements TextProvider {
        private String yxdm;
        private String yxmc;
        private List<ZYBean> zy;

        public String getYxdm() {
            return yxdm;
        }

        public String getYxmc() {
            return yxmc;
        }

        public List<ZYBean> getZy() {
            return zy;
        }

        @Override
        public String provideText() {
            return yxmc;
        }
    }

    /**
     * 专业（也作当前志愿）
     */
    public static class ZYBean implements TextProvider {
        /**
         * Used both as the tree leaf and as the current choice zy, which is why it carries ccmc,
         * klmc and yxmc next to zydm and zymc.
         */
        private String zydm;
        private String zymc;
        private String ccmc;
        private String klmc;
        private String yxmc;

        public String getZydm() {
            return zydm;
        }

        public String getZymc() {
            return zymc;
        }

        public String getCcmc() {
            return ccmc;
        }

        public String getKlmc() {
            return klmc;
        }

        public String getYxmc() {
            return yxmc;
        }

        @Override
        public String provideText() {
            return zymc;
        }
    }

    /**
     * 录取情况
     */
    public static class LQBean {
        private String lqzt;
        private String yxmc;
        private String zymc;
        private String gxsj;

        public String getLqzt() {
            return lqzt;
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
    }

    /**
     * 征集志愿，tjzt：1已提交 0、-1未提交
     */
    public static class ZJZYBean {
        /**
         * A String, so compare it as text: "0" and "-1" both mean not submitted, so a submitted
         * check should test equals("1") rather than !equals("0").
         */
        private String tjzt;
        private String ccdm;
        private String kldm;
        private String yxdm;
        private String zydm;

        public String getTjzt() {
            return tjzt;
        }

        public String getCcdm() {
            return ccdm;
        }

        public String getKldm() {
            return kldm;
        }

        public String getYxdm() {
            return yxdm;
        }

        public String getZydm() {
            return zydm;
        }
    }
}
