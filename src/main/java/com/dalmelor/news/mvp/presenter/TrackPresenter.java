/*
 * Requests user info, step totals for a month, the month itself, sport steps, share settings, the
 * server date and a reward for TrackContract.View. Each method calls getApiService(), passes the
 * stream through RxUtils.rxBaseHelper(mView) and subscribes a BaseObserver. That observer forwards
 * getResult() to the view's success callback, or getMsg() to its fail callback after
 * BaseObserver's own onFail. The presenter stores nothing: getStepAll reads mView.getMonth() when
 * called, and getMonth only hands its answer to the view, so the view links those two calls.
 */
package com.dalmelor.news.mvp.presenter;

import com.dalmelor.news.base.BaseObserver;
import com.dalmelor.news.base.BasePresenter;
import com.dalmelor.news.base.BaseResponse;
import com.dalmelor.news.bean.ShareStep;
import com.dalmelor.news.bean.StepAllBean;
import com.dalmelor.news.bean.UserInfo;
import com.dalmelor.news.bean.UserSportStep;
import com.dalmelor.news.mvp.contract.TrackContract;
import com.dalmelor.news.utils.RxUtils;

public class TrackPresenter extends BasePresenter<TrackContract.View> implements TrackContract.Presenter {

    /**
     * 获取用户信息
     */
    @Override
    public void userInfo() {
        // Same request and callbacks as SplashPresenter.userInfo but bound to TrackContract.View;
        // the response code reaches getUserInfoFail together with the message.
        getApiService().getUserInfo()
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<UserInfo>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<UserInfo> userInfoBaseResponse) {
                        mView.getUserInfoSuccess(userInfoBaseResponse.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<UserInfo> baseResponse) {
                        super.onFail(baseResponse);
                        mView.getUserInfoFail(baseResponse.getMsg(), baseResponse.getCode());
                    }
                });
    }

    @Override
    public void getStepAll() {
        // The month is taken from mView.getMonth() when this runs, not from the last getMonth
        // response, since the presenter keeps no month of its own.
        getApiService().getStepNumAll(mView.getMonth())
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<StepAllBean>>(mView) {

                    @Override
                    protected void onSuccess(BaseResponse<StepAllBean> baseResponse) {
                        // getResult() goes straight to getStepAllSuccess; a null result is not
                        // filtered here.
                        mView.getStepAllSuccess(baseResponse.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<StepAllBean> baseResponse) {
                        // As in every fail handler in this class, super.onFail runs before the
                        // view callback, and only the message is passed on.
                        super.onFail(baseResponse);
                        mView.getStepAllFail(baseResponse.getMsg());
                    }
                });
    }

    @Override
    public void getMonth() {
        // The server's month arrives as a String and is forwarded unparsed to getMonthSuccess.
        getApiService().getMonth()
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<String>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<String> baseResponse) {
                        mView.getMonthSuccess(baseResponse.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<String> baseResponse) {
                        super.onFail(baseResponse);
                        mView.getMonthFail(baseResponse.getMsg());
                    }
                });
    }

    @Override
    public void getUserSportStep() {
        // Takes no view input; the UserSportStep result is passed whole to the view.
        getApiService().getUsrSportStep()
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<UserSportStep>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<UserSportStep> baseResponse) {
                        mView.getUserSportStepSuccess(baseResponse.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<UserSportStep> baseResponse) {
                        super.onFail(baseResponse);
                        mView.getUserSportStepFail(baseResponse.getMsg());
                    }
                });
    }

    /**
     * 分享配置
     */
    @Override
    public void getShare() {
        // Fetches the share configuration as a ShareStep and forwards it unchanged.
        getApiService().getShareConfig()
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<ShareStep>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<ShareStep> baseResponse) {
                        mView.getShareSuccess(baseResponse.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<ShareStep> baseResponse) {
                        super.onFail(baseResponse);
                        mView.getShareFail(baseResponse.getMsg());
                    }
                });
    }

    /**
     * 当地时间
     */
    @Override
    public void getDate() {
        // This is the same getDate request as SplashPresenter.getDate.
        getApiService().getDate()
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<String>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<String> baseResponse) {
                        mView.getDateSuccess(baseResponse.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<String> baseResponse) {
                        super.onFail(baseResponse);
                        mView.getDateFail(baseResponse.getMsg());
                    }
                });
    }

    @Override
    public void getReward() {
        // The reward body is a String handed to getRewardSuccess as returned; failures pass only
        // the message, not the code.
        getApiService().getRewards()
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<String>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<String> baseResponse) {
                        mView.getRewardSuccess(baseResponse.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<String> baseResponse) {
                        super.onFail(baseResponse);
                        mView.getRewardFail(baseResponse.getMsg());
                    }
                });
    }
}
