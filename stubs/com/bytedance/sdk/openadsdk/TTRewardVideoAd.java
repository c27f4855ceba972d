// Stand-in for the Pangle ad SDK: a loaded rewarded video. Showing it reports shown, reward and
// closed on the main looper, in that order.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> listener.onAdShow());
        main.post(() -> listener.onRewardVerify(true, 1, sceneName));
        main.post(() -> listener.onAdClose());
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onAdClose();
    }
}
