package com.dalmelor.news.mvp.presenter;

import com.dalmelor.news.base.BasePresenter;
import com.dalmelor.news.mvp.contract.AboutMeContract;

/**
 * Adds no requests. It only binds AboutMeContract.View to BasePresenter.
 */
public class AboutMePresenter extends BasePresenter<AboutMeContract.View> implements AboutMeContract.Presenter {
}
