/*
 * Backs the step history screen with two calls. getMonth fetches a month string from the server,
 * and getStepAll fetches step totals for the month the view reports. Both use getApiService() with
 * RxUtils.rxBaseHelper bound to the view and send results or server messages to mView.
 */
package com.dalmelor.news.mvp.presenter;

import com.dalmelor.news.base.BaseObserver;
import com.dalmelor.news.base.BasePresenter;
import com.dalmelor.news.base.BaseResponse;
import com.dalmelor.news.bean.StepAllBean;
import com.dalmelor.news.mvp.contract.ShowStepContract;
import com.dalmelor.news.utils.RxUtils;

public class ShowStepPresenter extends BasePresenter<ShowStepContract.View>
        implements ShowStepContract.Presenter {
    @Override
    public void getStepAll() {
        // The month comes from mView.getMonth() at call time, so the view must know which month to
        // show before asking for totals. This presenter does not keep the month returned by its
        // own getMonth.
        getApiService().getStepNumAll(mView.getMonth())
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<StepAllBean>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<StepAllBean> response) {
                        mView.getStepAllSuccess(response.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<StepAllBean> response) {
                        super.onFail(response);
                        mView.getStepAllFail(response.getMsg());
                    }
                });
    }

    @Override
    public void getMonth() {
        getApiService().getMonth()
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<String>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<String> response) {
                        mView.getMonthSuccess(response.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<String> response) {
                        super.onFail(response);
                        mView.getMonthFail(response.getMsg());
                    }
                });
    }
}
