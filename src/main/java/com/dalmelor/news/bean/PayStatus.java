package com.dalmelor.news.bean;

/** Payment status entry. */
public class PayStatus {
}
