package com.dalmelor.news.dialog;

import android.content.Context;

import com.dalmelor.news.R;

/**
 * 签到成功, with the offer of a video for a further award: the button goes to the listener, which
 * decides whether to close; the close mark dismisses it.
 */
public class SignSuccessNoVideoDialog extends SignTextDialog {

    public interface OnClickBottomListener {
        void onContinueClick();
    }

    private OnClickBottomListener onClickBottomListener;

    public SignSuccessNoVideoDialog(Context context, String watchVideoAwardNum, String awardNum) {
        super(context, R.string.sign_success, context.getString(R.string.sign_award, awardNum),
                context.getString(R.string.sign_video_award, watchVideoAwardNum));
    }

    public void setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
    }

    @Override
    protected void onButton() {
        if (onClickBottomListener != null) {
            onClickBottomListener.onContinueClick();
        }
    }
}
