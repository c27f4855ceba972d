/*
 * Shows the weekday labels in a row and highlights the label whose 1-based position equals the
 * given week string; all other labels are drawn plain.
 */
package com.dalmelor.news.mvp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmelor.news.R;

/**
 * 星期: the weekday labels, Sunday first; today's ("1" Sunday to "7" Saturday) is marked.
 */
public class AdapterWeek extends RowAdapter<String> {

    private final String week;

    public AdapterWeek(int layoutId, Context context, String week) {
        super(layoutId, context);
        this.week = week;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Position 0 is compared with "1", so week counts 1 for Sunday through 7 for Saturday, as
        // Calendar.DAY_OF_WEEK does. For example, "3" marks the third label, and the labels must
        // be in Sunday-first order for that to be the right day.
        boolean today = String.valueOf(position + 1).equals(week);
        TextView tv_week = holder.itemView.findViewById(R.id.tv_week);
        tv_week.setText(data.get(position));
        tv_week.setSelected(today);
        tv_week.setBackgroundColor(today ? Color.rgb(255, 87, 34) : Color.TRANSPARENT);
        tv_week.setTextColor(today ? Color.WHITE : Color.DKGRAY);
    }
}
