/*
 * Requests Kuaishou rewarded videos for a position id and passes the first loaded ad, with a
 * default play config, to one listener, along with its dismissal and any errors. The listener must
 * be set before loadAd: every path, including the uninitialised-SDK check, calls it without a null
 * check.
 */
package com.dalmelor.news.mvp.AdHelper;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.dalmelor.news.utils.XUtils;

import java.util.List;

/**
 * 快手激励视频: the first loaded ad goes to onAdKuaiShow with its play config; when it plays, its
 * position id is stored as the open video id; its dismissal and load errors are reported. Before
 * the SDK is started there is no load manager, which is reported as an error.
 */
public class AdKuai implements Advertise {

    public interface OnAdKuaiListener {
        void onAdKuaiShow(KsRewardVideoAd mRewardVideoAd, KsVideoPlayConfig videoPlayConfig);

        void onAdKuaiClose();

        void onAdKuaiError(String msg);
    }

    private OnAdKuaiListener listener;

    @Override
    public void setOnAdKuaiListener(OnAdKuaiListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd(Activity activity, String sdkId) {
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (loadManager == null) {
            // Returns before any request is made, so no SDK callback will follow this error.
            listener.onAdKuaiError("快手SDK未初始化");
            return;
        }
        // An empty or null id becomes position 0. A non-numeric id makes Long.parseLong throw
        // here, before any request or listener call.
        KsScene scene = new KsScene.Builder(TextUtils.isEmpty(sdkId) ? 0 : Long.parseLong(sdkId)).build();
        loadManager.loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                listener.onAdKuaiError(code + ":" + msg);
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> ads) {
                // An empty or null list is reported as an error, so this callback ends in either a
                // show or an error call.
                if (ads == null || ads.isEmpty()) {
                    listener.onAdKuaiError("no ad");
                    return;
                }
                // Only the first ad is used; any others in the list are ignored.
                KsRewardVideoAd ad = ads.get(0);
                ad.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onVideoPlayStart() {
                        // Stores the id when playback starts, using the same shared
                        // "openVideoMonId" key as the other media.
                        XUtils.setSP("openVideoMonId", sdkId);
                    }

                    @Override
                    public void onRewardVerify() {
                        // The reward is only logged; the listener is not told about it.
                        Log.e("------------------", "快手奖励");
                    }

                    @Override
                    public void onPageDismiss() {
                        listener.onAdKuaiClose();
                    }
                });
                // Passes a play config built with the builder's defaults, so the caller can show
                // the ad with it.
                listener.onAdKuaiShow(ad, new KsVideoPlayConfig.Builder().build());
            }
        });
    }
}
