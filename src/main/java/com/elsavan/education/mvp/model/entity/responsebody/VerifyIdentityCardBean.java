/*
 * Real-name verification result. Most fields are private strings read through getters, and several
 * come as pairs: sex with sexName, nationCode with nationName, idCardType with idCardTypeName,
 * idCardStatus with statusMessage. isManualReview is a public int with no getter and defaults to 0
 * when absent, which is not the 1 that marks manual review.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

/**
 * 实名认证信息
 */
public class VerifyIdentityCardBean {
    /**
     * Paired with statusMessage, which carries the text for this status.
     */
    private String idCardStatus;
    private String idCardType;
    private String idCardTypeName;
    private String statusMessage;
    private String nationName;
    private String nationCode;
    private String sexName;
    private String sex;
    private String idCardNumber;
    private String name;
    private String bithday;
    private String fileBase64;
    private String url;
    /**
     * 人工审核：1 是
     */
    public int isManualReview;

    public String getIdCardStatus() {
        return idCardStatus;
    }

    public String getIdCardType() {
        return idCardType;
    }

    public String getIdCardTypeName() {
        return idCardTypeName;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public String getNationName() {
        return nationName;
    }

    public String getNationCode() {
        return nationCode;
    }

    public String getSexName() {
        return sexName;
    }

    public String getSex() {
        return sex;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public String getName() {
        return name;
    }

    public String getBithday() {
        return bithday;
    }

    public String getFileBase64() {
        return fileBase64;
    }

    public String getUrl() {
        return url;
    }
}
