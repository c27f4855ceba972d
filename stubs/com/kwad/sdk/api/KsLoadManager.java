// Stand-in for the Kuaishou ad SDK: loads rewarded and splash ads. A position id above 0
// delivers its ad on the main looper; 0 answers with an error there.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class KsLoadManager {
    static final int ERROR_NO_AD = 40003;
    private final Handler main = new Handler(Looper.getMainLooper());

    KsLoadManager() {
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        main.post(() -> {
            if (scene.posId <= 0) {
                listener.onError(ERROR_NO_AD, "no ad for position " + scene.posId);
            } else {
                listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd()));
            }
        });
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        main.post(() -> {
            if (scene.posId <= 0) {
                listener.onError(ERROR_NO_AD, "no ad for position " + scene.posId);
            } else {
                listener.onRequestResult(1);
                listener.onSplashScreenAdLoad(new KsSplashScreenAd(scene.posId));
            }
        });
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }
}
