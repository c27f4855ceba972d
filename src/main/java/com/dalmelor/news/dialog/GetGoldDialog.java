package com.dalmelor.news.dialog;

import android.content.Context;

import com.dalmelor.news.R;

/**
 * The step reward just claimed; its button goes on (to the rewarded video when one is set up).
 */
public class GetGoldDialog extends TextDialog {

    public interface OnClickBottomListener {
        void onContinueClick();
    }

    private OnClickBottomListener listener;

    public GetGoldDialog(Context context, String reward) {
        super(context, context.getString(R.string.dialog_gold, reward), R.string.dialog_gold_ok, true);
    }

    public void setOnClickBottomListener(OnClickBottomListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onOk() {
        if (listener != null) {
            listener.onContinueClick();
        }
    }
}
