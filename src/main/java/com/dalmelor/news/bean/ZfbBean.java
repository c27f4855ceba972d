package com.dalmelor.news.bean;

/** Alipay pre-payment data: the order string for the SDK and the order number. */
public class ZfbBean {
    private String orderStr;
    private String orderNo;

    public String getOrderStr() {
        return orderStr;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
