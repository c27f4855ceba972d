package com.dalmelor.news.base;

import android.app.Application;

import com.amap.api.track.AMapTrackClient;
import com.dalmelor.news.config.Constants;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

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
        aMapTrackClient = new AMapTrackClient(this);
        api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, true);
        api.registerApp(Constants.WX_APP_ID);
    }
}
