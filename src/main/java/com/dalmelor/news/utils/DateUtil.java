/*
 * Formats the current year and month as a Chinese-style label using Locale.CHINA and the default
 * time zone.
 */
package com.dalmelor.news.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    //当前年月, 如 2024年05月
    public static String getCurrentYearAndMonth() {
        return new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(new Date());
    }
}
