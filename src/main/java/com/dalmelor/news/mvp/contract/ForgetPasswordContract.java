package com.dalmelor.news.mvp.contract;

import com.dalmelor.news.base.BaseContract;

public interface ForgetPasswordContract {

    /**
     * The new password is read twice, through getPwd and getPwdAgain, next to phone and code;
     * results come back as text only.
     */
    interface View extends BaseContract.View {

        //获取到的数据 得到手机号
        String getPhone();

        //获取到的数据 得到验证码
        String getCode();

        //获取到的数据 得到新密码
        String getPwd();

        //获取到的数据 再次输入的新密码
        String getPwdAgain();

        //得到失败的原因
        void getError();

        //重置 成功
        void setSuccess(String s);

        //重置 失败
        void setFail(String s);

        //发送验证码 成功
        void sendCodeSuccess(String  s);

        //发送验证码失败
        void sendCodeFail(String  s);

    }


    interface Presenter extends BaseContract.Presenter<ForgetPasswordContract.View> {

        /**
         * Takes no arguments and answers through setSuccess or setFail.
         */
        void setForgetPwd();

        //获取验证码
        void getCodeForgetPwd();
    }
}
