/*
 * One plan in the list from getMemberList; id, price and days all arrive as strings and need
 * parsing before arithmetic.
 */
package com.dalmelor.news.bean;

/** Membership plan. */
public class Member {
    private String id;
    private String name;
    private String price;
    private String days;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getDays() {
        return days;
    }
}
