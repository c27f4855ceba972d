/*
 * Parses a trimmed float and falls back to defValue on bad input. For example, " 3.5 " gives 3.5f,
 * while "abc" or null gives defValue.
 */
package com.dalmelor.news.utils;

public class ConvertUtil {

    //字符串转float, 无法转换时返回默认值
    public static float convertToFloat(String value, float defValue) {
        try {
            return Float.parseFloat(value.trim());
        } catch (Exception e) {
            return defValue;
        }
    }
}
