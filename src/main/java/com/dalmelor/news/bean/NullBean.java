package com.dalmelor.news.bean;

/** Empty result. */
public class NullBean {
}
