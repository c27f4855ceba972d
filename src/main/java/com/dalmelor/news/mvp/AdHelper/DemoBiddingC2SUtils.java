package com.dalmelor.news.mvp.AdHelper;

import com.qq.e.ads.rewardvideo.RewardVideoAD;

/**
 * Client-side bidding reports to 优量汇: the loaded bid ad won, at its own eCPM.
 */
public class DemoBiddingC2SUtils {

    public static void reportBiddingWinLoss(RewardVideoAD ad) {
        ad.sendWinNotification(ad.getECPM());
    }
}
