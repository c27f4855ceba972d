package com.dalmelor.news.mvp.AdHelper;

import android.content.Context;

import com.dalmelor.news.base.App;

/**
 * The ad settings the user can change (stored in "ad_setting"), such as "reward_show_dialog" and
 * "reward_show_countdown" for the Baidu rewarded video.
 */
public class AdSettingHelper {

    private static final AdSettingHelper INSTANCE = new AdSettingHelper();

    public static AdSettingHelper getInstance() {
        return INSTANCE;
    }

    public boolean getBooleanFromSetting(String key, boolean defValue) {
        return App.getInstance().getSharedPreferences("ad_setting", Context.MODE_PRIVATE).getBoolean(key, defValue);
    }
}
