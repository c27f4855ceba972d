/*
 * Base for the single-layout lists. It holds the item list, inflates one row view per holder from
 * the given layout, and leaves binding to each subclass through the shared data and context
 * fields.
 */
package com.dalmelor.news.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list shown one row per item, each row inflated from the given layout.
 */
abstract class RowAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int layoutId;
    protected final Context context;
    /**
     * Starts as an empty list, so getItemCount is 0 until setNewData is called.
     */
    protected List<T> data = new ArrayList<>();

    RowAdapter(int layoutId, Context context) {
        this.layoutId = layoutId;
        this.context = context;
    }

    /**
     * Keeps the caller's list itself and redraws every row. The list must not be null, because
     * getItemCount calls size on it.
     */
    public void setNewData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses an anonymous subclass because ViewHolder is abstract. The row is inflated against
        // the parent for its layout params but not attached, since RecyclerView adds it itself.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false)) {
        };
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
