/*
 * Result of getStepNumAll for the month sent in the query; the per-day list is null, not empty,
 * when the server omits it.
 */
package com.dalmelor.news.bean;

import java.util.List;

/** Monthly step summary. */
public class StepAllBean {
    private String continueDays;
    private List<UserSportMonthStepVoListBean> userSportMonthStepVoList;

    public String getContinueDays() {
        return continueDays;
    }

    public List<UserSportMonthStepVoListBean> getUserSportMonthStepVoList() {
        return userSportMonthStepVoList;
    }

    /**
     * One day of that month, with its day and step as strings.
     */
    public static class UserSportMonthStepVoListBean {
        private String day;
        private String step;

        public String getDay() {
            return day;
        }

        public String getStep() {
            return step;
        }
    }
}
