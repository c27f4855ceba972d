/*
 * Shows the sign-in rules with an OK button, using the sign dialog layout.
 */
package com.dalmelor.news.dialog;

import android.content.Context;

import com.dalmelor.news.R;

/**
 * 签到规则: the rules text; the button goes to the listener, the close mark dismisses it.
 */
public class SignRuleDialog extends SignTextDialog {

    public interface OnClickBottomListener {
        void onContinueClick();
    }

    private OnClickBottomListener onClickBottomListener;

    public SignRuleDialog(Context context) {
        super(context, R.string.sign_rule, context.getText(R.string.sign_rule_text), context.getText(R.string.dialog_ok));
    }

    public void setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
    }

    /**
     * Overrides the base dismiss, so the button leaves the dialog open unless the listener closes
     * it, and with no listener it does nothing. The close mark keeps the inherited dismiss.
     */
    @Override
    protected void onButton() {
        if (onClickBottomListener != null) {
            onClickBottomListener.onContinueClick();
        }
    }
}
