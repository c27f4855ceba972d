package com.dalmelor.news.bean;

/** Membership display state for the sign-in screen. */
public class MemberShow {
    private String isMember;
    private String isDisplayPop;

    public String getIsMember() {
        return isMember;
    }

    public void setIsMember(String isMember) {
        this.isMember = isMember;
    }

    public String getIsDisplayPop() {
        return isDisplayPop;
    }

    public void setIsDisplayPop(String isDisplayPop) {
        this.isDisplayPop = isDisplayPop;
    }
}
