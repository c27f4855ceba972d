// Stand-in for the GDT ad SDK: a rewarded video. A load with a position id delivers the ad (load,
// then cached) on the main looper, an empty id answers with an error; showing it reports shown,
// exposed, reward, complete and closed. Bidding: the bid price set is the ad's ECPM. The win notice,
// complaint listener, server-side check and load extras concern the real ad server: not kept.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RewardVideoAD {
    public static final int REWARD_TYPE_VIDEO = 0;
    public static final int REWARD_TYPE_PAGE = 1;
    /** Length of the stand-in's video, in seconds. */
    private static final int VIDEO_SECONDS = 15;

    private final String posId;
    private final RewardVideoADListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Object> extraInfo = new HashMap<>();
    private boolean loaded;
    private boolean shown;
    private int ecpm = -1;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        main.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onError(new AdError(4001, "position id is empty"));
                return;
            }
            loaded = true;
            shown = false;
            extraInfo.put("request_id", UUID.randomUUID().toString());
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        if (!loaded || shown) {
            return;
        }
        shown = true;
        main.post(listener::onADShow);
        main.post(listener::onADExpose);
        main.post(() -> {
            Map<String, Object> reward = new HashMap<>();
            reward.put("transId", extraInfo.get("request_id"));
            listener.onReward(reward);
        });
        main.post(listener::onVideoComplete);
        main.post(listener::onADClose);
    }

    public boolean hasShown() {
        return shown;
    }

    public int getRewardAdType() {
        return REWARD_TYPE_VIDEO;
    }

    public int getECPM() {
        return ecpm;
    }

    public String getECPMLevel() {
        return ecpm < 0 ? null : String.valueOf(ecpm);
    }

    public int getVideoDuration() {
        return VIDEO_SECONDS;
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public String getAdNetWorkName() {
        return "gdt";
    }

    public void setBidECPM(int price) {
        ecpm = price;
    }

    public void sendWinNotification(int price) {
    }

    public void setNegativeFeedbackListener(NegativeFeedbackListener listener) {
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public void setLoadAdParams(LoadAdParams params) {
    }
}
