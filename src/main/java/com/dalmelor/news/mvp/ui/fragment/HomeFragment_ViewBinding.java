/*
 * Binds the home fragment's lists, progress bar, date grid, images, layouts and text views from
 * the inflated layout into its fields, and releases them on unbind. The constructor finds each
 * view by id and assigns it to the matching field, so any missing or mistyped id fails the whole
 * binding at once. unbind nulls every field set here and drops its reference to the fragment; a
 * second call throws IllegalStateException because the reference is already gone.
 */
package com.dalmelor.news.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmelor.news.R;
import com.dalmelor.news.widget.InnerGridView;

/**
 * 首页
 */


public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * Each lookup is required, so the home layout must contain every id below with a view of the
     * stated type, or binding throws before the fragment can use any of them.
     */
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;
        target.recyclerview_step_week = Utils.findRequiredViewAsType(source, R.id.recyclerview_step_week,
                "field 'recyclerview_step_week'", RecyclerView.class);
        target.recyclerview_step = Utils.findRequiredViewAsType(source, R.id.recyclerview_step,
                "field 'recyclerview_step'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar,
                "field 'progressBar'", ProgressBar.class);
        target.gvDate = Utils.findRequiredViewAsType(source, R.id.gvDate,
                "field 'gvDate'", InnerGridView.class);
        target.tv_start_run = Utils.findRequiredViewAsType(source, R.id.tv_start_run,
                "field 'tv_start_run'", TextView.class);
        target.tv_today_step_num = Utils.findRequiredViewAsType(source, R.id.tv_today_step_num,
                "field 'tv_today_step_num'", TextView.class);
        target.img_main_active = Utils.findRequiredViewAsType(source, R.id.img_main_active,
                "field 'img_main_active'", ImageView.class);
        target.rl_close = Utils.findRequiredViewAsType(source, R.id.rl_close,
                "field 'rl_close'", RelativeLayout.class);
        target.ll_close = Utils.findRequiredViewAsType(source, R.id.ll_close,
                "field 'll_close'", LinearLayout.class);
        target.tv_today_people = Utils.findRequiredViewAsType(source, R.id.tv_today_people,
                "field 'tv_today_people'", TextView.class);
        target.rl_two = Utils.findRequiredViewAsType(source, R.id.rl_two,
                "field 'rl_two'", RelativeLayout.class);
        target.tv_message_two = Utils.findRequiredViewAsType(source, R.id.tv_message_two,
                "field 'tv_message_two'", TextView.class);
        target.rl_one = Utils.findRequiredViewAsType(source, R.id.rl_one,
                "field 'rl_one'", RelativeLayout.class);
        target.tv_test = Utils.findRequiredViewAsType(source, R.id.tv_test,
                "field 'tv_test'", TextView.class);
        target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share,
                "field 'tv_share'", TextView.class);
        target.tv_weather = Utils.findRequiredViewAsType(source, R.id.tv_weather,
                "field 'tv_weather'", TextView.class);
        target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city,
                "field 'tv_city'", TextView.class);
        target.tv_show_one = Utils.findRequiredViewAsType(source, R.id.tv_show_one,
                "field 'tv_show_one'", TextView.class);
        // Field name and id differ here: tv_message_one_new receives the view whose id is
        // tv_message_one.
        target.tv_message_one_new = Utils.findRequiredViewAsType(source, R.id.tv_message_one,
                "field 'tv_message_one_new'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A null target means unbind already ran, so a repeated call fails instead of quietly
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields, so any later call takes the branch above;
        // the fields below are the same ones set in the constructor, and clearing them lets the
        // views be released after the fragment's view is destroyed.
        this.target = null;

        target.recyclerview_step_week = null;
        target.recyclerview_step = null;
        target.progressBar = null;
        target.gvDate = null;
        target.tv_start_run = null;
        target.tv_today_step_num = null;
        target.img_main_active = null;
        target.rl_close = null;
        target.ll_close = null;
        target.tv_today_people = null;
        target.rl_two = null;
        target.tv_message_two = null;
        target.rl_one = null;
        target.tv_test = null;
        target.tv_share = null;
        target.tv_weather = null;
        target.tv_city = null;
        target.tv_show_one = null;
        target.tv_message_one_new = null;
    }
}
