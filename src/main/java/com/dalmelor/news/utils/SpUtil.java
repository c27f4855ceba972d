package com.dalmelor.news.utils;

import android.content.Context;

/**
 * Flags kept apart from the user's values (e.g. "user_agree_privacy", which survives a logout).
 */
public class SpUtil {

    private static final String NAME = "dalmelor_flags";

    public static void setBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }
}
