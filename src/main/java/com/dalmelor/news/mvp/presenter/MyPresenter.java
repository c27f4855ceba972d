/*
 * Adds no requests of its own and only binds BasePresenter to the MyContract view.
 */
package com.dalmelor.news.mvp.presenter;

import com.dalmelor.news.base.BasePresenter;
import com.dalmelor.news.mvp.contract.MyContract;

public class MyPresenter extends BasePresenter<MyContract.View> implements MyContract.Presenter {
}
