/*
 * Caches each row's child views by id, so findViewById runs once per id per holder; setText goes
 * through that lookup and returns the holder so calls can be chained.
 */
package com.lorvator.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * RecyclerView holder that caches the child views looked up by id.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View v = views.get(id);
        // An id that is not found stores null, which reads back as a miss, so such an id is
        // searched again on every call.
        if (v == null) {
            v = itemView.findViewById(id);
            views.put(id, v);
        }
        return (T) v;
    }

    public ViewHolder setText(int id, CharSequence text) {
        // The unchecked cast in getView takes effect here; an id whose view is not a TextView
        // throws ClassCastException.
        TextView tv = getView(id);
        tv.setText(text);
        return this;
    }

    public View getConvertView() {
        return itemView;
    }
}
