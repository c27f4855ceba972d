/*
 * Contact screen: initView binds the QQ text, the three input fields and the send button, and
 * initData fires the QQ and user-info requests side by side. Loaded values flow into the views
 * through the success callbacks, while sendOptions pulls the form back out through the trimmed
 * getters. Every failure is shown as a toast.
 */
package com.dalmelor.news.mvp.ui;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.dalmelor.news.R;
import com.dalmelor.news.base.BaseMvpActivity;
import com.dalmelor.news.bean.UserInfo;
import com.dalmelor.news.mvp.contract.ContactUsContract;
import com.dalmelor.news.mvp.presenter.ContactUsPresenter;

/**
 * Contact us: shows the service QQ number and the user's phone, and sends the typed option text
 * with the contact name and phone.
 */
public class ContactUsActivity extends BaseMvpActivity<ContactUsPresenter> implements ContactUsContract.View {

    private TextView tv_qq;
    private EditText et_options;
    private EditText et_name;
    private EditText et_phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    @Override
    protected ContactUsPresenter createPresenter() {
        return new ContactUsPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_qq = findViewById(R.id.tv_qq);
        et_options = findViewById(R.id.et_options);
        et_name = findViewById(R.id.et_name);
        et_phone = findViewById(R.id.et_phone);
        // A tap only triggers the presenter, which reads the form through getOptions, getName and
        // getPhone.
        findViewById(R.id.btn_send).setOnClickListener(v -> mPresenter.sendOptions());
    }

    @Override
    protected void initData() {
        mPresenter.getQq();
        mPresenter.userInfo();
    }

    @Override
    public String getOptions() {
        // Trimmed, so an entry of only spaces is sent as an empty string.
        return et_options.getText().toString().trim();
    }

    @Override
    public String getName() {
        return et_name.getText().toString().trim();
    }

    @Override
    public String getPhone() {
        return et_phone.getText().toString().trim();
    }

    @Override
    public void getQqSuccess(String s) {
        tv_qq.setText(getString(R.string.contact_qq, s));
    }

    @Override
    public void getQqFail(String e, int code) {
        showToast(e);
    }

    @Override
    public void getUserInfoSuccess(UserInfo s) {
        // Pre-fills the phone field with the account mobile; it stays editable, and whatever it
        // holds at send time is used.
        et_phone.setText(s.getMobile());
    }

    @Override
    public void getUserInfoFail(String e, int code) {
        showToast(e);
    }

    @Override
    public void sendOptionsSuccess(String s) {
        // Only the option text is cleared, so name and phone stay filled for another message.
        et_options.setText("");
        showToast(s);
    }

    @Override
    public void sendOptionsFail(String e, int code) {
        showToast(e);
    }
}
