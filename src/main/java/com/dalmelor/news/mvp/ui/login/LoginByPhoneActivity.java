/*
 * Entry login screen using one-click login for the device's number. Its button makes the presenter
 * log in with the token from getToken. The code and password links open those screens for a result
 * and pass this screen's extras along. The static loginDone is shared by all three logins: it
 * stores the session, sets RESULT_OK, and then either notifies listeners or opens the main screen.
 * When a child login returns OK, this screen closes as well, so the whole login chain goes away.
 */
package com.dalmelor.news.mvp.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.carrier.oneclicklogin.OneClickLogin;
import com.dalmelor.news.R;
import com.dalmelor.news.base.BaseMvpActivity;
import com.dalmelor.news.bean.LoginBean;
import com.dalmelor.news.config.EventMessageObj;
import com.dalmelor.news.mvp.contract.LoginByPhoneContract;
import com.dalmelor.news.mvp.presenter.LoginByPhonePresenter;
import com.dalmelor.news.mvp.ui.MainActivity;
import com.dalmelor.news.utils.XUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 本机号码一键登录; links to the SMS-code and password logins.
 */
public class LoginByPhoneActivity extends BaseMvpActivity<LoginByPhonePresenter> implements LoginByPhoneContract.View {

    /**
     * The code and password screens are started with this code, and onActivityResult matches it.
     */
    private static final int REQUEST_LOGIN = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_by_phone;
    }

    @Override
    protected LoginByPhonePresenter createPresenter() {
        return new LoginByPhonePresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        TextView tv_phone = findViewById(R.id.tv_phone);
        // The number is shown as returned by OneClickLogin, before any login attempt.
        tv_phone.setText(OneClickLogin.getPhoneNumber(this));
        findViewById(R.id.btn_login_phone).setOnClickListener(v -> mPresenter.loginByPhone());
        findViewById(R.id.tv_login_code).setOnClickListener(v -> openLogin(LoginByCodeActivity.class));
        findViewById(R.id.tv_login_pwd).setOnClickListener(v -> openLogin(LoginByPwdActivity.class));
    }

    @Override
    protected void initData() {
    }

    //其它登录方式 (the extras, such as updateMy, go along)
    private void openLogin(Class<?> login) {
        startActivityForResult(new Intent(this, login).putExtras(getIntent()), REQUEST_LOGIN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child login's RESULT_OK comes from loginDone. A cancelled child leaves this screen
        // open.
        if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Every login's success: keeps token and mobile; with updateMy "1" tells main and home to
     * update and closes, else opens the main screen.
     */
    static void loginDone(Activity activity, LoginBean bean, String mobile) {
        // Token and mobile are saved before any navigation, so the next screen can already read
        // them.
        XUtils.setSP("token", bean.getToken());
        XUtils.setSP("mobile", mobile);
        // The result is set before finish, so an opener that used startActivityForResult, such as
        // this screen for the code and password logins, sees RESULT_OK.
        activity.setResult(RESULT_OK);
        // Writing "1".equals tolerates a missing extra. Any value other than "1", including null,
        // opens MainActivity instead of posting the event.
        if ("1".equals(activity.getIntent().getStringExtra("updateMy"))) {
            EventBus.getDefault().post(new EventMessageObj.EventUpdateMyAll(true));
        } else {
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
        activity.finish();
    }

    @Override
    public String getToken() {
        // The token is fetched each time the presenter asks for it.
        return OneClickLogin.getLoginToken(this);
    }

    @Override
    public void loginByPhoneSuccess(LoginBean s) {
        // The stored mobile is the number OneClickLogin reports at success time.
        loginDone(this, s, OneClickLogin.getPhoneNumber(this));
    }

    @Override
    public void loginByPhoneFail(String s) {
        showToast(s);
    }

    @Override
    public void getIsRightSuccess(String s) {
    }

    @Override
    public void getIsRightFail(String e) {
    }
}
