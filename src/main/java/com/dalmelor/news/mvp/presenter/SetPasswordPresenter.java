/*
 * Backs the set-password screen. getCodeSetPwd asks the server to send an SMS code, and updatePwd
 * then submits the phone, that code and the new password twice. Both build their request from view
 * getters at call time, run it through RxUtils.rxBaseHelper bound to the view, and report to
 * mView.
 */
package com.dalmelor.news.mvp.presenter;

import com.dalmelor.news.base.BaseObserver;
import com.dalmelor.news.base.BasePresenter;
import com.dalmelor.news.base.BaseResponse;
import com.dalmelor.news.bean.UpdatePwdBean;
import com.dalmelor.news.mvp.contract.SetPassWordContract;
import com.dalmelor.news.utils.RxUtils;

public class SetPasswordPresenter extends BasePresenter<SetPassWordContract.View>
        implements SetPassWordContract.Presenter {
    @Override
    public void updatePwd() {
        UpdatePwdBean updatePwdBean = new UpdatePwdBean();
        // All four fields are copied from the view as they are. Both the password and its
        // confirmation are sent, so any check that they match is left to the view or the server.
        updatePwdBean.setMobile(mView.getPhone());
        updatePwdBean.setSmsCode(mView.getCode());
        updatePwdBean.setPassword(mView.getPassword());
        updatePwdBean.setConfirmPassword(mView.getPasswordAgain());
        getApiService().updatePwd(updatePwdBean)
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<String>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<String> response) {
                        mView.updateSuccess(response.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<String> response) {
                        // Unlike the other fail handlers in these presenters, this one does not
                        // call super.onFail, so updateFail alone handles a server failure.
                        mView.updateFail(response.getMsg());
                    }
                });
    }

    @Override
    public void getCodeSetPwd() {
        getApiService().getSetPaySms()
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<String>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<String> response) {
                        mView.getSmsSuccess(response.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<String> response) {
                        super.onFail(response);
                        mView.getSmsFail(response.getMsg());
                    }
                });
    }
}
