package com.dalmelor.news.bean;

/** Alipay pre-payment data. */
public class ZfbBean {

    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }
}
