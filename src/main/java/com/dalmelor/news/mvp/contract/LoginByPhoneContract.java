/*
 * Supports phone login: the view exposes a token string, and the presenter's loginByPhone and
 * isRight calls each have their own success and fail callbacks.
 */
package com.dalmelor.news.mvp.contract;

import com.dalmelor.news.base.BaseContract;
import com.dalmelor.news.bean.LoginBean;

public interface LoginByPhoneContract {

    interface View extends BaseContract.View {

        //获取到的数据 token
        String getToken();


        //手机号登录 成功
        void loginByPhoneSuccess(LoginBean s);

        //手机号登录 失败
        void loginByPhoneFail(String s);

        //获取是否允许 成功
        void getIsRightSuccess(String  s);

        //获取是否允许 失败原因
        void getIsRightFail(String e);

    }


    interface Presenter extends BaseContract.Presenter<LoginByPhoneContract.View> {
        //手机号登录
        void loginByPhone();


        /**
         * Pairs with getIsRightSuccess and getIsRightFail, both of which take strings.
         */
        void isRight();
    }
}
