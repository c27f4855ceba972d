/*
 * Binds the fragment's web view by id when constructed and nulls that field on unbind; a second
 * unbind throws IllegalStateException.
 */
package com.dalmelor.news.mvp.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmelor.news.R;
import com.dalmelor.news.utils.X5WebView;

public class HealthFragment_ViewBinding implements Unbinder {
    private HealthFragment target;

    public HealthFragment_ViewBinding(HealthFragment target, View source) {
        this.target = target;
        // Throws when the id is missing from the inflated layout or names a view of another type.
        target.webviews = Utils.findRequiredViewAsType(source, R.id.webview_health, "field 'webviews'", X5WebView.class);
    }

    @Override
    public void unbind() {
        HealthFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.webviews = null;
    }
}
