package com.dalmelor.news.bean;

/** Alipay pre-payment data. */
public class ZfbBean {
}
