package com.dalmelor.news.mvp.contract;

import com.dalmelor.news.base.BaseContract;
import com.dalmelor.news.bean.ActiveMainBean;
import com.dalmelor.news.bean.NullBean;
import com.dalmelor.news.bean.StepGold;
import com.dalmelor.news.bean.StepLevelBean;
import com.dalmelor.news.bean.UserInfo;
import com.dalmelor.news.bean.UserStepInfo;
import com.dalmelor.news.bean.UserStepIsEmptyVo;

import java.math.BigDecimal;
import java.util.List;

public interface HomeContract {

    /**
     * Every presenter call below has its own success and fail pair here. getStep, getCreateTime,
     * getActive and getAdNo are the inputs this view exposes, and all of them are strings.
     */
    interface View extends BaseContract.View {

        //获取广告编号
        String getAdNo();

        //获取用户信息 成功
        void getUserInfoSuccess(UserInfo userInfo);

        //获取用户信息 失败 原因
        void getUserInfoFail(String errorMsg, int code);



        /**
         * This is a getter returning a String, not a callback; no success or fail pair belongs to
         * it.
         */
        String stepLevel();

        //====================步数上报接口=====================

        //获取步数
        String getStep();

        //获取日期
        String getCreateTime();

        //保存步数成功
        void saveStepSuccess(String s);

        //保存步数失败
        void saveStepFail(String  errorMsg);


        //====================每日任务=====================
        //获取激励任务 成功
        void getMainActionSuccess(ActiveMainBean  areaCodeList);

        //获取激励任务 失败 原因
        void getMainActionFail(String    error);


        //====================用户信息组合=====================
        //获取用户信息 成功
        void getDialogTextSuccess(UserStepInfo  responseBody);

        //获取用户信息 失败原因
        void getDialogTextFail(String  erros);

        //====================获取大厅时间(是否锁屏)=====================
        //获取大厅时间 成功
        void getDateSuccess(String   s);

        //获取大厅时间 失败原因
        void getDateFail(String  error);

        //==============================获取关联任务数据

        //获取关联任务数据 成功
        void getStepGuiSuccess(List<StepLevelBean>    areaCodeList);

        //获取关联任务数据 失败 原因
        void getStepGuiFail(String    error);


        //==============

        //收藏活动 成功
        void getCollectSuccess(NullBean  s);

        //收藏活动 失败 原因
        void getCollectFail(String     error);
        //=======================================[清空步数接口]===========================================
        String getActive();

        //清空步数 成功
        void deleteStepSuccess(UserStepIsEmptyVo s);

        //清空步数 失败原因
        void deleteStepFail(String s);
        //=================判定当前用户是否允许使用金币功能[根据此参数进行是否点击层级跳转=====================
        //获取是否允许 成功
        void getIsRightSuccess(String  s);

        //获取是否允许步数 失败原因
        void getIsRightFail(String s);

        /*点击动图后展示当前数值*/
        //获取当前步数金币比 成功
        void getSportStepBurnCalorieConfigSuccess(BigDecimal  bigDecimal);

        //获取当前步数金币比 失败原因
        void getSportStepBurnCalorieConfigFail(String s);

        /*步豆广告接口*/
        //获取步豆广告 成功
        void getStepGoldSuccess(StepGold  s);

        //获取步豆广告 失败原因
        void getStepGoldFail(String errorMsg, int code);

        //获取用户步数信息 成功
        void getUserStepInfoSuccess(UserStepInfo userStepInfo);

        //获取用户步数信息 失败原因
        void getUserStepInfoFail(String error);

    }


    /**
     * All calls take no arguments. Only the userInfo and getStepGold failures carry a numeric
     * code; every other failure is text alone, so handlers cannot branch on a code there.
     * getSportStepBurnCalorieConfig answers with a BigDecimal, which keeps the ratio exact instead
     * of rounding it as a double would.
     */
    interface Presenter extends BaseContract.Presenter<HomeContract.View> {

        //步数上报
        void saveStep();

        /**
         * Answers through getUserInfoSuccess or getUserInfoFail.
         */
        void userInfo();

        //获取激励任务
        void getMainAction();

        //获取响应体组合数据
        void getDialogText();

        //获取大厅时间
        void getDate();
        //获取关联任务数据
        void getStepGui();

        //收藏活动
        void collectAction();

        //清空步数接口
        void deleteStep();

        //=================判定当前用户是否允许使用金币功能[根据此参数进行是否点击层级跳转=====================
        void isRight();

        //获取动图数值
        void getSportStepBurnCalorieConfig();

        //获取步豆数值
        void getStepGold();

        /**
         * Answers with the same UserStepInfo type that getDialogTextSuccess receives, through
         * getUserStepInfoSuccess or getUserStepInfoFail.
         */
        void getUserStepInfo();
    }
}
