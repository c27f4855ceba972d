package com.dalmelor.news.mvp.AdHelper;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.dalmelor.news.utils.XUtils;

/**
 * Holds one bid-mode rewarded ad from its load to its close. A loaded ad is shown once; when it
 * shows, its slot id is stored as the open video id.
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
        AdSlot adSlot = new AdSlot.Builder().setCodeId(sdkId).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                listener.onAdGMRewardedAdError(code + ":" + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        XUtils.setSP("openVideoMonId", sdkId);
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        Log.e("------------------", "竞价奖励 " + rewardVerify);
                    }

                    @Override
                    public void onAdClose() {
                        listener.onAdGMRewardedAdClose();
                    }
                });
                rewardVideoAd = ad;
                listener.onAdGMRewardedAdShow(AdRewardManager.this, activity);
            }
        });
    }

    public void show(Activity activity) {
        if (rewardVideoAd != null) {
            rewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "reward_bid");
            rewardVideoAd = null;
        }
    }
}
