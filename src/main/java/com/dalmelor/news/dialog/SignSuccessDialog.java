package com.dalmelor.news.dialog;

import android.content.Context;

import com.dalmelor.news.R;

/**
 * 签到成功: the award; the button and the close mark dismiss it.
 */
public class SignSuccessDialog extends SignTextDialog {

    public SignSuccessDialog(Context context, String awardNum) {
        super(context, R.string.sign_success, context.getString(R.string.sign_award, awardNum), context.getString(R.string.dialog_ok));
    }
}
