package com.dalmelor.news.dialog;

import android.content.Context;

import com.dalmelor.news.R;

/**
 * The server's text shown once counting starts.
 */
public class RunDialog extends TextDialog {

    public RunDialog(Context context, String text) {
        super(context, text, R.string.dialog_ok, false);
    }

    @Override
    protected void onOk() {
        dismiss();
    }
}
