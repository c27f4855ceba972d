package com.dalmelor.news.mvp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmelor.news.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 星期: the weekday labels, Sunday first; today's ("1" Sunday to "7" Saturday) is marked.
 */
public class AdapterWeek extends RecyclerView.Adapter<AdapterWeek.Holder> {

    private final int layoutId;
    private final Context context;
    private final String week;
    private List<String> data = new ArrayList<>();

    public AdapterWeek(int layoutId, Context context, String week) {
        this.layoutId = layoutId;
        this.context = context;
        this.week = week;
    }

    public void setNewData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        boolean today = String.valueOf(position + 1).equals(week);
        holder.tv_week.setText(data.get(position));
        holder.tv_week.setSelected(today);
        holder.tv_week.setBackgroundColor(today ? Color.rgb(255, 87, 34) : Color.TRANSPARENT);
        holder.tv_week.setTextColor(today ? Color.WHITE : Color.DKGRAY);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tv_week;

        Holder(View itemView) {
            super(itemView);
            tv_week = itemView.findViewById(R.id.tv_week);
        }
    }
}
