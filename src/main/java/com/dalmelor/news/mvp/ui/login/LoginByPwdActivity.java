/*
 * Logs in with a mobile number and password. The button makes the presenter read both fields
 * through the getters, and a successful login passes the typed user name to loginDone as the
 * mobile to store.
 */
package com.dalmelor.news.mvp.ui.login;

import android.os.Bundle;
import android.widget.EditText;

import com.dalmelor.news.R;
import com.dalmelor.news.base.BaseMvpActivity;
import com.dalmelor.news.bean.LoginBean;
import com.dalmelor.news.mvp.contract.LoginByPwdContract;
import com.dalmelor.news.mvp.presenter.LoginByPwdPresenter;

/**
 * 密码登录 with mobile and password.
 */
public class LoginByPwdActivity extends BaseMvpActivity<LoginByPwdPresenter> implements LoginByPwdContract.View {

    private EditText et_user_name;
    private EditText et_password;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_by_pwd;
    }

    @Override
    protected LoginByPwdPresenter createPresenter() {
        return new LoginByPwdPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        et_user_name = findViewById(R.id.et_user_name);
        et_password = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(v -> mPresenter.login());
    }

    @Override
    protected void initData() {
    }

    @Override
    public String getUserName() {
        // The user name is trimmed, but the password below is not.
        return et_user_name.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        // Spaces typed in the password are sent unchanged.
        return et_password.getText().toString();
    }

    @Override
    public void loginSuccess(LoginBean s) {
        // The user name field's text is saved under "mobile".
        LoginByPhoneActivity.loginDone(this, s, getUserName());
    }

    @Override
    public void loginFail(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void getIsRightSuccess(String s) {
    }

    @Override
    public void getIsRightFail(String e) {
    }
}
