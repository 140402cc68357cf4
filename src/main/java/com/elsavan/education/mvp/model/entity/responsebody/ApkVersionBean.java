/*
 * Holds the server's answer to an app version check: the version it reports, a download Url, and
 * two flags saying whether a newer build exists and whether the update is mandatory.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

/**
 * APK版本检查响应
 */
public class ApkVersionBean {
    /**
     * Under Gson's default naming, each capitalized field name is the JSON key it binds to, so
     * renaming a field changes which key fills it.
     */
    private String AppType;
    private String VersionName;
    private String VersionCode;
    private String Url;
    /**
     * HaveNewVersion and MustUpdate are Strings, not booleans, so callers compare text; an absent
     * key leaves them null.
     */
    private String HaveNewVersion;
    private String MustUpdate;

    public String getAppType() {
        return AppType;
    }

    public void setAppType(String appType) {
        AppType = appType;
    }

    public String getVersionName() {
        return VersionName;
    }

    public void setVersionName(String versionName) {
        VersionName = versionName;
    }

    public String getVersionCode() {
        return VersionCode;
    }

    public void setVersionCode(String versionCode) {
        VersionCode = versionCode;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getHaveNewVersion() {
        return HaveNewVersion;
    }

    public void setHaveNewVersion(String haveNewVersion) {
        HaveNewVersion = haveNewVersion;
    }

    public String getMustUpdate() {
        return MustUpdate;
    }

    public void setMustUpdate(String mustUpdate) {
        MustUpdate = mustUpdate;
    }
}
