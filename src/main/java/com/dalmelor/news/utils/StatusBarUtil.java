/*
 * Sets the status bar colour, whether the page is laid out under the bar, and whether the bar's
 * icons are dark. Each method that sets flags replaces the whole flag set, so the last such call
 * decides them.
 */
package com.dalmelor.news.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;

/**
 * Status bar colour and icon shade.
 */
public class StatusBarUtil {

    //透明状态栏, content drawn under it
    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        // Replaces every flag, so dark icons set earlier are lost until setLightStatusBar is
        // called again.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void setStatusBarColor(Activity activity, int colorId) {
        // colorId is a colour resource id, resolved here to a colour value.
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorId));
    }

    //dark: 深色图标 (for a light status bar)
    public static void setLightStatusBar(Activity activity, boolean dark, boolean fullScreen) {
        View decor = activity.getWindow().getDecorView();
        // With fullScreen false, the layout flags are cleared and content goes back below the bar.
        int flags = fullScreen ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE : 0;
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags);
    }
}
