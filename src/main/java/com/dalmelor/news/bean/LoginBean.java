/*
 * Shared result of all three login calls; only token is read back.
 */
package com.dalmelor.news.bean;

/** Login result. */
public class LoginBean {
    private String token;

    public String getToken() {
        return token;
    }
}
