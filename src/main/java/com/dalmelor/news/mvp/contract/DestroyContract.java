package com.dalmelor.news.mvp.contract;

import com.dalmelor.news.base.BaseContract;

public interface DestroyContract {

    /**
     * Phone, SMS code, reason and type are read through getters; every result, success or failure,
     * arrives as plain text with no code.
     */
    interface View extends BaseContract.View {


        //获取到的数据 获取电话
        String getPhone();

        //获取到的数据 获取短信验证码
        String getSmsCode();

        //获取到的数据 注销原因
        String getReason();

        //获取到的数据 获取平台
        String getType();

        //得到失败的原因
        void getError();

        //删除账号成功
        void destroyUserSuccess(String  s);

        //删除账号失败
        void destroyUserFail(String  s);

        //发送验证码 成功
        void sendCodeSuccess(String  s);

        //发送验证码失败
        void sendCodeFail(String  s);

    }


    /**
     * Neither call takes arguments; inputs come only from the view getters.
     */
    interface Presenter extends BaseContract.Presenter<DestroyContract.View> {
        //注销
        void destroyUser();
        //发送验证码
        void sendCode();
    }
}
