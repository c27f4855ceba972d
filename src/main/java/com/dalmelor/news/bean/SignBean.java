package com.dalmelor.news.bean;

import java.util.List;

/** Sign-in page data. */
public class SignBean {
    private String renewalCardNum;
    private String signCompleteText;
    private String signJbAmout;
    private String signText;
    private String signReminder;
    private List<SignAwardVoListBean> signAwardVoList;
    private String continueDays;
    private List<String> signDateList;
    private String day;

    public String getRenewalCardNum() {
        return renewalCardNum;
    }

    public void setRenewalCardNum(String renewalCardNum) {
        this.renewalCardNum = renewalCardNum;
    }

    public String getSignCompleteText() {
        return signCompleteText;
    }

    public void setSignCompleteText(String signCompleteText) {
        this.signCompleteText = signCompleteText;
    }

    public String getSignJbAmout() {
        return signJbAmout;
    }

    public void setSignJbAmout(String signJbAmout) {
        this.signJbAmout = signJbAmout;
    }

    public String getSignText() {
        return signText;
    }

    public void setSignText(String signText) {
        this.signText = signText;
    }

    public String getSignReminder() {
        return signReminder;
    }

    public void setSignReminder(String signReminder) {
        this.signReminder = signReminder;
    }

    public List<SignAwardVoListBean> getSignAwardVoList() {
        return signAwardVoList;
    }

    public void setSignAwardVoList(List<SignAwardVoListBean> signAwardVoList) {
        this.signAwardVoList = signAwardVoList;
    }

    public String getContinueDays() {
        return continueDays;
    }

    public void setContinueDays(String continueDays) {
        this.continueDays = continueDays;
    }

    public List<String> getSignDateList() {
        return signDateList;
    }

    public void setSignDateList(List<String> signDateList) {
        this.signDateList = signDateList;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public static class SignAwardVoListBean {
        private String continueDays;

        public String getContinueDays() {
            return continueDays;
        }

        public void setContinueDays(String continueDays) {
            this.continueDays = continueDays;
        }
    }
}
