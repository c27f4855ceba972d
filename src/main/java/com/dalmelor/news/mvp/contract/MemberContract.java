package com.dalmelor.news.mvp.contract;

import com.dalmelor.news.base.BaseContract;
import com.dalmelor.news.bean.Member;
import com.dalmelor.news.bean.PayStatus;
import com.dalmelor.news.bean.UserInfo;
import com.dalmelor.news.bean.WxPayBean;
import com.dalmelor.news.bean.ZfbBean;

import java.util.List;

public interface MemberContract {

    /**
     * getMealId and getOrderNo are the only inputs this view offers. Member levels and pay status
     * arrive as lists, and only user info failures carry a code.
     */
    interface View extends BaseContract.View {


        //获取用户信息 成功
        void getUserInfoSuccess(UserInfo s);

        //获取用户信息 失败 原因
        void getUserInfoFail(String error, int code);

        //获取套餐id
        String getMealId();

        //获取等级列表 成功
        void getMemberListSuccess(List<Member> list);

        //获取等级列表 失败
        void getMemberListFail(String s);


        //获取微信预支付信息 成功
        void getWxPayPreSuccess(WxPayBean pay);

        //获取微信预支付信息 失败
        void getWxPayPreFail(String s);


        //获取支付宝支付信息 成功
        void getPayZfbSuccess(ZfbBean zfbBean);

        //获取支付宝支付信息 失败
        void getPayZfbFail(String s);


        //获取订单号
        String getOrderNo();
        //获取支付宝付款结果 成功
        void getPayZfbResultSuccess(String  s);

        //获取支付宝付款结果 失败
        void getPayZfbResultFail(String s);


        //获取支付状态 成功
        void getPayStatusSuccess(List<PayStatus> payStatus);

        //获取支付状态 失败
        void getPayStatusFail(String s);



    }


    interface Presenter extends BaseContract.Presenter<MemberContract.View> {


        void userInfo();

        void getMemberList();

        void getWxPayPre();

        void getPayZfb();

        /**
         * Payment result callbacks on the view are getPayZfbResultSuccess and getPayZfbResultFail.
         */
        void getPayZfbResult();

        /**
         * Status arrives as a List of PayStatus through getPayStatusSuccess, or as text through
         * getPayStatusFail.
         */
        void getPayStatus();
    }
}
