package com.dalmelor.news.mvp.contract;

import com.dalmelor.news.base.BaseContract;

public interface SetPassWordContract {
    /**
     * The password is read twice, through getPassword and getPasswordAgain, together with code and
     * phone.
     */
    interface View extends BaseContract.View {

        //获取到的数据 得到验证码
        String getCode();

        //获取到的数据 得到密码
        String getPassword();

        //获取到的数据 再次密码
        String getPasswordAgain();

        //获取到的数据 手机号
        String getPhone();

        //修改成功
        void updateSuccess(String s);

        //修改 失败 原因
        void updateFail(String error);

        //获取获取验证码 成功
        void getSmsSuccess(String s);

        //获取验证码 失败 原因
        void getSmsFail(String error);
    }


    /**
     * getCodeSetPwd answers through getSmsSuccess or getSmsFail, and updatePwd answers through
     * updateSuccess or updateFail.
     */
    interface Presenter extends BaseContract.Presenter<SetPassWordContract.View> {
        //获取手机验证码
        void getCodeSetPwd();

        //修改密码
        void updatePwd();
    }
}
