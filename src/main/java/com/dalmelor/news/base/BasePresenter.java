/*
 * Holds the attached view between attachView and detachView and gives presenters the two shared
 * services from ApiRetrofit.
 */
package com.dalmelor.news.base;

import com.dalmelor.news.api.ApiRetrofit;
import com.dalmelor.news.api.ApiService;

public class BasePresenter<V extends BaseContract.View> implements BaseContract.Presenter<V> {

    protected V mView;

    @Override
    public void attachView(V view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        // After this, mView is null, so code that runs later must check it before use.
        this.mView = null;
    }

    protected ApiService getApiService() {
        return ApiRetrofit.getApiService();
    }

    //上传头像 (longer time-outs)
    protected ApiService getUploadService() {
        return ApiRetrofit.getUploadService();
    }
}
