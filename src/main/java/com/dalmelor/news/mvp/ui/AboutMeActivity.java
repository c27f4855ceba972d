/*
 * Shows the app's label and version name, read in initView from the package manager for its own
 * package. No request is made, so initData is left empty.
 */
package com.dalmelor.news.mvp.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.dalmelor.news.R;
import com.dalmelor.news.base.BaseMvpActivity;
import com.dalmelor.news.mvp.contract.AboutMeContract;
import com.dalmelor.news.mvp.presenter.AboutMePresenter;

/**
 * About: the app's name and version from its package info.
 */
public class AboutMeActivity extends BaseMvpActivity<AboutMePresenter> implements AboutMeContract.View {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_me;
    }

    @Override
    protected AboutMePresenter createPresenter() {
        return new AboutMePresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        PackageManager manager = getPackageManager();
        try {
            // Flags 0 asks for no extra package data; the label and versionName are all this
            // screen reads.
            PackageInfo pi = manager.getPackageInfo(getPackageName(), 0);
            ((TextView) findViewById(R.id.tv_app_name)).setText(pi.applicationInfo.loadLabel(manager));
            ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.about_version, pi.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // If the own package cannot be found, the trace is printed and both text views keep
            // their layout text.
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
    }
}
