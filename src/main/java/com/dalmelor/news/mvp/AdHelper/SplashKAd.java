package com.dalmelor.news.mvp.AdHelper;

import com.kwad.sdk.api.KsSplashScreenAd;

/**
 * The Kuaishou splash ad on screen, kept between its load and its click or show error.
 */
public class SplashKAd {

    public static KsSplashScreenAd ksSplashScreenAd;
}
