/*
 * Counts the shown number up from 0 to the target over one second.
 */
package com.dalmelor.news.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * A number that counts up from 0 to its value.
 */
public class RunTextView extends TextView {

    private static final long DURATION = 1000;
    /**
     * Keeps at most two decimals: 3.0 shows as 3 and 1.234 as 1.23.
     */
    private final DecimalFormat format = new DecimalFormat("0.##");
    private ValueAnimator animator;

    public RunTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void runWithAnimation(float number) {
        // Cancels a running count so two animators never write the text in turn.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, number);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> setText(format.format(a.getAnimatedValue())));
        animator.start();
    }
}
