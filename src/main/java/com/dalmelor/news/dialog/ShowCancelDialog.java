package com.dalmelor.news.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.dalmelor.news.R;

/**
 * 领取成功: the server's message for a claimed reward; the button and the close mark dismiss it.
 */
public class ShowCancelDialog extends Dialog {

    public ShowCancelDialog(Context context, String content) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sign);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(R.string.receive_success);
        ((TextView) findViewById(R.id.tv_dialog_msg)).setText(content);
        TextView btn = findViewById(R.id.tv_dialog_btn);
        btn.setText(R.string.dialog_ok);
        btn.setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_dialog_close).setOnClickListener(v -> dismiss());
    }
}
