/*
 * One proof file or photo slot. The server-supplied fields evidenceType, filePath, shbj, shbz,
 * remarkStr and md5 are read-only. isNeed, filename, fileType, certificateNo and certificateName
 * can be set by the app, and fileBase64 has only a setter.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

/**
 * 证明材料/证件照，evidenceType：11 居住证，12 实际居住证明，20 毕业证书，30 医师执业证
 */
public class UploadFileBean {
    /**
     * A String, so match its codes as text, for example "11".equals(evidenceType), never with ==.
     */
    private String evidenceType;
    /**
     * A String flag rather than a boolean, so it is compared as text.
     */
    private String isNeed;
    private String filename;
    private String filePath;
    private String fileType;
    /**
     * Has a setter but no getter, so within this class the content can only be written, never read
     * back.
     */
    private String fileBase64;
    private String shbj;
    private String shbz;
    private String remarkStr;
    private String certificateNo;
    private String certificateName;
    /**
     * Has no setter, so callers cannot replace the value that arrived with the object.
     */
    private String md5;

    public String getEvidenceType() {
        return evidenceType;
    }

    public String getIsNeed() {
        return isNeed;
    }

    public void setIsNeed(String isNeed) {
        this.isNeed = isNeed;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setFileBase64(String fileBase64) {
        this.fileBase64 = fileBase64;
    }

    public String getShbj() {
        return shbj;
    }

    public String getShbz() {
        return shbz;
    }

    public String getRemarkStr() {
        return remarkStr;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    public String getMd5() {
        return md5;
    }
}
