package com.dalmelor.news.bean;

/** Native version passed to the web page. */
public class VersionCode {
    private String versionCode;
    private String appMarket;

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setAppMarket(String appMarket) {
        this.appMarket = appMarket;
    }
}
