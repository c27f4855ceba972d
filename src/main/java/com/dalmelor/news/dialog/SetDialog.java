/*
 * Shows a permission message in the closable home dialog layout; its button calls the listener's
 * onSetClick.
 */
package com.dalmelor.news.dialog;

import android.content.Context;

import com.dalmelor.news.R;

/**
 * Says which permissions are missing; its button leads to the app's settings.
 */
public class SetDialog extends TextDialog {

    public interface OnClickBottomListener {
        void onSetClick();
    }

    private OnClickBottomListener listener;

    public SetDialog(Context context, String message) {
        super(context, message, R.string.dialog_set_ok, true);
    }

    public void setOnClickBottomListener(OnClickBottomListener listener) {
        this.listener = listener;
    }

    /**
     * Does not dismiss, so the dialog stays open unless the listener closes it. With no listener
     * set, the button does nothing.
     */
    @Override
    protected void onOk() {
        if (listener != null) {
            listener.onSetClick();
        }
    }
}
