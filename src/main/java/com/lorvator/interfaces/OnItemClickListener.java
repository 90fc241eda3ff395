/*
 * Item click callbacks that carry the parent, the clicked view, typed item data and its position;
 * the long-click method returns a boolean.
 */
package com.lorvator.interfaces;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, T data, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T data, int position);
}
