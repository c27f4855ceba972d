package com.dalmelor.news.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dalmelor.news.R;

/**
 * A message with an action button and, when the dialog may be closed, a cancel button; the home
 * and main screens' dialogs are made of it.
 */
public abstract class TextDialog extends Dialog {

    protected TextDialog(Context context, CharSequence message, int okText, boolean closable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_home);
        setCancelable(closable);
        ((TextView) findViewById(R.id.tv_dialog_msg)).setText(message);
        TextView ok = findViewById(R.id.tv_dialog_ok);
        ok.setText(okText);
        ok.setOnClickListener(v -> onOk());
        View close = findViewById(R.id.tv_dialog_close);
        close.setVisibility(closable ? View.VISIBLE : View.GONE);
        close.setOnClickListener(v -> onClose());
    }

    protected abstract void onOk();

    protected void onClose() {
        dismiss();
    }
}
