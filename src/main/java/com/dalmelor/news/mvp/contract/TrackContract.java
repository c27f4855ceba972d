package com.dalmelor.news.mvp.contract;

import com.dalmelor.news.base.BaseContract;
import com.dalmelor.news.bean.ShareStep;
import com.dalmelor.news.bean.StepAllBean;
import com.dalmelor.news.bean.UserInfo;
import com.dalmelor.news.bean.UserSportStep;

public interface TrackContract {

    /**
     * Holds the same chart and month calls as ShowStepContract, plus sport steps, share bubbles,
     * hall data, bubble rewards and user info.
     */
    interface View extends BaseContract.View {

        //查询步数折线图数据 成功
        void getStepAllSuccess(StepAllBean stepAllBean);

        //查询步数折线图数据 失败 原因
        void getStepAllFail(String s);

        //月度步数 成功
        void getMonthSuccess(String  s);

        //月度步数 失败原因
        void getMonthFail(String s);

        //获取到的数据 月度
        String getMonth();

        //获取用户运动步数 成功
        void getUserSportStepSuccess(UserSportStep tempStep);

        //获取用户运动步数 失败 原因
        void getUserSportStepFail(String  errorMsg);

        //分享获取气泡 成功
        void getShareSuccess(ShareStep shareStep);

        //分享获取气泡 失败 原因
        void getShareFail(String  errorMsg);

        //获取活动大厅 成功
        void getDateSuccess(String  s);

        //获取活动大厅 失败 原因
        void getDateFail(String s);

        //===============================================[大厅 --->>> 进行展示数据]===============================================

        //气泡奖励 成功
        void getRewardSuccess(String s);

        //气泡奖励 失败原因
        void getRewardFail(String s);
        //获取用户信息 成功
        void getUserInfoSuccess(UserInfo  error);

        //获取用户信息 失败原因
        void getUserInfoFail(String  error,int  code);


    }


    /**
     * No call takes arguments, and only userInfo failures carry a numeric code.
     */
    interface Presenter extends BaseContract.Presenter<TrackContract.View> {

        //折线图数据
        void getStepAll();

        //获取月度详情
        void getMonth();

        /**
         * Answers through getUserSportStepSuccess with a UserSportStep, or through
         * getUserSportStepFail with text.
         */
        void getUserSportStep();

        //分享获取气泡
        void getShare();

        //活动大厅
        void getDate();

        //点击气泡奖励
        void getReward();
        //获取用户信息
        void userInfo();
    }
}
