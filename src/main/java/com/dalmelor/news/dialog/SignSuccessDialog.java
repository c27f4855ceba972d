package com.dalmelor.news.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.dalmelor.news.R;

/**
 * 签到成功: the award; the button and the close mark dismiss it.
 */
public class SignSuccessDialog extends Dialog {

    public SignSuccessDialog(Context context, String awardNum) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sign);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(R.string.sign_success);
        ((TextView) findViewById(R.id.tv_dialog_msg)).setText(context.getString(R.string.sign_award, awardNum));
        TextView btn = findViewById(R.id.tv_dialog_btn);
        btn.setText(R.string.dialog_ok);
        btn.setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_dialog_close).setOnClickListener(v -> dismiss());
    }
}
