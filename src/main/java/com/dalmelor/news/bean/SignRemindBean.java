package com.dalmelor.news.bean;

/** Sign-in reminder entry. */
public class SignRemindBean {
}
