package com.dalmelor.news.mvp.contract;

import com.dalmelor.news.base.BaseContract;
import com.dalmelor.news.bean.LoginBean;

public interface LoginByCodeContract {

    /**
     * Phone and login code come from getters. A successful login hands back a LoginBean, and
     * failures carry text only.
     */
    interface View extends BaseContract.View {

        //获取到的数据 手机号
        String getPhone();

        //获取到的数据 登录验证码
        String getLoginCode();

        //验证码登录 成功
        void loginCodeSuccess(LoginBean s);

        //验证码登录 失败 原因
        void loginCodeFail(String e);


        //发送验证码 成功
        void sendCodeSuccess(String  s);

        //发送验证码失败
        void sendCodeFail(String  s);


        //获取是否允许 成功
        void getIsRightSuccess(String  s);

        //获取是否允许 失败原因
        void getIsRightFail(String e);

    }


    interface Presenter extends BaseContract.Presenter<LoginByCodeContract.View> {

        //验证码登录
        void loginByCode();

        //获取验证码
        void sendCodeLogin();


        /**
         * This call is separate from login; its result arrives as a String through
         * getIsRightSuccess or getIsRightFail.
         */
        void isRight();

    }
}
