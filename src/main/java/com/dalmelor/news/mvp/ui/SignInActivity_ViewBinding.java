/*
 * Binds the views of a SignInActivity layout into the activity's fields and clears them again. The
 * one-argument constructor looks the views up under the window's decor view, while the
 * two-argument one takes any root view. Each Utils.findRequiredViewAsType call must find its id
 * with the stated class, or binding stops with an exception that names the field. After binding,
 * unbind may run only once, because a second call finds target already null and throws.
 */
package com.dalmelor.news.mvp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmelor.news.R;
import com.dalmelor.news.utils.RunTextView;
import com.dalmelor.news.widget.InnerGridView;
import com.dalmelor.news.widget.MarqueTextView;

public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It stays set until unbind, and its null value is how a repeated unbind is
   * detected.
   */
  private SignInActivity target;

  public SignInActivity_ViewBinding(SignInActivity target) {
    // Searching the decor view covers the whole window, so the activity's content view must
    // already be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SignInActivity_ViewBinding(SignInActivity target, View source) {
    this.target = target;

    // gvDate is an InnerGridView while gvWeek is a RecyclerView. The class passed here must match
    // what the layout actually declares for each id.
    target.gvDate = Utils.findRequiredViewAsType(source, R.id.gvDate, "field 'gvDate'", InnerGridView.class);
    target.gvWeek = Utils.findRequiredViewAsType(source, R.id.gvWeek, "field 'gvWeek'", RecyclerView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
    target.img_hand = Utils.findRequiredViewAsType(source, R.id.img_hand, "field 'img_hand'", ImageView.class);
    target.tv_title_center = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tv_title_center'", TextView.class);
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // tv_all_gold is bound as RunTextView, so the layout element for that id has to be that class
    // or a subclass of it.
    target.tv_all_gold = Utils.findRequiredViewAsType(source, R.id.tv_all_gold, "field 'tv_all_gold'", RunTextView.class);
    target.tv_all_day = Utils.findRequiredViewAsType(source, R.id.tv_all_day, "field 'tv_all_day'", TextView.class);
    target.sign_rule = Utils.findRequiredViewAsType(source, R.id.sign_rule, "field 'sign_rule'", TextView.class);
    target.sign_guide = Utils.findRequiredViewAsType(source, R.id.sign_guide, "field 'sign_guide'", TextView.class);
    target.mar_tv = Utils.findRequiredViewAsType(source, R.id.mar_tv, "field 'mar_tv'", MarqueTextView.class);
    target.data_notice = Utils.findRequiredViewAsType(source, R.id.data_notice, "field 'data_notice'", TextView.class);
  }

  @Override
  public void unbind() {
    SignInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as spent.
    this.target = null;

    // Nulling every field drops the activity's references to these views after it is unbound.
    target.gvDate = null;
    target.gvWeek = null;
    target.tvYear = null;
    target.img_hand = null;
    target.tv_title_center = null;
    target.tv_sign = null;
    target.recyclerview = null;
    target.tv_all_gold = null;
    target.tv_all_day = null;
    target.sign_rule = null;
    target.sign_guide = null;
    target.mar_tv = null;
    target.data_notice = null;
  }
}
