/*
 * Declares an empty view and presenter pair, with the presenter typed to this view through
 * BaseContract.
 */
package com.dalmelor.news.mvp.contract;

import com.dalmelor.news.base.BaseContract;

public interface XwebviewContract {

    interface View extends BaseContract.View {
    }


    interface Presenter extends BaseContract.Presenter<XwebviewContract.View> {

    }
}
