package com.dalmelor.news.mvp.contract;

import com.dalmelor.news.base.BaseContract;
import com.dalmelor.news.bean.AppVersion;
import com.dalmelor.news.bean.UserInfo;

public interface MainContract {

    interface View extends BaseContract.View {


        //获取用户信息 成功
        void getUserInfoSuccess(UserInfo s);

        //获取用户信息 失败 原因
        void getUserInfoFail(String  error, int code);

        //退出登录 成功
        void logoutSuccess(String  s);

        //退出登录 失败
        void logoutFail(String s);


        //获取版本信息 成功
        void getAppVersionSuccess(AppVersion  s);

        //获取版本信息 失败 原因
        void getAppVersionFail(String  error, int code);
    }


    /**
     * User info and app version failures carry a numeric code, while logout failures are text
     * only.
     */
    interface Presenter extends BaseContract.Presenter<MainContract.View> {

        void userInfo();

        void logout();

        /**
         * Success lands in getAppVersionSuccess and failure in getAppVersionFail.
         */
        void getAppVersion();
    }
}
