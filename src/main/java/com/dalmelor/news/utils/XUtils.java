/*
 * Reads and writes the app's string settings in one SharedPreferences file, reached through
 * App.getInstance(), so these methods work only once the application exists. A getter returns ""
 * for a key that was never written. setSP uses apply, which updates memory at once and writes to
 * disk in the background.
 */
package com.dalmelor.news.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalmelor.news.base.App;

import java.math.BigDecimal;

/**
 * The app's stored values, each read under the key the code writes it with.
 */
public class XUtils {

    private static SharedPreferences sp() {
        return App.getInstance().getSharedPreferences("dalmelor", Context.MODE_PRIVATE);
    }

    public static void setSP(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    private static String getSP(String key) {
        return sp().getString(key, "");
    }

    public static String getToken() {
        return getSP("token");
    }

    public static String getSplashId() {
        return getSP("show_splash");
    }

    public static String getSignId() {
        return getSP("show_sign");
    }

    public static String getSignInNew() {
        return getSP("startSign");
    }

    public static String getBeiYongNew() {
        return getSP("startBeiYong");
    }

    public static String getDateToday() {
        return getSP("todayTime");
    }

    public static String getStepStatus() {
        return getSP("stepStatus");
    }

    public static String getQuan() {
        return getSP("shouQuan");
    }

    public static String getUserTodayStep() {
        return getSP("userstep");
    }

    //计步传感器的基准步数
    public static String getAllStep() {
        return getSP("allstep");
    }

    public static String getX5() {
        return getSP("x5");
    }

    //激励视频的广告位 (stored by the ad helpers when they show an ad)
    public static String getOpenVideoMonId() {
        return getSP("openVideoMonId");
    }

    //两个数相乘
    public static String multiplyTwo(String a, String b) {
        // BigDecimal keeps the product exact, and the trailing zeros are stripped without exponent
        // notation, so "0.50" times "2" gives "1". An empty or non-numeric argument, such as a
        // getter's "" default, throws NumberFormatException.
        return new BigDecimal(a).multiply(new BigDecimal(b)).stripTrailingZeros().toPlainString();
    }
}
