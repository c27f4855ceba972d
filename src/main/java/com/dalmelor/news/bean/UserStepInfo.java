/*
 * Result type shared by getUserStepInfo and getDialogText; Gson fills only the keys each answer
 * contains, so any field missing from an answer reads as null.
 */
package com.dalmelor.news.bean;

/** User step stage information and dialog texts. */
public class UserStepInfo {
    private String step;
    private String stage;
    private String stageStep;
    /**
     * isReceive and isComplete are strings, not booleans, so they must be compared as text.
     */
    private String isReceive;
    private String isComplete;
    private String nickName;
    private String username;
    private String mobile;
    private String birthday;
    private String displayText;
    private String displayPopupText;

    public String getStep() {
        return step;
    }

    /**
     * The setters for step, nickName, mobile and birthday only change this object; no call here
     * sends a UserStepInfo back.
     */
    public void setStep(String step) {
        this.step = step;
    }

    public String getStage() {
        return stage;
    }

    public String getStageStep() {
        return stageStep;
    }

    public String getIsReceive() {
        return isReceive;
    }

    public String getIsComplete() {
        return isComplete;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUsername() {
        return username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getDisplayText() {
        return displayText;
    }

    public String getDisplayPopupText() {
        return displayPopupText;
    }
}
