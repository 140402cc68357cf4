/*
 * A code/name pair that can be shown in a wheel picker and passed between components as
 * Serializable data.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

import com.github.gzuliyujiang.wheelview.contract.TextProvider;

import java.io.Serializable;

public class BasicCode implements Serializable, TextProvider {
    String Code;
    String Name;
    String Addition;

    /**
     * Leaves Addition null. The no-arg constructor below lets reflection-based parsers build an
     * instance and fill the fields afterwards.
     */
    public BasicCode(String code, String name) {
        Code = code;
        Name = name;
    }

    public BasicCode() {
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAddition() {
        return Addition;
    }

    public void setAddition(String addition) {
        Addition = addition;
    }

    @Override
    public String provideText() {
        return Name;
    }
}
