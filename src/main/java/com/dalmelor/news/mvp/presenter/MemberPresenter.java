/*
 * Backs the membership purchase screen: listing plans, starting a Wx or Zfb payment, confirming a
 * Zfb order, refreshing user info and reading payment statuses. Each method sends one request
 * through getApiService(), composed with RxUtils.rxBaseHelper for the view. It routes the result,
 * or the server message after BaseObserver.onFail has run, to the matching mView callback. The
 * payment calls read their inputs from the view when called: the two pre-payment requests take the
 * selected meal id, and the Zfb confirmation takes the order number, so the view must hold these
 * values first. The presenter keeps none of the returned payment objects.
 */
package com.dalmelor.news.mvp.presenter;

import com.dalmelor.news.base.BaseObserver;
import com.dalmelor.news.base.BasePresenter;
import com.dalmelor.news.base.BaseResponse;
import com.dalmelor.news.bean.Member;
import com.dalmelor.news.bean.PayStatus;
import com.dalmelor.news.bean.UserInfo;
import com.dalmelor.news.bean.WxPayBean;
import com.dalmelor.news.bean.ZfbBean;
import com.dalmelor.news.mvp.contract.MemberContract;
import com.dalmelor.news.utils.RxUtils;

import java.util.List;

public class MemberPresenter extends BasePresenter<MemberContract.View> implements MemberContract.Presenter {

    @Override
    public void getMemberList() {
        // Takes no input and hands the plan list to the view unchanged, in the order the server
        // sent it.
        getApiService().getMemberList()
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<List<Member>>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<List<Member>> response) {
                        mView.getMemberListSuccess(response.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<List<Member>> response) {
                        super.onFail(response);
                        mView.getMemberListFail(response.getMsg());
                    }
                });

    }

    @Override
    public void getWxPayPre() {
        // The meal id is read from the view at call time, so the view must already hold the chosen
        // plan before this runs.
        getApiService().getOrderInfoWx(mView.getMealId())
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<WxPayBean>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<WxPayBean> response) {
                        // The WxPayBean is passed through untouched. The presenter keeps no
                        // reference to it, so any later step that needs it must get it from the
                        // view.
                        mView.getWxPayPreSuccess(response.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<WxPayBean> response) {
                        super.onFail(response);
                        mView.getWxPayPreFail(response.getMsg());
                    }
                });

    }

    @Override
    public void getPayZfb() {
        // Uses the same meal id source as getWxPayPre, so both payment paths send whichever plan
        // the view currently has selected.
        getApiService().payZfbPre(mView.getMealId())
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<ZfbBean>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<ZfbBean> response) {
                        // The ZfbBean also goes straight to the view. The order number that
                        // getPayZfbResult later uses comes from mView.getOrderNo(), not from
                        // anything saved here.
                        mView.getPayZfbSuccess(response.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<ZfbBean> response) {
                        super.onFail(response);
                        mView.getPayZfbFail(response.getMsg());
                    }
                });
    }

    /**
     * Confirms a Zfb payment with the server by order number. Results go to the getPayZfbResult
     * callbacks.
     */
    @Override
    public void getPayZfbResult() {
        // Reads the order number at call time, so the view must already have it stored when this
        // request starts.
        getApiService().payZfbSuccess(mView.getOrderNo())
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<String>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<String> response) {
                        mView.getPayZfbResultSuccess(response.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<String> response) {
                        super.onFail(response);
                        mView.getPayZfbResultFail(response.getMsg());
                    }
                });
    }

    @Override
    public void userInfo() {
        // This is the same user info request as on the main and settings screens. Failures here
        // also pass the response code, so the view can tell cases apart.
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

    @Override
    public void getPayStatus() {
        // Sends no order number or meal id. The server decides which payment statuses the list
        // holds, and the list is passed on as returned.
        getApiService().payStatusSuccess()
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<List<PayStatus>>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<List<PayStatus>> response) {
                        mView.getPayStatusSuccess(response.getResult());
                    }
                    @Override
                    protected void onFail(BaseResponse<List<PayStatus>> response) {
                        super.onFail(response);
                        mView.getPayStatusFail(response.getMsg());
                    }
                });

    }
}
