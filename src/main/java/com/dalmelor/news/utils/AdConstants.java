package com.dalmelor.news.utils;

/**
 * Ad switches set at start from the ad positions.
 */
public class AdConstants {

    //备用广告开关 "1" 开启 (SplashActivity sets it from the backup position's status)
    public static String ad_bei_open = "0";
}
