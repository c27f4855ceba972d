/*
 * Result of getAppVersion; all four values stay strings, so isForceUpdate is text, not a boolean,
 * and versionNum must be parsed before any numeric comparison.
 */
package com.dalmelor.news.bean;

/** Latest app version information. */
public class AppVersion {
    private String versionNum;
    private String versionUrl;
    private String updateContent;
    private String isForceUpdate;

    public String getVersionNum() {
        return versionNum;
    }

    public String getVersionUrl() {
        return versionUrl;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getIsForceUpdate() {
        return isForceUpdate;
    }
}
