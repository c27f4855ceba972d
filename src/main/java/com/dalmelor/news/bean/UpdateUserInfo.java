/*
 * JSON body of updateInfo. Gson serializes the fields directly, so gender goes out though it has
 * no getter. Any field left unset is dropped, since the default Gson used by the converter skips
 * nulls.
 */
package com.dalmelor.news.bean;

/** Profile update request body. */
public class UpdateUserInfo {
    private String nickName;
    private String gender;
    private String birthday;
    private String personalSignature;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPersonalSignature() {
        return personalSignature;
    }

    public void setPersonalSignature(String personalSignature) {
        this.personalSignature = personalSignature;
    }
}
