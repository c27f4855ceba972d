/*
 * JSON body of saveStep; step and createTime are both strings, so the caller must format the count
 * and the time itself.
 */
package com.dalmelor.news.bean;

/** Step upload request body. */
public class SaveStepBean {
    private String step;
    private String createTime;

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
