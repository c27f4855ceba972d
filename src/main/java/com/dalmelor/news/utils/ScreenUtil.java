/*
 * Converts dp to rounded pixels: 10 dp at density 3 gives 30.
 */
package com.dalmelor.news.utils;

import android.content.Context;

public class ScreenUtil {

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
