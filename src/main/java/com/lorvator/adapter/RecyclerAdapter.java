/*
 * Bridges a list to a RecyclerView: each row is inflated from the one layout id into the shared
 * ViewHolder, and subclasses fill it in convert with the item at that position. The list is read
 * again on every bind, so changes to it appear once the adapter is notified.
 */
package com.lorvator.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list kept by reference: one layout per row, filled by convert.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context context;
    protected List<T> datas;
    private final int layoutId;

    public RecyclerAdapter(Context context, int layoutId, List<T> datas) {
        this.context = context;
        this.layoutId = layoutId;
        this.datas = datas;
    }

    public abstract void convert(ViewHolder holder, T item, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView asks for no binds and datas.get is never
        // reached.
        return datas == null ? 0 : datas.size();
    }
}
