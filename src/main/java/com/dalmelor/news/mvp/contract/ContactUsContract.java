/*
 * Links a contact screen to its presenter: the view supplies option, name and phone strings, and
 * each of the presenter's three calls has its own success and fail pair on the view.
 */
package com.dalmelor.news.mvp.contract;

import com.dalmelor.news.base.BaseContract;
import com.dalmelor.news.bean.UserInfo;

public interface ContactUsContract {

    interface View extends BaseContract.View {

        //获取用户输入的选项
        String getOptions();

        //联系方式名称
        String getName();

        //联系方式电话
        String getPhone();

        //获取到的数据 成功
        void getQqSuccess(String s);

        //获取到的数据 失败
        void getQqFail(String e, int code);

        //获取用户信息 成功
        void getUserInfoSuccess(UserInfo s);

        //获取用户信息 失败
        void getUserInfoFail(String e, int code);

        //获取到的数据 成功
        void sendOptionsSuccess(String s);

        //获取到的数据 失败
        void sendOptionsFail(String e, int code);

    }


    interface Presenter extends BaseContract.Presenter<ContactUsContract.View> {
        void getQq();

        void userInfo();

        /**
         * Pairs with sendOptionsSuccess and sendOptionsFail, whose failure form carries a message
         * and an int code.
         */
        void sendOptions();
    }
}
