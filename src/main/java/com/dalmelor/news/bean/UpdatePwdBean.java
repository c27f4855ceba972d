/*
 * JSON body of updatePwd; smsCode and confirmPassword have setters only, yet Gson still sends them
 * because it serializes fields, not getters.
 */
package com.dalmelor.news.bean;

/** Password reset request body. */
public class UpdatePwdBean {
    private String mobile;
    private String smsCode;
    private String password;
    private String confirmPassword;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }
}
