package com.dalmelor.news.utils;

import com.qq.e.comm.constants.LoadAdParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Load parameters and bidding switch for the 优量汇 ads.
 */
public class DemoUtil {

    //请求参数, 带上广告场景
    public static LoadAdParams getLoadAdParams(String value) {
        Map<String, String> info = new HashMap<>();
        info.put("custom_key", value);
        LoadAdParams loadAdParams = new LoadAdParams();
        loadAdParams.setDevExtra(info);
        return loadAdParams;
    }

    //竞价胜出后把出价回传给优量汇
    public static boolean isNeedSetBidECPM() {
        return true;
    }
}
