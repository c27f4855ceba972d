/*
 * Logs in with an SMS code. The send button makes the presenter request a code for the typed phone
 * number. The login button makes the presenter read both the phone and the code through the
 * getters. On success, handling passes to LoginByPhoneActivity.loginDone, which stores the session
 * and decides where to go next.
 */
package com.dalmelor.news.mvp.ui.login;

import android.os.Bundle;
import android.widget.EditText;

import com.dalmelor.news.R;
import com.dalmelor.news.base.BaseMvpActivity;
import com.dalmelor.news.bean.LoginBean;
import com.dalmelor.news.mvp.contract.LoginByCodeContract;
import com.dalmelor.news.mvp.presenter.LoginByCodePresenter;

/**
 * 验证码登录: a code sent to the typed phone, then phone and code log in.
 */
public class LoginByCodeActivity extends BaseMvpActivity<LoginByCodePresenter> implements LoginByCodeContract.View {

    private EditText et_phone;
    private EditText et_code;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_by_code;
    }

    @Override
    protected LoginByCodePresenter createPresenter() {
        return new LoginByCodePresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        // The presenter reads the phone number through getPhone when the code request runs.
        findViewById(R.id.tv_send_code).setOnClickListener(v -> mPresenter.sendCodeLogin());
        findViewById(R.id.btn_login).setOnClickListener(v -> mPresenter.loginByCode());
    }

    @Override
    protected void initData() {
    }

    @Override
    public String getPhone() {
        return et_phone.getText().toString().trim();
    }

    @Override
    public String getLoginCode() {
        return et_code.getText().toString().trim();
    }

    @Override
    public void loginCodeSuccess(LoginBean s) {
        // The phone is read again at success time, so whatever the field holds then is stored as
        // the mobile.
        LoginByPhoneActivity.loginDone(this, s, getPhone());
    }

    @Override
    public void loginCodeFail(String e) {
        showToast(e);
    }

    @Override
    public void sendCodeSuccess(String s) {
        // The presenter's message is shown as it is, for both sending and its failure.
        showToast(s);
    }

    @Override
    public void sendCodeFail(String s) {
        showToast(s);
    }

    /**
     * These callbacks do nothing on this screen.
     */
    @Override
    public void getIsRightSuccess(String s) {
    }

    @Override
    public void getIsRightFail(String e) {
    }
}
