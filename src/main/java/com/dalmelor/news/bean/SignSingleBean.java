/*
 * Result of signInByUser; awardNum and watchVideoAwardNum both arrive as strings.
 */
package com.dalmelor.news.bean;

/** Result of one sign-in. */
public class SignSingleBean {
    private String awardNum;
    private String watchVideoAwardNum;

    public String getAwardNum() {
        return awardNum;
    }

    public String getWatchVideoAwardNum() {
        return watchVideoAwardNum;
    }
}
