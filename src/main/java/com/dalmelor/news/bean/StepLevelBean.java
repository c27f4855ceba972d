/*
 * One element of the list from getStepGui, holding a single step string.
 */
package com.dalmelor.news.bean;

/** Step stage configuration. */
public class StepLevelBean {
    private String step;

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }
}
