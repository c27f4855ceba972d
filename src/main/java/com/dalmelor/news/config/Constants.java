package com.dalmelor.news.config;

public class Constants {

    //轨迹服务的终端名
    public static final String TERMINAL_NAME = "dalmelor_user";
}
