/*
 * Fetches the service QQ number and the current user's info, and submits the contact form, for a
 * ContactUsContract.View. Each method builds a request on the API service and passes it through
 * RxUtils.rxBaseHelper tied to the view. It then subscribes a BaseObserver whose success branch
 * hands the result to the view and whose failure branch hands over the message and code. No state
 * is kept here: the view is both the source of the form values and the target of every callback.
 */
package com.dalmelor.news.mvp.presenter;

import com.dalmelor.news.base.BaseObserver;
import com.dalmelor.news.base.BasePresenter;
import com.dalmelor.news.base.BaseResponse;
import com.dalmelor.news.bean.UserInfo;
import com.dalmelor.news.mvp.contract.ContactUsContract;
import com.dalmelor.news.utils.RxUtils;

/**
 * Contact presenter: the service QQ number, the user's info, and sending the typed option text
 * with the contact name and phone.
 */
public class ContactUsPresenter extends BasePresenter<ContactUsContract.View> implements ContactUsContract.Presenter {

    @Override
    public void getQq() {
        getApiService().getQq()
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<String>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<String> response) {
                        mView.getQqSuccess(response.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<String> response) {
                        // The base observer's failure handling runs first, then the view gets the
                        // message and code to act on.
                        super.onFail(response);
                        mView.getQqFail(response.getMsg(), response.getCode());
                    }
                });
    }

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
                        mView.getUserInfoFail(response.getMsg(), response.getCode());
                    }
                });
    }

    @Override
    public void sendOptions() {
        // The option text, name and phone are read from the view when sendOptions is called, so an
        // edit made after the tap is not in the request.
        getApiService().sendOptions(mView.getOptions(), mView.getName(), mView.getPhone())
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<String>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<String> response) {
                        mView.sendOptionsSuccess(response.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<String> response) {
                        super.onFail(response);
                        mView.sendOptionsFail(response.getMsg(), response.getCode());
                    }
                });
    }
}
