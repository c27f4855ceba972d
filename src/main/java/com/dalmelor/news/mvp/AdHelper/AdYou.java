/*
 * Loads an 优量汇 rewarded video for a position id and relays its load, cache, close and errors to
 * one listener. The listener must be set before loadAd, because the callbacks call it without a
 * null check.
 */
package com.dalmelor.news.mvp.AdHelper;

import android.app.Activity;
import android.util.Log;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.dalmelor.news.utils.XUtils;

import java.util.Map;

/**
 * 优量汇激励视频: the loaded ad goes to onAdYouShow, its cached video to onAdYouCache; when it
 * shows, its position id is stored as the open video id; its close and load errors are reported.
 */
public class AdYou implements Advertise {

    public interface OnAdYouListener {
        void onAdYouShow(RewardVideoAD mRewardVideoAD);

        void onAdYouClose();

        void onAdYouCache(boolean isCache);

        void onAdYouError(String msg);
    }

    private OnAdYouListener listener;
    /**
     * Kept in a field so the load callback can hand this same ad object to the listener.
     */
    private RewardVideoAD rewardVideoAD;

    @Override
    public void setOnAdYouListener(OnAdYouListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd(Activity activity, String sdkId) {
        rewardVideoAD = new RewardVideoAD(activity, sdkId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // Loading and caching are reported through two separate calls; this one hands over
                // the ad object, and onVideoCached below signals that its video is cached.
                listener.onAdYouShow(rewardVideoAD);
            }

            @Override
            public void onVideoCached() {
                // Always passes true; no call in this class passes false.
                listener.onAdYouCache(true);
            }

            @Override
            public void onADShow() {
                // Stores the id under the "openVideoMonId" key that the other media also write.
                XUtils.setSP("openVideoMonId", sdkId);
            }

            // Exposure is not used here, and neither are click and completion below.
            @Override
            public void onADExpose() {
            }

            @Override
            public void onReward(Map<String, Object> map) {
                // The reward map is only logged; the listener is not told about it.
                Log.e("------------------", "优量汇奖励 " + map);
            }

            @Override
            public void onADClick() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onADClose() {
                listener.onAdYouClose();
            }

            @Override
            public void onError(AdError adError) {
                // Joins the SDK's error code and message as "code:message".
                listener.onAdYouError(adError.getErrorCode() + ":" + adError.getErrorMsg());
            }
        }, true);
        rewardVideoAD.loadAD();
    }
}
