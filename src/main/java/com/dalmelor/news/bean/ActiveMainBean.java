package com.dalmelor.news.bean;

/** Home screen activity banner. */
public class ActiveMainBean {
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }
}
