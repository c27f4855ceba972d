// Stand-in for the Kuaishou ad SDK: a loaded rewarded video, usable once. Showing it reports
// start, reward and the page's dismissal on the main looper.
package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class KsRewardVideoAd {
    private boolean enabled = true;
    private RewardAdInteractionListener listener;

    KsRewardVideoAd() {
    }

    public boolean isAdEnable() {
        return enabled;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (!enabled) {
            return;
        }
        enabled = false;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> listener.onVideoPlayStart());
        main.post(() -> listener.onRewardVerify());
        main.post(() -> listener.onPageDismiss());
    }

    public interface RewardAdInteractionListener {
        void onVideoPlayStart();

        void onRewardVerify();

        void onPageDismiss();
    }
}
