package com.dalmelor.news.bean;

/** Share reward configuration. */
public class ShareStep {
    private String status;
    private String rewardNum;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRewardNum() {
        return rewardNum;
    }

    public void setRewardNum(String rewardNum) {
        this.rewardNum = rewardNum;
    }
}
