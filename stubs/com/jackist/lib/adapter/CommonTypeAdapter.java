// Replacement of the com.jackist.lib utility library, which no registry serves: only the members this app calls.
package com.jackist.lib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter with several row layouts: getViewType gives each row an index into layoutIds.
 * The list is kept by reference.
 */
public abstract class CommonTypeAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> datas;
    private final int[] layoutIds;

    public CommonTypeAdapter(Context context, List<T> datas, int[] layoutIds) {
        this.context = context;
        this.datas = datas;
        this.layoutIds = layoutIds;
    }

    public abstract void convert(ViewHolder vh, T item, int position, int viewType);

    public abstract int getViewType(T item, int position);

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return layoutIds.length;
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(getItem(position), position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutIds[type]);
        convert(holder, getItem(position), position, type);
        return holder.getConvertView();
    }
}
