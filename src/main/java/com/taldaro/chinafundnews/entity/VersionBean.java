package com.taldaro.chinafundnews.entity;

/**
 * 版本信息（core/api/appversions）。Java bean so that both getApkUrl() and .apkUrl reach it.
 * tendInfo is a JSON string (isOpenMourn, isUploadBehaviorLog, upgradeConfig[]), parsed into
 * VersionTendInfo by the callers.
 */
public class VersionBean {
    private boolean current;
    private int upCandatory;
    private String versionNumber;
    private String apkUrl;
    private String upContent;
    private String tendInfo;
    private String parameter;

    public boolean getCurrent() {
        return current;
    }

    public int getUpCandatory() {
        return upCandatory;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getUpContent() {
        return upContent;
    }

    public String getTendInfo() {
        return tendInfo;
    }

    public String getParameter() {
        return parameter;
    }
}
