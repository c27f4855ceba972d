/*
 * Drives the phone one-click login screen. Each method sends one request through getApiService(),
 * composes it with RxUtils.rxBaseHelper bound to the view, and reports the outcome to mView
 * through a paired success or fail callback. loginByPhone wraps the view's token in a request
 * object, and isRight asks the server for a string result with no input. Both failure handlers run
 * BaseObserver's own onFail first and then pass the server message to the view.
 */
package com.dalmelor.news.mvp.presenter;

import com.dalmelor.news.base.BaseObserver;
import com.dalmelor.news.base.BasePresenter;
import com.dalmelor.news.base.BaseResponse;
import com.dalmelor.news.bean.LoginBean;
import com.dalmelor.news.bean.UserOneClickLoginDto;
import com.dalmelor.news.mvp.contract.LoginByPhoneContract;
import com.dalmelor.news.utils.RxUtils;

public class LoginByPhonePresenter extends BasePresenter<LoginByPhoneContract.View>
        implements LoginByPhoneContract.Presenter {


    @Override
    public void loginByPhone() {
        // The view's token goes into the accessToken field. Unlike password login, nothing is
        // stored locally here, and the LoginBean is handed to the view as it arrives.
        UserOneClickLoginDto userOneClickLoginDto=new UserOneClickLoginDto();
        userOneClickLoginDto.setAccessToken(mView.getToken());
        getApiService().loginByPhone(userOneClickLoginDto)
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<LoginBean>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<LoginBean> response) {
                        mView.loginByPhoneSuccess(response.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<LoginBean> response) {
                        super.onFail(response);
                        mView.loginByPhoneFail(response.getMsg());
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
