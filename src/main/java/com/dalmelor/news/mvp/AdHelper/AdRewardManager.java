package com.dalmelor.news.mvp.AdHelper;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Holds one bid-mode rewarded ad from its load to its close. It loads through AdChuan (which
 * stores the slot id when the ad shows); a loaded ad is shown once.
 */
public class AdRewardManager {

    private final Activity activity;
    private final GMRewardedAd.OnAdGMRewardedAdListener listener;
    private TTRewardVideoAd rewardVideoAd;

    public AdRewardManager(Activity activity, GMRewardedAd.OnAdGMRewardedAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd(String sdkId) {
        AdChuan chuan = new AdChuan();
        chuan.setOnAdChuanListener(new AdChuan.OnAdChuanListener() {
            @Override
            public void onAdChuanShow(TTRewardVideoAd ad) {
                rewardVideoAd = ad;
                listener.onAdGMRewardedAdShow(AdRewardManager.this, activity);
            }

            @Override
            public void onAdChuanClose() {
                listener.onAdGMRewardedAdClose();
            }

            @Override
            public void onAdChuanError(String msg) {
                listener.onAdGMRewardedAdError(msg);
            }
        });
        chuan.loadAd(activity, sdkId);
    }

    public void show(Activity activity) {
        if (rewardVideoAd != null) {
            rewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "reward_bid");
            rewardVideoAd = null;
        }
    }
}
