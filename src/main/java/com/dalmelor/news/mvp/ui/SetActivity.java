/*
 * Settings screen: initData loads the user info, which fills the name and phone views and is
 * cached in userInfo for the extras of the password and profile screens. The upload button sends
 * today's step count and date, supplied through getStep and getCreateTime. Logout clears the
 * stored token and mobile, then opens the phone login screen and closes this one.
 */
package com.dalmelor.news.mvp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dalmelor.news.R;
import com.dalmelor.news.base.BaseMvpActivity;
import com.dalmelor.news.bean.UserInfo;
import com.dalmelor.news.mvp.contract.SetContract;
import com.dalmelor.news.mvp.presenter.SetPresenter;
import com.dalmelor.news.mvp.ui.login.LoginByPhoneActivity;
import com.dalmelor.news.utils.XUtils;

/**
 * 设置: the user's info, today's steps upload, password and profile screens, logout.
 */
public class SetActivity extends BaseMvpActivity<SetPresenter> implements SetContract.View {

    private TextView tv_nick_name;
    private TextView tv_mobile;
    /**
     * Null until getUserInfoSuccess runs; clicks before that start the next screen with null
     * extras.
     */
    private UserInfo userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected SetPresenter createPresenter() {
        return new SetPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_nick_name = findViewById(R.id.tv_nick_name);
        tv_mobile = findViewById(R.id.tv_mobile);
        findViewById(R.id.tv_upload_step).setOnClickListener(v -> mPresenter.saveStep());
        findViewById(R.id.tv_set_password).setOnClickListener(v -> startActivity(
                new Intent(this, SetPasswordActivity.class).putExtra("mobile", userInfo == null ? null : userInfo.getMobile())));
        findViewById(R.id.tv_user_info).setOnClickListener(v -> startActivity(
                new Intent(this, UserInfoActivity.class).putExtra("nickName", userInfo == null ? null : userInfo.getNickName())
                        .putExtra("headPhoto", userInfo == null ? null : userInfo.getHeadPhoto())));
        findViewById(R.id.btn_logout).setOnClickListener(v -> mPresenter.logout());
    }

    @Override
    protected void initData() {
        mPresenter.userInfo();
    }

    @Override
    public void getUserInfoSuccess(UserInfo s) {
        userInfo = s;
        tv_nick_name.setText(s.getNickName());
        tv_mobile.setText(s.getMobiles());
    }

    @Override
    public void getUserInfoFail(String error, int code) {
        showToast(error);
    }

    @Override
    public void logoutSuccess(String s) {
        showToast(getString(R.string.logout_success));
        // Both stored values are overwritten with empty strings before the login screen opens.
        XUtils.setSP("token", "");
        XUtils.setSP("mobile", "");
        Intent intent = new Intent(this, LoginByPhoneActivity.class);
        // updateMy is set to "1" for the login screen; finish then removes this screen from the
        // back stack.
        intent.putExtra("updateMy", "1");
        startActivity(intent);
        finish();
    }

    @Override
    public void logoutFail(String s) {
        showToast(s);
    }

    @Override
    public String getStep() {
        // Today's step count as XUtils reports it, as a String.
        return XUtils.getUserTodayStep();
    }

    @Override
    public String getCreateTime() {
        // Today's date as XUtils formats it, sent alongside the step count.
        return XUtils.getDateToday();
    }

    @Override
    public void saveStepSuccess(String s) {
        showToast(getString(R.string.save_step_success));
    }

    @Override
    public void saveStepFail(String errorMsg) {
        showToast(errorMsg);
    }
}
