/*
 * One selectable subject choice. provideText shows klmc in the wheel picker, and kldm is read
 * through getKldm.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

import com.github.gzuliyujiang.wheelview.contract.TextProvider;

/**
 * 报名-科类
 */
public class SubjectBean implements TextProvider {
    private String kldm;
    private String klmc;

    public String getKldm() {
        return kldm;
    }

    public String getKlmc() {
        return klmc;
    }

    @Override
    public String provideText() {
        return klmc;
    }
}
