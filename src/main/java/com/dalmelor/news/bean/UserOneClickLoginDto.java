package com.dalmelor.news.bean;

/** One-click phone login request body. */
public class UserOneClickLoginDto {
    private String accessToken;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
