/*
 * Result of getUserInfo; Gson matches each field to the JSON key of the same name, so mobile and
 * mobiles are two separate keys, and jbBalance, like every value here, is a string.
 */
package com.dalmelor.news.bean;

/** Current user information. */
public class UserInfo {
    private String id;
    private String mobile;
    private String mobiles;
    private String username;
    private String nickName;
    private String headPhoto;
    private String jbBalance;
    private String inviteCode;

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * The setters for mobile and nickName change only this local object; no call here sends it
     * back.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobiles() {
        return mobiles;
    }

    public String getUsername() {
        return username;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public String getJbBalance() {
        return jbBalance;
    }

    public String getInviteCode() {
        return inviteCode;
    }
}
