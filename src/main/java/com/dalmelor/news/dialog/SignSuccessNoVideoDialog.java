package com.dalmelor.news.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.dalmelor.news.R;

/**
 * 签到成功, with the offer of a video for a further award: the button goes to the listener, which
 * decides whether to close; the close mark dismisses it.
 */
public class SignSuccessNoVideoDialog extends Dialog {

    public interface OnClickBottomListener {
        void onContinueClick();
    }

    private OnClickBottomListener onClickBottomListener;

    public SignSuccessNoVideoDialog(Context context, String watchVideoAwardNum, String awardNum) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sign);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(R.string.sign_success);
        ((TextView) findViewById(R.id.tv_dialog_msg)).setText(context.getString(R.string.sign_award, awardNum));
        TextView btn = findViewById(R.id.tv_dialog_btn);
        btn.setText(context.getString(R.string.sign_video_award, watchVideoAwardNum));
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
