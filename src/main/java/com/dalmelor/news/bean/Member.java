package com.dalmelor.news.bean;

/** Membership plan. */
public class Member {
}
