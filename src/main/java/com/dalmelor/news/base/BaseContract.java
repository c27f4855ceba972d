package com.dalmelor.news.base;

public interface BaseContract {

    interface View {

        void showLoading(String msg, boolean showLoading);

        void hideLoading();

        //登录失效 (code 1: no token, code 2: token unknown or ended)
        void showLogoutView();
    }

    interface Presenter<V extends View> {

        void attachView(V view);

        void detachView();
    }
}
