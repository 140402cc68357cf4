/*
 * One selectable place for a work order. provideText gives the wheel picker zbmc to show, while
 * zbdm stays available through getZbdm for the caller to send back.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

import com.github.gzuliyujiang.wheelview.contract.TextProvider;

/**
 * 工单-报考点
 */
public class OrderPlaceBean implements TextProvider {
    private String zbdm;
    private String zbmc;

    public String getZbdm() {
        return zbdm;
    }

    public String getZbmc() {
        return zbmc;
    }

    @Override
    public String provideText() {
        return zbmc;
    }
}
