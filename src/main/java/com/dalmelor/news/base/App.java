package com.dalmelor.news.base;

import android.app.Application;

import com.amap.api.track.AMapTrackClient;
import com.dalmelor.news.config.Constants;
import com.dalmelor.news.utils.AdSDKInitUtil;
import com.dalmelor.news.utils.SpUtil;
import com.dalmelor.news.utils.XUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;

/**
 * The application: keeps its one instance for code that needs a context.
 */
public class App extends Application {

    private static App instance;

    //轨迹服务
    public static AMapTrackClient aMapTrackClient;
    //微信
    public static IWXAPI api;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        //X5内核: "x5" is "1" when the X5 core is in use
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                XUtils.setSP("x5", isX5 ? "1" : "0");
            }
        });
        aMapTrackClient = new AMapTrackClient(this);
        api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, true);
        api.registerApp(Constants.WX_APP_ID);
        //快手广告: started once the user agreed to the privacy terms
        if (SpUtil.getBoolean(this, "user_agree_privacy", false)) {
            AdSDKInitUtil.initSDK(this);
        }
    }
}
