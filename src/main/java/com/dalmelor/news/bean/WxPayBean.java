package com.dalmelor.news.bean;

/** WeChat pre-payment data. */
public class WxPayBean {
}
