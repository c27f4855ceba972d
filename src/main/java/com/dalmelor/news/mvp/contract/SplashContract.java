/*
 * Backs the launch screen with seven presenter calls covering user info, advertising, step
 * reporting, step clearing, user step info, an incentive action and the hall time. The view offers
 * getStep, getCreateTime, getId, getClient and getAction as string inputs and has a success and
 * fail pair for each outcome. Only the user info and incentive action failures carry an int code
 * alongside the message.
 */
package com.dalmelor.news.mvp.contract;

import com.dalmelor.news.base.BaseContract;
import com.dalmelor.news.bean.AdverBean;
import com.dalmelor.news.bean.NullBean;
import com.dalmelor.news.bean.UserInfo;
import com.dalmelor.news.bean.UserStepInfo;
import com.dalmelor.news.bean.UserStepIsEmptyVo;

import java.util.List;

public interface SplashContract {

    /**
     * Success callbacks take typed beans, except step saving and hall time, which take plain
     * strings; the ads success takes a list of AdverBean.
     */
    interface View extends BaseContract.View {

        //获取用户信息 成功
        void getUserInfoSuccess(UserInfo s);

        //获取用户信息 失败 原因
        void getUserInfoFail(String errorMsg, int code);

        //获取广告成功
        void getAdsSuccess(List<AdverBean> list);

        //获取广告失败
        void getAdsFail(String e);
//=======================================[步数上报接口]===========================================
        //获取步数
        String getStep();

        //获取日期
        String getCreateTime();

        //保存步数成功
        void saveStepSuccess(String s);

        //保存步数失败
        void saveStepFail(String  errorMsg);

//=======================================[激励任务接口]===========================================
        //获取激励任务 成功
        void getActionSuccess(NullBean nullBean);

        //获取激励任务 失败 原因
        void getActionFail(String  error, int code);

        //=======================================[用户步数信息接口]===========================================
        String getId();

        /**
         * Grouped with getId under the user step info heading.
         */
        String getClient();

        //获取用户步数信息 成功
        void getUserStepInfoSuccess(UserStepInfo  userStepInfo);

        //获取用户步数信息 失败 原因
        void getUserStepInfoFail(String  error);

        //=======================================[获取大厅时长]===========================================
        //请求 成功
        void getDateSuccess(String result);

        //请求 失败
        void getDateFail(String  error);

        //=======================================[清空步数接口]===========================================
        String getAction();

        //清空步数 成功
        void deleteStepSuccess(UserStepIsEmptyVo s);

        //清空步数 失败原因
        void deleteStepFail(String s);
        
    }


    /**
     * None of these calls takes an argument or returns a value.
     */
    interface Presenter extends BaseContract.Presenter<SplashContract.View> {
        //用户信息
        void userInfo();

        //获取广告
        void selectAllAdvertising();

//=======================================[步数上报接口]===========================================
        //步数上报
        void saveStep();

        //获取激励任务
        void collectAction();


        //=======================================[获取用户步数信息]===========================================
        //获取用户步数信息
        void getUserStepInfo();

        //=======================================[清空步数接口]===========================================
        //清空步数
        void deleteStep();

        //=======================================[获取大厅时长]===========================================
        void getDate();
    }
}
