/*
 * Loads a Baidu rewarded video for a place id and turns the SDK callbacks into calls on one
 * listener: loaded, failed or closed. The listener must be set before loadAd, because those three
 * callbacks call it without a null check.
 */
package com.dalmelor.news.mvp.AdHelper;

import android.app.Activity;
import android.util.Log;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.dalmelor.news.utils.XUtils;

/**
 * 百度激励视频: the loaded ad goes to onAdBaiShow; when it shows, its place id is stored as the
 * open video id; its close and load failures are reported.
 */
public class AdBai implements Advertise {

    public interface OnAdBaiListener {
        void onAdBaiShow(RewardVideoAd mRewardVideoAd);

        void onAdBaiClose();

        void onAdBaiError(String msg);
    }

    private OnAdBaiListener listener;
    /**
     * Kept in a field so the load callback can hand this same ad object to the listener, which
     * then shows it.
     */
    private RewardVideoAd rewardVideoAd;

    @Override
    public void setOnAdBaiListener(OnAdBaiListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd(Activity activity, String sdkId) {
        rewardVideoAd = new RewardVideoAd(activity, sdkId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdLoaded() {
                listener.onAdBaiShow(rewardVideoAd);
            }

            @Override
            public void onAdFailed(String reason) {
                listener.onAdBaiError(reason);
            }

            @Override
            public void onAdShow() {
                // Stores the shown place id under "openVideoMonId". The other ad media write the
                // same key, so it holds whichever medium's id was shown last.
                XUtils.setSP("openVideoMonId", sdkId);
            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                // The reward result is only logged; the listener is not told about it.
                Log.e("------------------", "百度奖励 " + rewardVerify);
            }

            @Override
            public void onAdClose(float playScale) {
                listener.onAdBaiClose();
            }
        });
        // Starts the request; its results arrive later through the callbacks above.
        rewardVideoAd.load();
    }
}
