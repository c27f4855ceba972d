/*
 * Result of getShareConfig; status and rewardNum are kept as the strings the server sends.
 */
package com.dalmelor.news.bean;

/** Share reward configuration. */
public class ShareStep {
    private String status;
    private String rewardNum;

    public String getStatus() {
        return status;
    }

    public String getRewardNum() {
        return rewardNum;
    }
}
