/*
 * Shows the no-ad membership offer in the sign-in dialog layout and sends both of its actions to
 * one listener, which is set after construction.
 */
package com.dalmelor.news.dialog;

import android.content.Context;

import com.dalmelor.news.R;

/**
 * 开通会员免广告: the button goes to the listener's onContinueClick; the close mark dismisses it
 * and tells the listener's ondisClick.
 */
public class NoAdDialog extends SignTextDialog {

    public interface OnClickBottomListener {
        void onContinueClick();

        void ondisClick();
    }

    private OnClickBottomListener onClickBottomListener;

    /**
     * The title is passed as a resource id, while the text and button are read with getText, so
     * any styling in those string resources is kept.
     */
    public NoAdDialog(Context context) {
        super(context, R.string.no_ad_title, context.getText(R.string.no_ad_text), context.getText(R.string.no_ad_btn));
    }

    public void setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
    }

    /**
     * Replaces the base dismiss, so the button leaves the dialog open and closing it is up to the
     * listener.
     */
    @Override
    protected void onButton() {
        if (onClickBottomListener != null) {
            onClickBottomListener.onContinueClick();
        }
    }

    /**
     * Dismisses first, so the close mark closes the dialog even when no listener is set.
     */
    @Override
    protected void onClose() {
        dismiss();
        if (onClickBottomListener != null) {
            onClickBottomListener.ondisClick();
        }
    }
}
