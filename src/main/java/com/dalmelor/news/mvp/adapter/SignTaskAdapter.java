/*
 * Lists the streak rewards. Each row shows its day count and reward plus a button whose label
 * comes from the row's status, and a click on that button hands the row's current position to the
 * listener.
 */
package com.dalmelor.news.mvp.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmelor.news.R;
import com.dalmelor.news.bean.SignBean;

/**
 * 连续签到奖励: one row per streak reward (days, reward, state); its button hands the row's position
 * to the listener.
 */
public class SignTaskAdapter extends RowAdapter<SignBean.SignAwardVoListBean> {

    public interface OnItemSelectListener {
        void onItemSelect(int position);
    }

    private OnItemSelectListener listener;

    public SignTaskAdapter(int layoutId, Context context) {
        super(layoutId, context);
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Reads the item again on every bind, so changes to data only appear after the adapter is
        // notified.
        SignBean.SignAwardVoListBean item = data.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_task_days))
                .setText(context.getString(R.string.sign_task_item, item.getContinueDays(), item.getReward()));
        TextView tv_task_btn = holder.itemView.findViewById(R.id.tv_task_btn);
        // "2" shows received and "1" shows receive; any other status, including null, shows not
        // reached. The button stays clickable in every state, so the listener must check the
        // status itself.
        tv_task_btn.setText("2".equals(item.getStatus()) ? R.string.received
                : "1".equals(item.getStatus()) ? R.string.receive : R.string.not_reached);
        // The listener field is read at click time, so a listener set after binding is still used.
        tv_task_btn.setOnClickListener(v -> {
            if (listener != null) {
                // Reads the position when the button is clicked rather than using the bound one,
                // so a moved row reports its current index. It can be RecyclerView.NO_POSITION
                // (-1) while the row is being removed.
                listener.onItemSelect(holder.getAdapterPosition());
            }
        });
    }
}
