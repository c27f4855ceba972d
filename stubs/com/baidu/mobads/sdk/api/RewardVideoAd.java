// Stand-in for the Baidu ad SDK: a rewarded video. A load with a place id delivers the ad on the
// main looper, an empty id answers with a failure; showing a ready ad reports shown, reward and
// closed. The skip-dialog and countdown settings concern the real player, which the stand-in
// has not, so they are not kept.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class RewardVideoAd {
    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        main.post(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onAdFailed("ad place id is empty");
            } else {
                ready = true;
                listener.onAdLoaded();
            }
        });
    }

    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        main.post(listener::onAdShow);
        main.post(() -> listener.onRewardVerify(true));
        main.post(() -> listener.onAdClose(1f));
    }

    public void setShowDialogOnSkip(boolean showDialogOnSkip) {
    }

    public void setUseRewardCountdown(boolean useRewardCountdown) {
    }

    public interface RewardVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String reason);

        void onAdShow();

        void onRewardVerify(boolean rewardVerify);

        void onAdClose(float playScale);
    }
}
