/*
 * OCR result of an identity card, every field a String, so birthday and sex arrive in whatever
 * form the response uses. Being Serializable, an instance can be passed whole, for example as an
 * Intent extra.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

import java.io.Serializable;

/**
 * 身份证OCR识别结果
 */
public class IdCardInfoBean implements Serializable {
    private String idCode;
    private String name;
    private String birthday;
    private String sex;
    private String nation;

    public String getIdCode() {
        return idCode;
    }

    public String getName() {
        return name;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getSex() {
        return sex;
    }

    public String getNation() {
        return nation;
    }
}
