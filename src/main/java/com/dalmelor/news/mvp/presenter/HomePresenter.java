/*
 * Issues the home tab's requests, one independent call per method. Every method follows one
 * pattern: a call on the API service, composed with RxUtils.rxBaseHelper for the view, and a
 * BaseObserver. Its onSuccess passes getResult() to a matching HomeContract.View callback, and its
 * onFail first runs the base handling and then reports the message. The methods share no state and
 * can be called in any order. Only saveStep and collectAction read inputs from the view, and they
 * do so at call time.
 */
package com.dalmelor.news.mvp.presenter;

import com.dalmelor.news.base.BaseObserver;
import com.dalmelor.news.base.BasePresenter;
import com.dalmelor.news.base.BaseResponse;
import com.dalmelor.news.bean.ActiveMainBean;
import com.dalmelor.news.bean.NullBean;
import com.dalmelor.news.bean.SaveStepBean;
import com.dalmelor.news.bean.StepGold;
import com.dalmelor.news.bean.StepLevelBean;
import com.dalmelor.news.bean.UserInfo;
import com.dalmelor.news.bean.UserStepInfo;
import com.dalmelor.news.bean.UserStepIsEmptyVo;
import com.dalmelor.news.mvp.contract.HomeContract;
import com.dalmelor.news.utils.RxUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * Presenter for the home tab: one request per call, its result or failure to the matching view
 * callback.
 */
public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {

    /**
     * 步数上报
     */
    @Override
    public void saveStep() {
        // The step count and creation time are taken from the view now, so the request carries
        // what the view reports at this moment, not at response time.
        SaveStepBean saveStepBean = new SaveStepBean();
        saveStepBean.setStep(mView.getStep());
        saveStepBean.setCreateTime(mView.getCreateTime());
        // The bean is sent as the request payload; on success the view gets the server's String
        // result, on failure only the message, with no code.
        getApiService().saveStep(saveStepBean)
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<String>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<String> baseResponse) {
                        mView.saveStepSuccess(baseResponse.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<String> baseResponse) {
                        // Base failure handling runs before saveStepFail, so the shared behaviour
                        // happens first and the view callback comes second.
                        super.onFail(baseResponse);
                        mView.saveStepFail(baseResponse.getMsg());
                    }
                });
    }

    /**
     * 获取用户信息
     */
    @Override
    public void userInfo() {
        // Same user-info request as in the other presenters; here both the result and the failure
        // land on HomeContract.View.
        getApiService().getUserInfo()
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<UserInfo>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<UserInfo> baseResponse) {
                        mView.getUserInfoSuccess(baseResponse.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<UserInfo> baseResponse) {
                        super.onFail(baseResponse);
                        // Also passes the response code, which most failure callbacks in this
                        // class omit.
                        mView.getUserInfoFail(baseResponse.getMsg(), baseResponse.getCode());
                    }
                });
    }

    @Override
    public void getMainAction() {
        // The ActiveMainBean result is handed to getMainActionSuccess unchanged; a failure passes
        // only the message.
        getApiService().getMainAction()
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<ActiveMainBean>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<ActiveMainBean> baseResponse) {
                        mView.getMainActionSuccess(baseResponse.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<ActiveMainBean> baseResponse) {
                        super.onFail(baseResponse);
                        mView.getMainActionFail(baseResponse.getMsg());
                    }
                });
    }

    @Override
    public void getDialogText() {
        // The reply is a UserStepInfo, the same type getUserStepInfo delivers, but it goes to a
        // separate pair of view callbacks so the two requests never mix.
        getApiService().getDialogText()
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<UserStepInfo>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<UserStepInfo> baseResponse) {
                        mView.getDialogTextSuccess(baseResponse.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<UserStepInfo> baseResponse) {
                        super.onFail(baseResponse);
                        mView.getDialogTextFail(baseResponse.getMsg());
                    }
                });
    }

    @Override
    public void getDate() {
        // The date arrives as a plain String and is passed through without parsing.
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

    @Override
    public void getStepGui() {
        // The whole List<StepLevelBean> goes to the view, empty or not, with no filtering here.
        getApiService().getStepGui()
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<List<StepLevelBean>>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<List<StepLevelBean>> baseResponse) {
                        mView.getStepGuiSuccess(baseResponse.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<List<StepLevelBean>> baseResponse) {
                        super.onFail(baseResponse);
                        mView.getStepGuiFail(baseResponse.getMsg());
                    }
                });
    }

    /**
     * 收藏
     */
    @Override
    public void collectAction() {
        // The active value and ad number come from the view at call time, and the third argument
        // is the fixed string "2" on every call.
        getApiService().collectionAction(mView.getActive(), mView.getAdNo(), "2")
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<NullBean>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<NullBean> baseResponse) {
                        mView.getCollectSuccess(baseResponse.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<NullBean> baseResponse) {
                        super.onFail(baseResponse);
                        mView.getCollectFail(baseResponse.getMsg());
                    }
                });
    }

    @Override
    public void deleteStep() {
        // Calls deleteStep on the API service with no arguments; the UserStepIsEmptyVo reply goes
        // to deleteStepSuccess.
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

    @Override
    public void isRight() {
        // Takes no input; the String result goes to getIsRightSuccess and a failure message to
        // getIsRightFail.
        getApiService().getIsRight()
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<String>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<String> baseResponse) {
                        mView.getIsRightSuccess(baseResponse.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<String> baseResponse) {
                        super.onFail(baseResponse);
                        mView.getIsRightFail(baseResponse.getMsg());
                    }
                });
    }

    @Override
    public void getSportStepBurnCalorieConfig() {
        // The configuration comes back as a BigDecimal, so the view receives an exact decimal
        // rather than a rounded double.
        getApiService().getSportStepBurnCalorieConfig()
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<BigDecimal>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<BigDecimal> baseResponse) {
                        mView.getSportStepBurnCalorieConfigSuccess(baseResponse.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<BigDecimal> baseResponse) {
                        super.onFail(baseResponse);
                        mView.getSportStepBurnCalorieConfigFail(baseResponse.getMsg());
                    }
                });
    }

    @Override
    public void getStepGold() {
        getApiService().getStepGold()
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<StepGold>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<StepGold> baseResponse) {
                        mView.getStepGoldSuccess(baseResponse.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<StepGold> baseResponse) {
                        super.onFail(baseResponse);
                        // Along with getUserInfoFail, this is the only failure here that also
                        // hands the view the response code.
                        mView.getStepGoldFail(baseResponse.getMsg(), baseResponse.getCode());
                    }
                });
    }

    @Override
    public void getUserStepInfo() {
        // Requests the user's step info with no parameters; a failure reports only the message to
        // getUserStepInfoFail.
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
}
