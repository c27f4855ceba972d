/*
 * Loads a Pangle rewarded video for a slot id and relays load errors, the loaded ad and its close
 * to one listener; the caller then shows the ad itself. The listener must be set before loadAd,
 * because the callbacks use it without a null check.
 */
package com.dalmelor.news.mvp.AdHelper;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.dalmelor.news.utils.XUtils;

/**
 * 穿山甲激励视频: the loaded ad goes to onAdChuanShow for the screen to show later; when it
 * shows, its slot id is stored as the open video id; its close and load errors are reported.
 */
public class AdChuan implements Advertise {

    public interface OnAdChuanListener {
        void onAdChuanShow(TTRewardVideoAd mttRewardVideoAd);

        void onAdChuanClose();

        void onAdChuanError(String msg);
    }

    private OnAdChuanListener listener;

    @Override
    public void setOnAdChuanListener(OnAdChuanListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd(Activity activity, String sdkId) {
        // Only the code id is set on the slot; every other slot option keeps the builder's
        // default.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(sdkId).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Joins the code and message as "code:message", so code 5 with message "timeout"
                // arrives as "5:timeout".
                listener.onAdChuanError(code + ":" + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The interaction listener is attached before the ad is handed over, so its show
                // and close events are caught however the caller later shows it.
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // Writes the slot id under the "openVideoMonId" key that the other media
                        // also use.
                        XUtils.setSP("openVideoMonId", sdkId);
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // The reward result is only logged and is not passed to the listener.
                        Log.e("------------------", "穿山甲奖励 " + rewardVerify);
                    }

                    @Override
                    public void onAdClose() {
                        listener.onAdChuanClose();
                    }
                });
                // Hands over the ad without showing it; showing is left to the receiver, such as
                // AdRewardManager.
                listener.onAdChuanShow(ad);
            }
        });
    }
}
