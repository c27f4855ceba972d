package com.dalmelor.news.mvp.contract;

import com.dalmelor.news.base.BaseContract;
import com.dalmelor.news.bean.LoginBean;

public interface LoginByPwdContract {

    interface View extends BaseContract.View {

        //获取到的数据 用户名
        String getUserName();

        //获取到的数据 密码
        String getPassword();

        //登录 成功
        void loginSuccess(LoginBean s);

        //登录 失败 原因
        void loginFail(String errorMsg);

        //获取是否允许 成功
        void getIsRightSuccess(String  s);

        //获取是否允许 失败原因
        void getIsRightFail(String e);

    }


    interface Presenter extends BaseContract.Presenter<LoginByPwdContract.View> {

        /**
         * Reads getUserName and getPassword, then answers with loginSuccess carrying a LoginBean
         * or with loginFail carrying text.
         */
        void login();


        /**
         * Its answer comes through the separate getIsRight callback pair.
         */
        void isRight();

    }
}
