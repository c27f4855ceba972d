/*
 * JSON body of loginUserName; Gson takes the keys mobile and password from the field names, so
 * renaming a field changes the request.
 */
package com.dalmelor.news.bean;

/** Password login request body. */
public class LoginByUserNameBean {
    private String mobile;
    private String password;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
