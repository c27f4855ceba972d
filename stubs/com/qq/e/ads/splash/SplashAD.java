// Stand-in for the GDT ad SDK: a splash ad. Fetching with a position id reports it loaded on the
// main looper (an empty id: no ad); showing puts a plain view into the container, reports present
// and exposure, ticks each second and reports dismissed when its time is over.
package com.qq.e.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private static final long SHOW_MILLIS = 3000;
    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        main.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(4001, "position id is empty"));
            } else {
                listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000);
            }
        });
    }

    public void showAd(ViewGroup container) {
        TextView view = new TextView(context);
        view.setText("GDT splash " + posId);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(30, 130, 80));
        view.setTextColor(Color.WHITE);
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        main.post(listener::onADPresent);
        main.post(listener::onADExposure);
        for (long left = SHOW_MILLIS; left > 0; left -= 1000) {
            long remaining = left;
            main.postDelayed(() -> listener.onADTick(remaining), SHOW_MILLIS - left);
        }
        main.postDelayed(listener::onADDismissed, SHOW_MILLIS);
    }
}
