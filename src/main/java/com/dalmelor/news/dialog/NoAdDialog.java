package com.dalmelor.news.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.dalmelor.news.R;

/**
 * 开通会员免广告: the button goes to the listener's onContinueClick; the close mark dismisses it
 * and tells the listener's ondisClick.
 */
public class NoAdDialog extends Dialog {

    public interface OnClickBottomListener {
        void onContinueClick();

        void ondisClick();
    }

    private OnClickBottomListener onClickBottomListener;

    public NoAdDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sign);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(R.string.no_ad_title);
        ((TextView) findViewById(R.id.tv_dialog_msg)).setText(R.string.no_ad_text);
        TextView btn = findViewById(R.id.tv_dialog_btn);
        btn.setText(R.string.no_ad_btn);
        btn.setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onContinueClick();
            }
        });
        findViewById(R.id.tv_dialog_close).setOnClickListener(v -> {
            dismiss();
            if (onClickBottomListener != null) {
                onClickBottomListener.ondisClick();
            }
        });
    }

    public void setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
    }
}
