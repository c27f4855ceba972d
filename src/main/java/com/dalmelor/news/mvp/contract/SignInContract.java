package com.dalmelor.news.mvp.contract;

import com.dalmelor.news.base.BaseContract;
import com.dalmelor.news.bean.MemberShow;
import com.dalmelor.news.bean.NullBean;
import com.dalmelor.news.bean.SignBean;
import com.dalmelor.news.bean.SignSingleBean;

public interface SignInContract {

    /**
     * There are two success shapes: signSuccess takes a SignSingleBean and getSignSuccess takes a
     * SignBean. Only getSignFail carries a numeric code, and getError takes no arguments at all.
     */
    interface View extends BaseContract.View {

        //会员签到成功
        void signSuccess(SignSingleBean responseBody);
        //==============================会员签到
        //会员签到成功
        void getSignSuccess(SignBean responseBody);

        //会员签到失败 失败
        void getSignFail(String s, int code);



        //会员签到失败 获取参数
        String getSignSource();

        //会员签到失败 显示
        void getSignError(String s);


        //获取到的数据 获取参数
        String getDays();

        //获取连续签到 成功
        void getContinueDaysSuccess(String  s);

        //获取连续签到 失败
        void getContinueDaysFail(String s);


        //会员展示 成功
        void getMemberShowSuccess(MemberShow memberShows);

        //会员展示 失败
        void getMemberShowFail(String s);

        //获取广告编号
        String getAdNo();

        /**
         * Read alongside getAdNo. The collect callbacks below answer with a NullBean rather than
         * data.
         */
        String getActive();
        //获取激励任务 成功
        void getCollectSuccess(NullBean s);

        //获取激励任务 失败 原因
        void getCollectFail(String  errorMsg);

        //看视频 成功
        void getLookVideoSuccess(String s);

        //看视频 失败 原因
        void getLookVideoFail(String errorMsg);


        //签到 失败 原因
        void signFail(String errorMsg);

        //签到失败显示
        void getError();

        //会员签到 成功
        void getSignMemberSuccess(String responseBody);
        //会员签到 失败
        void getSignMemberFail(String s);

    }


    /**
     * getMemberShow answers through getMemberShowSuccess or getMemberShowFail, and getSignMember
     * through getSignMemberSuccess or getSignMemberFail. No call takes arguments.
     */
    interface Presenter extends BaseContract.Presenter<SignInContract.View> {

        //会员签到查询日期新接口
        void signIn();
        //何时签到失败调用接口
        void getSignDate();
        //获取连续签到
        void getContinueDays();
        //获取会员展示
        void getMemberShow();
        //获取激励任务
        void collectAction();
        //看视频
        void getLookVideo();

        //会员签到
        void getSignMember();
    }
}
