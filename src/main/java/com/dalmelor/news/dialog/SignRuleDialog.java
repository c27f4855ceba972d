package com.dalmelor.news.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.dalmelor.news.R;

/**
 * 签到规则: the rules text; the button goes to the listener, the close mark dismisses it.
 */
public class SignRuleDialog extends Dialog {

    public interface OnClickBottomListener {
        void onContinueClick();
    }

    private OnClickBottomListener onClickBottomListener;

    public SignRuleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sign);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(R.string.sign_rule_title);
        ((TextView) findViewById(R.id.tv_dialog_msg)).setText(R.string.sign_rule_text);
        TextView btn = findViewById(R.id.tv_dialog_btn);
        btn.setText(R.string.dialog_ok);
        btn.setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onContinueClick();
            }
        });
        findViewById(R.id.tv_dialog_close).setOnClickListener(v -> dismiss());
    }

    public void setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
    }
}
