/*
 * Shows one row per step level, binding only its step target text.
 */
package com.dalmelor.news.mvp.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmelor.news.R;
import com.dalmelor.news.bean.StepLevelBean;

/**
 * The step levels in a row, each showing its step target.
 */
public class RunStepAdapter extends RowAdapter<StepLevelBean> {

    public RunStepAdapter(int layoutId, Context context) {
        super(layoutId, context);
    }

    /**
     * Row views are reused, so any further field a row shows must also be set here on every bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_step)).setText(data.get(position).getStep());
    }
}
