package com.dalmelor.news.base;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Routes an answer: code 200 to onSuccess, any other code to onFail, a transport error to onError.
 * Codes 1 (no token) and 2 (token unknown or ended) log the user out.
 */
public abstract class BaseObserver<T extends BaseResponse> implements Observer<T> {

    public static final int CODE_SUCCESS = 200;
    public static final int CODE_NO_TOKEN = 1;
    public static final int CODE_TOKEN_INVALID = 2;

    private final BaseContract.View mView;

    public BaseObserver(BaseContract.View view) {
        this.mView = view;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T response) {
        if (response.getCode() == CODE_SUCCESS) {
            onSuccess(response);
        } else {
            onFail(response);
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e("BaseObserver", "request failed", e);
        if (mView != null) {
            mView.hideLoading();
        }
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(T response);

    protected void onFail(T response) {
        if (mView != null && (response.getCode() == CODE_NO_TOKEN || response.getCode() == CODE_TOKEN_INVALID)) {
            mView.showLogoutView();
        }
    }
}
