package com.dalmelor.news.mvp.AdHelper;

/**
 * Makes the rewarded-ad loader of each medium: 穿山甲, 优量汇, 快手, 百度.
 */
public class AdFactory {

    public Advertise getAdvertiseChuan() {
        return new AdChuan();
    }

    public Advertise getAdvertiseYou() {
        return new AdYou();
    }

    public Advertise getAdvertiseKuai() {
        return new AdKuai();
    }

    public Advertise getAdvertiseBai() {
        return new AdBai();
    }
}
