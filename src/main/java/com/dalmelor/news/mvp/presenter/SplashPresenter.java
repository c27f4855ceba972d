/*
 * Sends requests for ads, a collect action, deleting, saving and reading steps, the server date
 * and user info, and reports each outcome to SplashContract.View. Every public method follows one
 * path: read any inputs from mView, call getApiService(), pass the stream through
 * RxUtils.rxBaseHelper(mView), and subscribe a BaseObserver. That observer hands getResult() to
 * the view's matching success callback, or getMsg() to its fail callback after BaseObserver's own
 * onFail. The presenter keeps no state besides mView, which is dereferenced both when a request is
 * built and when its callbacks run, and each call starts a separate request.
 */
package com.dalmelor.news.mvp.presenter;

import com.dalmelor.news.base.BaseObserver;
import com.dalmelor.news.base.BasePresenter;
import com.dalmelor.news.base.BaseResponse;
import com.dalmelor.news.bean.AdverBean;
import com.dalmelor.news.bean.NullBean;
import com.dalmelor.news.bean.SaveStepBean;
import com.dalmelor.news.bean.UserInfo;
import com.dalmelor.news.bean.UserStepInfo;
import com.dalmelor.news.bean.UserStepIsEmptyVo;
import com.dalmelor.news.mvp.contract.SplashContract;
import com.dalmelor.news.utils.RxUtils;

import java.util.List;

public class SplashPresenter extends BasePresenter<SplashContract.View> implements SplashContract.Presenter {


    @Override
    public void selectAllAdvertising() {
        // The two string arguments are fixed, and nothing from the view feeds this request, so
        // repeated calls ask for the same ad list.
        getApiService().getAllAd("4", "2")
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<List<AdverBean>>>(mView) {
                    // The list from getResult() is passed on as it is; no empty or null check
                    // happens here.
                    @Override
                    protected void onSuccess(BaseResponse<List<AdverBean>> baseResponse) {
                        mView.getAdsSuccess(baseResponse.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<List<AdverBean>> baseResponse) {
                        // super.onFail runs first, so BaseObserver's own failure logic finishes
                        // before getAdsFail receives the server message.
                        super.onFail(baseResponse);
                        mView.getAdsFail(baseResponse.getMsg());
                    }

                    // This is the only request in the class that overrides onError. A thrown error
                    // still goes through BaseObserver first and then reaches getAdsFail with a
                    // fixed message, so the view hears about ad failures both from server replies
                    // and from errors. The other requests leave onError to BaseObserver alone.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.getAdsFail("网络链接失败");
                    }
                });
    }

    /**
     * 收藏
     */
    @Override
    public void collectAction() {
        // Action, id and client are read from the view at the moment of the call, so later changes
        // in the view do not alter a request already sent. On failure, both the message and the
        // code go to getActionFail.
        getApiService().collectionAction(mView.getAction(), mView.getId(), mView.getClient())
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<NullBean>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<NullBean> baseResponse) {
                        mView.getActionSuccess(baseResponse.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<NullBean> baseResponse) {
                        super.onFail(baseResponse);
                        mView.getActionFail(baseResponse.getMsg(), baseResponse.getCode());
                    }
                });
    }

    /**
     * 删除步数
     */
    @Override
    public void deleteStep()
    {
        // Takes no input from the view; the UserStepIsEmptyVo result is forwarded whole to
        // deleteStepSuccess.
        getApiService().deleteStep()
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<UserStepIsEmptyVo>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<UserStepIsEmptyVo> baseResponse) {
                        mView.deleteStepSuccess(baseResponse.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<UserStepIsEmptyVo> baseResponse) {
                        super.onFail(baseResponse);
                        mView.deleteStepFail(baseResponse.getMsg());
                    }
                });
    }

    /**
     * 当地时间
     */
    @Override
    public void getDate() {

        // The date comes back as a plain String and is handed to the view without parsing.
        getApiService().getDate()
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<String>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<String> baseResponse) {
                        mView.getDateSuccess(baseResponse.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<String> baseResponse) {
                        super.onFail(baseResponse);
                        mView.getDateFail(baseResponse.getMsg());
                    }
                });
    }

    /**
     * 保存步数
     */
    @Override
    public void saveStep() {
        // The body is a fresh SaveStepBean filled from the view's step and create time when the
        // call is made; neither value is checked here before it is sent.
        SaveStepBean saveStepBean = new SaveStepBean();
        saveStepBean.setStep(mView.getStep());
        saveStepBean.setCreateTime(mView.getCreateTime());
        getApiService().saveStep(saveStepBean)
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<String>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<String> baseResponse) {
                        mView.saveStepSuccess(baseResponse.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<String> baseResponse) {
                        super.onFail(baseResponse);
                        mView.saveStepFail(baseResponse.getMsg());
                    }
                });
    }

    /**
     * Like deleteStep, this sends no view input and forwards the UserStepInfo result unchanged.
     */
    @Override
    public void getUserStepInfo() {
        getApiService().getUserStepInfo()
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<UserStepInfo>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<UserStepInfo> baseResponse) {
                        mView.getUserStepInfoSuccess(baseResponse.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<UserStepInfo> baseResponse) {
                        super.onFail(baseResponse);
                        mView.getUserStepInfoFail(baseResponse.getMsg());
                    }
                });
    }

    /**
     * 获取用户信息
     */
    @Override
    public void userInfo() {
        getApiService().getUserInfo()
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<UserInfo>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<UserInfo> userInfoBaseResponse) {
                        mView.getUserInfoSuccess(userInfoBaseResponse.getResult());
                    }

                    // As in collectAction, getCode() is forwarded along with the message, so the
                    // view gets the failure code as well as the text.
                    @Override
                    protected void onFail(BaseResponse<UserInfo> baseResponse) {
                        super.onFail(baseResponse);
                        mView.getUserInfoFail(baseResponse.getMsg(), baseResponse.getCode());
                    }
                });
    }
}
