/*
 * Step history: initData asks for the month, and getMonthSuccess stores and shows it and only then
 * requests the step list, which reads that month back through getMonth. So the list request always
 * follows the month request here, and a month failure ends the chain with a toast. The step list
 * shows the continuous-day count and one row per day.
 */
package com.dalmelor.news.mvp.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmelor.news.R;
import com.dalmelor.news.base.BaseMvpActivity;
import com.dalmelor.news.bean.StepAllBean;
import com.dalmelor.news.mvp.contract.ShowStepContract;
import com.dalmelor.news.mvp.presenter.ShowStepPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Step history: the server's month, then that month's steps per day and the days in a row.
 */
public class ShowStepActivity extends BaseMvpActivity<ShowStepPresenter> implements ShowStepContract.View {

    private TextView tv_month;
    private TextView tv_continue_days;
    private ListView lv_steps;
    /**
     * Null until getMonthSuccess; this activity's getMonth getter returns it, separate from the
     * presenter's getMonth request.
     */
    private String month;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_step;
    }

    @Override
    protected ShowStepPresenter createPresenter() {
        return new ShowStepPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_month = findViewById(R.id.tv_month);
        tv_continue_days = findViewById(R.id.tv_continue_days);
        lv_steps = findViewById(R.id.lv_steps);
    }

    @Override
    protected void initData() {
        mPresenter.getMonth();
    }

    @Override
    public void getStepAllSuccess(StepAllBean stepAllBean) {
        tv_continue_days.setText(getString(R.string.step_continue_days, stepAllBean.getContinueDays()));
        List<String> days = new ArrayList<>();
        // Each entry becomes one text row of day and step count; the ListView adapter is replaced
        // on every load.
        for (StepAllBean.UserSportMonthStepVoListBean day : stepAllBean.getUserSportMonthStepVoList()) {
            days.add(getString(R.string.step_day, day.getDay(), day.getStep()));
        }
        lv_steps.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, days));
    }

    @Override
    public void getStepAllFail(String s) {
        showToast(s);
    }

    @Override
    public void getMonthSuccess(String s) {
        month = s;
        tv_month.setText(s);
        // Called after month is set, so the request carries this month.
        mPresenter.getStepAll();
    }

    @Override
    public void getMonthFail(String s) {
        showToast(s);
    }

    @Override
    public String getMonth() {
        return month;
    }
}
