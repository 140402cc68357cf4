/*
 * One notice item with ggdm, bt and cjsj, all strings readable only through getters, null when
 * absent.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

/**
 * 通知公告
 */
public class NoticeBean {
    private String ggdm;
    private String bt;
    private String cjsj;

    public String getGgdm() {
        return ggdm;
    }

    public String getBt() {
        return bt;
    }

    public String getCjsj() {
        return cjsj;
    }
}
