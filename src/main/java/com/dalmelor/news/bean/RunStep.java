package com.dalmelor.news.bean;

/** Today's step count passed to the web page. */
public class RunStep {
    private String runStep;

    public void setRunStep(String runStep) {
        this.runStep = runStep;
    }
}
