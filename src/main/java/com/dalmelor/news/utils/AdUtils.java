package com.dalmelor.news.utils;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Pangle (穿山甲) splash ad: loads the slot's ad for the given listener, waiting at most 3 s.
 */
public class AdUtils {

    private static final int SPLASH_TIMEOUT = 3000;

    public static void showSplashAd(Activity activity, String codeId, TTAdNative.SplashAdListener listener) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(adSlot, listener, SPLASH_TIMEOUT);
    }
}
