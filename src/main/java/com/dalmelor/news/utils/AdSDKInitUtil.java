package com.dalmelor.news.utils;

import android.content.Context;

import com.dalmelor.news.R;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

/**
 * Starts the Kuaishou (快手) ad SDK; done only after the user agreed to the privacy terms
 * ("user_agree_privacy").
 */
public class AdSDKInitUtil {

    private static final String KS_APP_ID = "dalmelor_news";

    public static void initSDK(Context context) {
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId(KS_APP_ID)
                .appName(context.getString(R.string.app_name))
                .build());
    }
}
