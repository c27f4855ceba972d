/*
 * Gives the health screen one presenter call, userInfo, paired on the view with a UserInfo on
 * success or a message and code on failure.
 */
package com.dalmelor.news.mvp.contract;

import com.dalmelor.news.base.BaseContract;
import com.dalmelor.news.bean.UserInfo;

public interface HealthContract {

    interface View extends BaseContract.View {

        //获取用户信息 成功
        void getUserInfoSuccess(UserInfo s);

        //获取用户信息 失败 原因
        void getUserInfoFail(String errorMsg, int code);

    }


    interface Presenter extends BaseContract.Presenter<HealthContract.View> {

        void userInfo();

    }
}
