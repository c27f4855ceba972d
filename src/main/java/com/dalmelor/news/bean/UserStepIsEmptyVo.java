package com.dalmelor.news.bean;

/** Whether yesterday's steps still need uploading. */
public class UserStepIsEmptyVo {
    private String isEmpty;

    public String getIsEmpty() {
        return isEmpty;
    }
}
