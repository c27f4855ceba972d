/*
 * Handles the My tab's two entries and opens a screen for each. initView attaches this fragment as
 * the click listener for both, and onClick chooses the target by the clicked view's id.
 */
package com.dalmelor.news.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalmelor.news.R;
import com.dalmelor.news.base.BaseMvpFragment;
import com.dalmelor.news.mvp.contract.MyContract;
import com.dalmelor.news.mvp.presenter.MyPresenter;
import com.dalmelor.news.mvp.ui.MemberActivity;
import com.dalmelor.news.mvp.ui.ShowStepActivity;

/**
 * My tab: the way to the step history and to membership.
 */
public class MyFragment extends BaseMvpFragment<MyPresenter> implements MyContract.View, View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected MyPresenter createPresenter() {
        return new MyPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // getView() must be non-null here, so initView has to run after the fragment's view has
        // been created.
        getView().findViewById(R.id.tv_step_history).setOnClickListener(this);
        getView().findViewById(R.id.tv_member).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other id fall through both branches and do nothing.
        if (view.getId() == R.id.tv_step_history) {
            startActivity(new Intent(getActivity(), ShowStepActivity.class));
        } else if (view.getId() == R.id.tv_member) {
            startActivity(new Intent(getActivity(), MemberActivity.class));
        }
    }
}
