package com.dalmelor.news.bean;

/** Payment status entry: an order of the user and its state. */
public class PayStatus {
    private String orderNo;
    private String name;
    private String status;

    public String getOrderNo() {
        return orderNo;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }
}
