/*
 * Builds the update prompt from the server's content text and sends both of its buttons to one
 * listener.
 */
package com.dalmelor.news.dialog;

import android.content.Context;

import com.dalmelor.news.R;

/**
 * A newer version and what it brings; a forced update (isForceUpdate "1") cannot be closed.
 */
public class UpdateAppDialog extends TextDialog {

    public interface OnClickBottomListener {
        void onContinueClick();

        void onCloseClick();
    }

    private OnClickBottomListener listener;

    public UpdateAppDialog(Context context, String content, String isForceUpdate) {
        // Only the exact string "1" makes the dialog non-closable. Null, "0" or any other value
        // gives a cancelable dialog with a visible cancel button.
        super(context, context.getString(R.string.dialog_update, content), R.string.dialog_update_ok, !"1".equals(isForceUpdate));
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

    /**
     * Replaces the base dismiss, so closing is left to the listener, and with none set the cancel
     * button does nothing.
     */
    @Override
    protected void onClose() {
        if (listener != null) {
            listener.onCloseClick();
        }
    }
}
