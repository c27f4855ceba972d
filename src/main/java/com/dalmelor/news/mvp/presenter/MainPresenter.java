/*
 * Backs the main screen with three independent server calls: app version, logout and the current
 * user's info. Each goes through getApiService(), the RxUtils.rxBaseHelper transform bound to the
 * view, and a BaseObserver whose success hands the result to mView. The calls share no state and
 * need no order.
 */
package com.dalmelor.news.mvp.presenter;

import com.dalmelor.news.base.BaseObserver;
import com.dalmelor.news.base.BasePresenter;
import com.dalmelor.news.base.BaseResponse;
import com.dalmelor.news.bean.AppVersion;
import com.dalmelor.news.bean.UserInfo;
import com.dalmelor.news.mvp.contract.MainContract;
import com.dalmelor.news.utils.RxUtils;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {
    @Override
    public void getAppVersion() {
        getApiService().getAppVersion()
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<AppVersion>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<AppVersion> response) {
                        mView.getAppVersionSuccess(response.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<AppVersion> response) {
                        super.onFail(response);
                        // Version and user info failures pass the response code along with the
                        // message, so the view can branch on the code. Logout failures send only
                        // the message.
                        mView.getAppVersionFail(response.getMsg(),response.getCode());
                    }
                });

    }

    @Override
    public void logout() {
        // The server's result string goes straight to logoutSuccess. Nothing local, such as the
        // saved token, is touched here.
        getApiService().logout()
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<String>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<String> response) {
                        mView.logoutSuccess(response.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<String> response) {
                        super.onFail(response);
                        mView.logoutFail(response.getMsg());
                    }
                });
    }

    @Override
    public void userInfo() {
        // This is the same request as in MemberPresenter and SetPresenter, and each presenter
        // reports to its own view.
        getApiService().getUserInfo()
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<UserInfo>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<UserInfo> response) {
                        mView.getUserInfoSuccess(response.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<UserInfo> response) {
                        super.onFail(response);
                        mView.getUserInfoFail(response.getMsg(),response.getCode());
                    }
                });
    }
}
