package com.dalmelor.news.bean;

/** Alipay pre-payment data. */
public class ZfbBean {

    private String orderStr;
    private String orderNo;

    public String getOrderStr() {
        return orderStr;
    }

    public void setOrderStr(String orderStr) {
        this.orderStr = orderStr;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
