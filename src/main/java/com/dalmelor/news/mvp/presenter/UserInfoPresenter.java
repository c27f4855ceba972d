/*
 * Sends profile edits for UserInfoContract.View. One request updates birthday, gender, nickname
 * and signature, and the other uploads an avatar image. Both copy the view's current values into a
 * new request bean, send it, and report the String result or the failure message back to the view
 * through BaseObserver callbacks.
 */
package com.dalmelor.news.mvp.presenter;

import com.dalmelor.news.base.BaseObserver;
import com.dalmelor.news.base.BasePresenter;
import com.dalmelor.news.base.BaseResponse;
import com.dalmelor.news.bean.ImageBean;
import com.dalmelor.news.bean.UpdateUserInfo;
import com.dalmelor.news.mvp.contract.UserInfoContract;
import com.dalmelor.news.utils.RxUtils;

public class UserInfoPresenter extends BasePresenter<UserInfoContract.View> implements UserInfoContract.Presenter {

    /**
     * 更新用户
     */
    @Override
    public void updateInfo() {
        // A new UpdateUserInfo is built from the view's current values on each call, so all four
        // fields are sent together every time; the view's getSex value fills the gender field.
        UpdateUserInfo updateUserInfo = new UpdateUserInfo();
        updateUserInfo.setBirthday(mView.getBirthday());
        updateUserInfo.setGender(mView.getSex());
        updateUserInfo.setNickName(mView.getNickName());
        updateUserInfo.setPersonalSignature(mView.getPersonalSignature());

        getApiService().updateInfo(updateUserInfo)
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<String>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<String> baseResponse) {
                        mView.updateInfoSuccess(baseResponse.getResult());
                    }

                    @Override
                    protected void onFail(BaseResponse<String> baseResponse) {
                        super.onFail(baseResponse);
                        mView.updateInfoFail(baseResponse.getMsg());
                    }
                });
    }

    /**
     * 更新头像
     */
    @Override
    public void updateImage() {
        // A fresh ImageBean is built on each call and holds only the image value the view returns.
        ImageBean imageBean = new ImageBean();
        imageBean.setBase64Url(mView.getImage());
        // The avatar goes through getUploadService, unlike every other request in these presenters.
        // The view's image value is set as base64Url in the body.
        getUploadService().updateImage(imageBean)
                .compose(RxUtils.rxBaseHelper(mView))
                .subscribe(new BaseObserver<BaseResponse<String>>(mView) {
                    @Override
                    protected void onSuccess(BaseResponse<String> baseResponse) {
                        mView.updateImageSuccess(baseResponse.getResult());
                    }

                    // Only the message reaches updateImageFail; the response code is not passed
                    // on.
                    @Override
                    protected void onFail(BaseResponse<String> baseResponse) {
                        super.onFail(baseResponse);
                        mView.updateImageFail(baseResponse.getMsg());
                    }
                });
    }


}
