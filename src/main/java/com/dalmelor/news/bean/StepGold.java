/*
 * Result of getStepGold; reward stays the server's string.
 */
package com.dalmelor.news.bean;

/** Step reward result. */
public class StepGold {
    private String reward;

    public String getReward() {
        return reward;
    }
}
