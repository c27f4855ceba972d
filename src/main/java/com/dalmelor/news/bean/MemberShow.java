package com.dalmelor.news.bean;

/** Membership display state for the sign-in screen. */
public class MemberShow {
    private String isMember;
    private String isDisplayPop;

    public String getIsMember() {
        return isMember;
    }

    public String getIsDisplayPop() {
        return isDisplayPop;
    }
}
