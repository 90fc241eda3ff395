/*
 * Turns raw list scroll callbacks into up and down events. Each callback compares the first
 * visible item and its top edge with the values saved from the previous callback. Subclasses
 * implement only the two hooks.
 */
package com.lorvator.interfaces;

import android.view.View;
import android.widget.AbsListView;

/**
 * Scroll listener that reports the direction of a list's scroll.
 */
public abstract class AbsListViewScrollDetector implements AbsListView.OnScrollListener {

    /**
     * Both fields start at 0, so a first callback with item 0 at top 0 fires neither hook.
     */
    private int lastFirst;
    private int lastTop;

    protected abstract void onScrollUp();

    protected abstract void onScrollDown();

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view.getChildCount() == 0) {
            return;
        }
        View first = view.getChildAt(0);
        int top = first.getTop();
        // With the same first item, the pixel offset decides: a smaller top, for example 0 and
        // then -20, means the content moved up.
        if (firstVisibleItem == lastFirst) {
            if (top < lastTop) {
                onScrollUp();
            } else if (top > lastTop) {
                onScrollDown();
            }
        } else if (firstVisibleItem > lastFirst) {
            onScrollUp();
        } else {
            onScrollDown();
        }
        lastFirst = firstVisibleItem;
        lastTop = top;
    }
}
