/*
 * Password reset form: initView pre-fills the phone from the "mobile" extra passed by the settings
 * screen and wires the send-code and confirm buttons to the presenter. The presenter pulls the
 * phone, code and both passwords back out through the getters. A successful update closes the
 * screen, and every failure is shown as a toast.
 */
package com.dalmelor.news.mvp.ui;

import android.os.Bundle;
import android.widget.EditText;

import com.dalmelor.news.R;
import com.dalmelor.news.base.BaseMvpActivity;
import com.dalmelor.news.mvp.contract.SetPassWordContract;
import com.dalmelor.news.mvp.presenter.SetPasswordPresenter;

/**
 * 设置密码: an SMS code to the user's phone, then the new password twice.
 */
public class SetPasswordActivity extends BaseMvpActivity<SetPasswordPresenter> implements SetPassWordContract.View {

    private EditText et_phone;
    private EditText et_code;
    private EditText et_password;
    private EditText et_password_again;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    protected SetPasswordPresenter createPresenter() {
        return new SetPasswordPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        et_password = findViewById(R.id.et_password);
        et_password_again = findViewById(R.id.et_password_again);
        // A null extra leaves the field empty, and the user types the phone.
        et_phone.setText(getIntent().getStringExtra("mobile"));
        findViewById(R.id.tv_send_code).setOnClickListener(v -> mPresenter.getCodeSetPwd());
        findViewById(R.id.btn_sure).setOnClickListener(v -> mPresenter.updatePwd());
    }

    @Override
    protected void initData() {
    }

    @Override
    public String getCode() {
        return et_code.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        // Not trimmed, unlike phone and code, so leading or trailing spaces stay part of the
        // password; this screen does not compare the two entries.
        return et_password.getText().toString();
    }

    @Override
    public String getPasswordAgain() {
        return et_password_again.getText().toString();
    }

    @Override
    public String getPhone() {
        return et_phone.getText().toString().trim();
    }

    @Override
    public void updateSuccess(String s) {
        showToast(getString(R.string.update_pwd_success));
        // finish returns to the previous screen once the server accepts the change.
        finish();
    }

    @Override
    public void updateFail(String error) {
        showToast(error);
    }

    @Override
    public void getSmsSuccess(String s) {
        showToast(getString(R.string.send_code_success));
    }

    @Override
    public void getSmsFail(String error) {
        showToast(error);
    }
}
