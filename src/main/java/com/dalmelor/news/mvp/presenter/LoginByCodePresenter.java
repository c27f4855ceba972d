/*
 * Handles SMS-code login for LoginByCodeContract.View. One call asks the server to send a code to
 * the phone the view reports, and another logs in with that phone and the typed code. A third
 * fetches the isRight value. Every request goes through RxUtils.rxBaseHelper and a BaseObserver
 * that hands the result or the failure message back to the view. The presenter keeps no state
 * between calls, so the send-then-login order is up to the screen.
 */
package com.dalmelor.news.mvp.presenter;

import com.dalmelor.news.base.BaseObserver;
import com.dalmelor.news.base.BasePresenter;
import com.dalmelor.news.base.BaseResponse;
import com.dalmelor.news.bean.LoginBean;
import com.dalmelor.news.mvp.contract.LoginByCodeContract;
import com.dalmelor.news.utils.RxUtils;

/**
 * SMS-code login presenter: sends a code to the phone, then logs in with phone and code.
 */
public class LoginByCodePresenter extends BasePresenter<LoginByCodeContract.View>
        implements LoginByCodeContract.Presenter {

    @Override
    public void loginByCode() {
        // Phone and code are both read from the view at call time; a LoginBean result goes to
        // loginCodeSuccess.
        getApiService().loginByCode(mView.getPhone(), mView.getLoginCode())
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<LoginBean>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<LoginBean> response) {
                        mView.loginCodeSuccess(response.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<LoginBean> response) {
                        super.onFail(response);
                        mView.loginCodeFail(response.getMsg());
                    }
                });
    }

    @Override
    public void sendCodeLogin() {
        // Only the phone is sent; the String reply is passed to sendCodeSuccess as returned.
        getApiService().sendCodeLogin(mView.getPhone())
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<String>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<String> response) {
                        mView.sendCodeSuccess(response.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<String> response) {
                        // Base failure handling runs first; the view then gets just the message,
                        // with no code.
                        super.onFail(response);
                        mView.sendCodeFail(response.getMsg());
                    }
                });
    }

    @Override
    public void isRight() {
        getApiService().getIsRight()
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<String>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<String> response) {
                        mView.getIsRightSuccess(response.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<String> response) {
                        super.onFail(response);
                        mView.getIsRightFail(response.getMsg());
                    }
                });
    }
}
