package com.dalmelor.news.dialog;

import android.content.Context;

import com.dalmelor.news.R;

/**
 * 领取成功: the server's message for a claimed reward; the button and the close mark dismiss it.
 */
public class ShowCancelDialog extends SignTextDialog {

    public ShowCancelDialog(Context context, String content) {
        super(context, R.string.receive_success, content, context.getString(R.string.dialog_ok));
    }
}
