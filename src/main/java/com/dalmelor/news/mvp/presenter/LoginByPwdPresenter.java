/*
 * Drives the user name and password login screen, sending requests built from view input through
 * getApiService() and the shared RxUtils.rxBaseHelper transform, then reporting back to mView.
 * login encodes both credentials, and on success it stores the returned token in shared
 * preferences before telling the view. isRight is the same parameterless server check as on the
 * phone login screen. Fail handlers call BaseObserver.onFail before the view callback.
 */
package com.dalmelor.news.mvp.presenter;

import com.dalmelor.news.base.BaseObserver;
import com.dalmelor.news.base.BasePresenter;
import com.dalmelor.news.base.BaseResponse;
import com.dalmelor.news.bean.LoginBean;
import com.dalmelor.news.bean.LoginByUserNameBean;
import com.dalmelor.news.mvp.contract.LoginByPwdContract;
import com.dalmelor.news.utils.MD5Utils;
import com.dalmelor.news.utils.RxUtils;
import com.dalmelor.news.utils.XUtils;

public class LoginByPwdPresenter extends BasePresenter<LoginByPwdContract.View> implements LoginByPwdContract.Presenter {


    @Override
    public void login() {
        LoginByUserNameBean loginByUserNameBean=new LoginByUserNameBean();
        // The password and the user name each go through MD5Utils.StringToBase64 twice, with the
        // inner result fed to the outer call. The user name is sent in the mobile field.
        loginByUserNameBean.setPassword(MD5Utils.StringToBase64(MD5Utils.StringToBase64(mView.getPassword())));
        loginByUserNameBean.setMobile(MD5Utils.StringToBase64(MD5Utils.StringToBase64(mView.getUserName())));
        getApiService().loginUserName(loginByUserNameBean)
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<LoginBean>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<LoginBean> response) {
                        String token=response.getResult().getToken();
                        // The token is saved under the key "token" before loginSuccess runs, so
                        // the view's handler runs only after the save call has returned.
                        XUtils.setSP("token",token);
                        mView.loginSuccess(response.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<LoginBean> response) {
                        super.onFail(response);
                        mView.loginFail(response.getMsg());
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
