package com.dalmelor.news.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.dalmelor.news.R;

/**
 * The sign-in screen's dialogs: a title, a message and a button; the button and the close mark
 * dismiss it unless a dialog says otherwise.
 */
abstract class SignTextDialog extends Dialog {

    SignTextDialog(Context context, int title, CharSequence message, CharSequence button) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sign);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.tv_dialog_msg)).setText(message);
        TextView btn = findViewById(R.id.tv_dialog_btn);
        btn.setText(button);
        btn.setOnClickListener(v -> onButton());
        findViewById(R.id.tv_dialog_close).setOnClickListener(v -> onClose());
    }

    protected void onButton() {
        dismiss();
    }

    protected void onClose() {
        dismiss();
    }
}
