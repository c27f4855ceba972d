package com.dalmelor.news.utils;

import android.os.SystemClock;

/**
 * Tells a tap that follows the previous one too closely, so a double tap acts once.
 */
public class ButtonUtils {

    private static final long MIN_GAP_MS = 500;
    private static long lastClickTime = -MIN_GAP_MS;

    public static boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        long gap = now - lastClickTime;
        lastClickTime = now;
        // A clock that stood still or went back (a fresh process clock) counts as a new start.
        return gap > 0 && gap < MIN_GAP_MS;
    }
}
