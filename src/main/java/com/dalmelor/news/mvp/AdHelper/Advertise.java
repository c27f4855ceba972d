package com.dalmelor.news.mvp.AdHelper;

import android.app.Activity;

/**
 * One rewarded-ad medium. Each medium takes only its own listener; the other setters do nothing.
 */
public interface Advertise {

    default void setOnAdChuanListener(AdChuan.OnAdChuanListener listener) {
    }

    default void setOnAdYouListener(AdYou.OnAdYouListener listener) {
    }

    default void setOnAdKuaiListener(AdKuai.OnAdKuaiListener listener) {
    }

    default void setOnAdBaiListener(AdBai.OnAdBaiListener listener) {
    }

    //加载激励视频，结果经各自的监听返回
    void loadAd(Activity activity, String sdkId);
}
