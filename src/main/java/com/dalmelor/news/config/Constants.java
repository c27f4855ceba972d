package com.dalmelor.news.config;

public class Constants {

    //轨迹服务的终端名
    public static final String TERMINAL_NAME = "dalmelor_user";

    //微信开放平台的应用id (placeholder until the app is registered with WeChat)
    public static final String WX_APP_ID = "wx0000000000000000";
}
