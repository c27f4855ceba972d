/*
 * Declares an empty view and a presenter bound to that view, adding nothing beyond BaseContract.
 */
package com.dalmelor.news.mvp.contract;

import com.dalmelor.news.base.BaseContract;

public interface AboutMeContract {

    interface View extends BaseContract.View {
    }


    interface Presenter extends BaseContract.Presenter<AboutMeContract.View> {

    }
}
