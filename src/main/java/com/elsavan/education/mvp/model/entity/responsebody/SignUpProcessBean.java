/*
 * One step of the sign-up process: its position, its status and its display name, all with
 * setters. Being Serializable, a step or a list of steps can be passed whole, for example as an
 * Intent extra.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

import java.io.Serializable;

/**
 * 报名流程步骤，processStutas：0未开始 1进行中 2已完成
 */
public class SignUpProcessBean implements Serializable {
    /**
     * An int field that is never set stays 0.
     */
    private int processIndex;
    /**
     * Defaults to 0 when never set, which under the class comment reads as not started.
     */
    private int processStutas;
    private String processName;

    public int getProcessIndex() {
        return processIndex;
    }

    public void setProcessIndex(int processIndex) {
        this.processIndex = processIndex;
    }

    public int getProcessStutas() {
        return processStutas;
    }

    public void setProcessStutas(int processStutas) {
        this.processStutas = processStutas;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }
}
