package com.dalmelor.news.mvp.contract;

import com.dalmelor.news.base.BaseContract;
import com.dalmelor.news.bean.StepAllBean;

public interface ShowStepContract {

    /**
     * getMonth here is the getter for the month input, while the presenter's getMonth is the
     * request that uses it.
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
    }


    /**
     * Chart data arrives as a StepAllBean; month results arrive as plain strings.
     */
    interface Presenter extends BaseContract.Presenter<ShowStepContract.View> {

        //折线图数据
        void getStepAll();

        //获取月度详情
        void getMonth();
    }
}
