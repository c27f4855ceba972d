/*
 * Binds the single splash container RelativeLayout of a SplashActivity to its field and clears it
 * on unbind. It follows the same constructor choice and once-only unbind rule as the other view
 * bindings.
 */
package com.dalmelor.news.mvp.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmelor.news.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.feed_utils_demo_splash_show_container = Utils.findRequiredViewAsType(source, R.id.feed_utils_demo_splash_show_container, "field 'feed_utils_demo_splash_show_container'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws here because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feed_utils_demo_splash_show_container = null;
  }
}
