package com.dalmelor.news.mvp.AdHelper;

import android.app.Activity;

/**
 * 竞价模式激励视频 (穿山甲聚合): load makes an AdRewardManager for the bid slot; the listener is
 * told when it is ready to show, when it closes, and when the load fails.
 */
public class GMRewardedAd {

    public interface OnAdGMRewardedAdListener {
        void onAdGMRewardedAdShow(AdRewardManager mAdRewardManagerWeb, Activity activity);

        void onAdGMRewardedAdClose();

        void onAdGMRewardedAdError(String msg);
    }

    private final Activity activity;
    private OnAdGMRewardedAdListener mAdGMRewardedAdListener;

    public GMRewardedAd(Activity activity) {
        this.activity = activity;
    }

    public void setAdGMRewardedAdListener(OnAdGMRewardedAdListener listener) {
        this.mAdGMRewardedAdListener = listener;
    }

    public void load(String sdkId) {
        new AdRewardManager(activity, mAdGMRewardedAdListener).loadAd(sdkId);
    }

    public void showRewardAd(AdRewardManager manager, Activity activity) {
        manager.show(activity);
    }
}
