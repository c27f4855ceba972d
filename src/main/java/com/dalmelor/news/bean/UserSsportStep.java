package com.dalmelor.news.bean;

/** User step ranking. */
public class UserSsportStep {
    private String percenTage;

    public String getPercenTage() {
        return percenTage;
    }
}
