/*
 * Backs the sign-in screen. Daily sign-in, sign-in history, streak days, video reward, action
 * reporting and membership display each send one request through getApiService() and
 * RxUtils.rxBaseHelper bound to the view. Inputs such as the sign source, days, action and ad
 * number are read from the view at call time. Unlike the other presenters, five methods here
 * override onError, and four of them skip BaseObserver's error handling and send the error
 * straight to a view callback. getMemberShow and getSignMember keep the default error path.
 */
package com.dalmelor.news.mvp.presenter;

import android.util.Log;

import com.dalmelor.news.R;
import com.dalmelor.news.base.App;
import com.dalmelor.news.base.BaseObserver;
import com.dalmelor.news.base.BasePresenter;
import com.dalmelor.news.base.BaseResponse;
import com.dalmelor.news.bean.MemberShow;
import com.dalmelor.news.bean.NullBean;
import com.dalmelor.news.bean.SignBean;
import com.dalmelor.news.bean.SignSingleBean;
import com.dalmelor.news.mvp.contract.SignInContract;
import com.dalmelor.news.utils.RxUtils;

public class SignInPresenter extends BasePresenter<SignInContract.View> implements SignInContract.Presenter {

    @Override
    public void signIn() {
        // The view's sign source is the only argument, and the returned single-sign result goes to
        // signSuccess.
        getApiService().signInByUser(mView.getSignSource())
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<SignSingleBean>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<SignSingleBean> response) {
                        mView.signSuccess(response.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<SignSingleBean> response) {
                        super.onFail(response);
                        mView.signFail(response.getMsg());
                    }
                    @Override
                    public void onError(Throwable throwable) {
                        // Overrides onError without calling super, so a network or parsing error
                        // skips BaseObserver's handling and the throwable's message, which can be
                        // null, goes to getSignError.
                        mView.getSignError(throwable.getMessage());
                    }
                });


    }

    @Override
    public void getSignDate() {
        // No arguments are sent. Server failures and thrown errors both end in getSignFail, so the
        // view has a single failure path for the history.
        getApiService().getSignDataByUser()
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<SignBean>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<SignBean> response) {
                        mView.getSignSuccess(response.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<SignBean> response) {
                        super.onFail(response);
                        mView.getSignFail(response.getMsg(), response.getCode());
                    }
                    @Override
                    public void onError(Throwable throwable) {
                        // Here the base error handling runs first. The view then gets the same
                        // callback as for a server failure, with the time-out string from
                        // resources and code 0, whatever the throwable was.
                        super.onError(throwable);
                        mView.getSignFail(App.getInstance().getString(R.string.http_error_time_out),0);
                    }
                });

    }

    @Override
    public void getContinueDays() {
        getApiService().getContinueDaysByUser(mView.getDays())
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<String>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<String> response) {
                        mView.getContinueDaysSuccess(response.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<String> response) {
                        super.onFail(response);
                        mView.getContinueDaysFail(response.getMsg());
                    }
                    @Override
                    public void onError(Throwable throwable) {
                        // Errors from this call, getLookVideo and collectAction all end in the
                        // parameterless getError without BaseObserver's handling, so the view
                        // cannot tell which request failed.
                        mView.getError();
                    }
                });

    }

    @Override
    public void getLookVideo() {
        // Takes no input, and the server's string result is passed on unchanged.
        getApiService().getLookVideo()
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<String>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<String> response) {
                        mView.getLookVideoSuccess(response.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<String> response) {
                        super.onFail(response);
                        mView.getLookVideoFail(response.getMsg());
                    }
                    @Override
                    public void onError(Throwable throwable) {
                        mView.getError();
                    }
                });


    }

    @Override
    public void collectAction() {
        String active = mView.getActive();
        // The action string is logged at error level before the request is sent.
        Log.e("---------------行为检测",active);
        // The action and the ad number come from the view, and the third argument is always the
        // literal "2".
        getApiService().collectionAction(active,mView.getAdNo(),"2")
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<NullBean>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<NullBean> response) {
                        // The result type is NullBean, and that result is still passed to the view
                        // on success.
                        mView.getCollectSuccess(response.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<NullBean> response) {
                        super.onFail(response);
                        mView.getCollectFail(response.getMsg());
                    }
                    @Override
                    public void onError(Throwable throwable) {
                        mView.getError();
                    }
                });
    }

    @Override
    public void getMemberShow() {
        // There is no onError override here, so BaseObserver alone handles a thrown error and the
        // view hears only about server failures.
        getApiService().getMemberShow()
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<MemberShow>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<MemberShow> response) {
                        mView.getMemberShowSuccess(response.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<MemberShow> response) {
                        super.onFail(response);
                        mView.getMemberShowFail(response.getMsg());
                    }
                });
    }

    @Override
    public void getSignMember() {
        // Like getMemberShow, errors are left to BaseObserver. Only server failures reach
        // getSignMemberFail.
        getApiService().getSignMember()
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<String>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<String> response) {
                        mView.getSignMemberSuccess(response.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<String> response) {
                        super.onFail(response);
                        mView.getSignMemberFail(response.getMsg());
                    }
                });

    }
}
