/*
 * Result of getSignDataByUser; Gson fills each field from the JSON key of the same name, and any
 * key the server leaves out reads as null, lists included.
 */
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
    /**
     * This continueDays belongs to the whole page; each award entry carries its own continueDays,
     * read from its own JSON object.
     */
    private String continueDays;
    /**
     * Each date is a plain string; nothing here sets a format for it.
     */
    private List<String> signDateList;
    private String day;

    public String getRenewalCardNum() {
        return renewalCardNum;
    }

    public String getSignCompleteText() {
        return signCompleteText;
    }

    public String getSignJbAmout() {
        return signJbAmout;
    }

    public String getSignText() {
        return signText;
    }

    public String getSignReminder() {
        return signReminder;
    }

    public List<SignAwardVoListBean> getSignAwardVoList() {
        return signAwardVoList;
    }

    public String getContinueDays() {
        return continueDays;
    }

    public List<String> getSignDateList() {
        return signDateList;
    }

    public String getDay() {
        return day;
    }

    /**
     * One entry of signAwardVoList, pairing a continueDays value with its reward and status.
     */
    public static class SignAwardVoListBean {
        private String continueDays;
        private String reward;
        private String status;

        public String getContinueDays() {
            return continueDays;
        }

        public String getReward() {
            return reward;
        }

        /** "0" not reached, "1" claimable, "2" claimed. */
        public String getStatus() {
            return status;
        }
    }
}
