/*
 * Binds XwebviewContract.View to BasePresenter and adds no methods or requests of its own.
 */
package com.dalmelor.news.mvp.presenter;

import com.dalmelor.news.base.BasePresenter;
import com.dalmelor.news.mvp.contract.XwebviewContract;

public class XwebviewPresenter extends BasePresenter<XwebviewContract.View> implements XwebviewContract.Presenter {


}
