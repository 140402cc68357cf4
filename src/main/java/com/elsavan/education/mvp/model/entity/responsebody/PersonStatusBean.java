/*
 * Carries three status strings, each mapped from a short JSON key to a readable field name through
 * Gson's SerializedName.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

import com.google.gson.annotations.SerializedName;

/**
 * 用户当前学习信息状态
 */

public class PersonStatusBean {

    /**
     * The annotations bind the JSON keys sfzyz, sfzshid and xlrzzt to these fields. The Java names
     * can change freely, but the annotation values must match the server's keys.
     */
    @SerializedName("sfzyz")
    public String idCardStatus;

    @SerializedName("sfzshid")
    public String VerifyIdentityCardId;

    @SerializedName("xlrzzt")
    public String educationStatus;

    public String getIdCardStatus() {
        return idCardStatus;
    }

    public void setIdCardStatus(String idCardStatus) {
        this.idCardStatus = idCardStatus;
    }

    public String getEducationStatus() {
        return educationStatus;
    }

    public void setEducationStatus(String educationStatus) {
        this.educationStatus = educationStatus;
    }


    public String getVerifyIdentityCardId() {
        return VerifyIdentityCardId;
    }

    public void setVerifyIdentityCardId(String verifyIdentityCardId) {
        VerifyIdentityCardId = verifyIdentityCardId;
    }

    @Override
    public String toString() {
        return "PersonStatusBean{" +
                "idCardStatus='" + idCardStatus + '\'' +
                ", VerifyIdentityCardId='" + VerifyIdentityCardId + '\'' +
                ", educationStatus='" + educationStatus + '\'' +
                '}';
    }
}
