package com.dalmelor.news.bean;

/** Alipay pre-payment data: the order string for the SDK and the order number. */
public class ZfbBean {
    private String orderInfo;
    private String orderNo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
