package com.dalmelor.news.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmelor.news.R;
import com.dalmelor.news.bean.StepLevelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The step levels in a row, each showing its step target.
 */
public class RunStepAdapter extends RecyclerView.Adapter<RunStepAdapter.Holder> {

    private final int layoutId;
    private final Context context;
    private List<StepLevelBean> data = new ArrayList<>();

    public RunStepAdapter(int layoutId, Context context) {
        this.layoutId = layoutId;
        this.context = context;
    }

    public void setNewData(List<StepLevelBean> data) {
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
        holder.step.setText(data.get(position).getStep());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView step;

        Holder(View itemView) {
            super(itemView);
            step = itemView.findViewById(R.id.tv_step);
        }
    }
}
