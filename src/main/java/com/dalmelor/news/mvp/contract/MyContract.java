/*
 * Declares an empty view and a presenter bound to it, extending only BaseContract.
 */
package com.dalmelor.news.mvp.contract;

import com.dalmelor.news.base.BaseContract;

public interface MyContract {

    interface View extends BaseContract.View {
    }


    interface Presenter extends BaseContract.Presenter<MyContract.View> {

    }
}
