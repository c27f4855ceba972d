/*
 * Ties the settings screen to its presenter for three server actions: refreshing user info,
 * reporting steps and logging out. The view exposes step count and date as strings and has a
 * success and fail pair for each action.
 */
package com.dalmelor.news.mvp.contract;

import com.dalmelor.news.base.BaseContract;
import com.dalmelor.news.bean.UserInfo;

public interface SetContract {

    interface View extends BaseContract.View {

        //========================[读取最新的用户信息 成功]======================
        void getUserInfoSuccess(UserInfo s);
        //========================[读取最新的用户信息 失败]======================
        void getUserInfoFail(String error, int code);

        /*---------------------------------------
        *退出登录接口
        --------------------------------------*/
        //========================[退出登录成功]======================
        void logoutSuccess(String  s);

        //========================[退出登录错误]======================
        void logoutFail(String s);
        /*---------------------------------------
                *步数上报接口
                --------------------------------------*/
        //获取步数
        String getStep();

        //获取日期
        String getCreateTime();

        //保存步数成功
        void saveStepSuccess(String s);


        //保存步数失败
        void saveStepFail(String  errorMsg);
    }


    /**
     * Each call has its view pair: userInfo with getUserInfoSuccess or getUserInfoFail plus a
     * code, saveStep with saveStepSuccess or saveStepFail, and logout with logoutSuccess or
     * logoutFail.
     */
    interface Presenter extends BaseContract.Presenter<SetContract.View> {


        //读取最新的用户信息
        void userInfo();

        /*---------------------------------------
       *步数上报接口
       --------------------------------------*/
        //步数上报
        void saveStep();


        // 退出
        void logout();
    }
}
