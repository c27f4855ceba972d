package com.dalmelor.news.dialog;

import android.content.Context;
import android.content.Intent;

import com.dalmelor.news.R;
import com.dalmelor.news.mvp.ui.SignInActivity;

/**
 * A step reward needs today's sign-in first (server code 1003); the button opens the sign-in screen.
 */
public class SignDialog extends TextDialog {

    public SignDialog(Context context) {
        super(context, context.getString(R.string.dialog_sign), R.string.dialog_sign_ok, true);
    }

    @Override
    protected void onOk() {
        dismiss();
        getContext().startActivity(new Intent(getContext(), SignInActivity.class));
    }
}
