package com.dalmelor.news.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmelor.news.R;
import com.dalmelor.news.bean.SignBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 连续签到奖励: one row per streak reward (days, reward, state); its button hands the row's position
 * to the listener.
 */
public class SignTaskAdapter extends RecyclerView.Adapter<SignTaskAdapter.Holder> {

    public interface OnItemSelectListener {
        void onItemSelect(int position);
    }

    private final int layoutId;
    private final Context context;
    private List<SignBean.SignAwardVoListBean> data = new ArrayList<>();
    private OnItemSelectListener listener;

    public SignTaskAdapter(int layoutId, Context context) {
        this.layoutId = layoutId;
        this.context = context;
    }

    public void setNewData(List<SignBean.SignAwardVoListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SignBean.SignAwardVoListBean item = data.get(position);
        holder.tv_task_days.setText(context.getString(R.string.sign_task_item, item.getContinueDays(), item.getReward()));
        holder.tv_task_btn.setText("2".equals(item.getStatus()) ? R.string.received
                : "1".equals(item.getStatus()) ? R.string.receive : R.string.not_reached);
        holder.tv_task_btn.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemSelect(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tv_task_days;
        final TextView tv_task_btn;

        Holder(View itemView) {
            super(itemView);
            tv_task_days = itemView.findViewById(R.id.tv_task_days);
            tv_task_btn = itemView.findViewById(R.id.tv_task_btn);
        }
    }
}
