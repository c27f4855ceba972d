/*
 * Result of getUsrSportStep; the field name percenTage must match the JSON key exactly.
 */
package com.dalmelor.news.bean;

/** User step ranking. */
public class UserSportStep {
    private String percenTage;

    public String getPercenTage() {
        return percenTage;
    }
}
