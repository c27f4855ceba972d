/*
 * Backs the settings screen with three unrelated server calls: refreshing user info, logging out
 * and uploading a step count. Each request goes through getApiService() and RxUtils.rxBaseHelper
 * for the view. Its BaseObserver sends the result, or the server message after the base failure
 * handling runs, to the matching mView callback.
 */
package com.dalmelor.news.mvp.presenter;

import com.dalmelor.news.base.BaseObserver;
import com.dalmelor.news.base.BasePresenter;
import com.dalmelor.news.base.BaseResponse;
import com.dalmelor.news.bean.SaveStepBean;
import com.dalmelor.news.bean.UserInfo;
import com.dalmelor.news.mvp.contract.SetContract;
import com.dalmelor.news.utils.RxUtils;

public class SetPresenter extends BasePresenter<SetContract.View> implements SetContract.Presenter {
    @Override
    public void userInfo() {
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
                        // The response code goes along with the message, matching how the main and
                        // membership screens handle user info failures.
                        mView.getUserInfoFail(response.getMsg(),response.getCode());
                    }
                });

    }

    @Override
    public void logout() {
        // Mirrors MainPresenter.logout; only the view that receives the callbacks differs.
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
    public void saveStep() {
        // The step count and creation time are read from the view when saveStep runs and sent
        // together in one SaveStepBean, so the view must hold both values before this is called.
        SaveStepBean bean=new SaveStepBean();
        bean.setStep(mView.getStep());
        bean.setCreateTime(mView.getCreateTime());
        getApiService().saveStep(bean)
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<String>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<String> response) {
                        // The server's string result is passed on without parsing.
                        mView.saveStepSuccess(response.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<String> response) {
                        super.onFail(response);
                        mView.saveStepFail(response.getMsg());
                    }
                });
    }
}
