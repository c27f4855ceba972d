/*
 * Loads the current user's info for HealthContract.View with a single request through
 * RxUtils.rxBaseHelper, passing the result, or the failure message and code, back to the view.
 */
package com.dalmelor.news.mvp.presenter;

import com.dalmelor.news.base.BaseObserver;
import com.dalmelor.news.base.BasePresenter;
import com.dalmelor.news.base.BaseResponse;
import com.dalmelor.news.bean.UserInfo;
import com.dalmelor.news.mvp.contract.HealthContract;
import com.dalmelor.news.utils.RxUtils;

/**
 * Presenter for the health tab.
 */
public class HealthPresenter extends BasePresenter<HealthContract.View> implements HealthContract.Presenter {

    /**
     * 获取用户信息
     */
    @Override
    public void userInfo() {
        getApiService().getUserInfo()
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<UserInfo>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<UserInfo> baseResponse) {
                        mView.getUserInfoSuccess(baseResponse.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<UserInfo> baseResponse) {
                        // Base failure handling runs first; the view's getUserInfoFail then gets
                        // both the message and the numeric code.
                        super.onFail(baseResponse);
                        mView.getUserInfoFail(baseResponse.getMsg(), baseResponse.getCode());
                    }
                });
    }
}
