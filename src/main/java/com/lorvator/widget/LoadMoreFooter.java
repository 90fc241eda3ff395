package com.lorvator.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.TextView;

/**
 * Footer of a paged list. It adds itself to the list (before setAdapter) and asks for the next
 * page when the list is scrolled to its end while the state is 3.
 * States: 1 loading a first page or a refresh (no trigger), 2 no more pages (no trigger),
 * 3 idle (the next scroll to the end calls onLoadMore once, until the next setState).
 */
public class LoadMoreFooter implements AbsListView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final TextView view;
    private final ListView listView;
    private final OnLoadMoreListener listener;
    private int state = 1;

    public LoadMoreFooter(Context context, ListView listView, OnLoadMoreListener listener) {
        this.listView = listView;
        this.listener = listener;
        view = new TextView(context);
        int height = (int) (44 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
        view.setGravity(Gravity.CENTER);
        view.setTextSize(13);
        view.setTextColor(Color.GRAY);
        listView.addFooterView(view, null, false);
        listView.addOnScrollListener(this);
        setState(1);
    }

    public void setState(int state) {
        this.state = state;
        view.setText(state == 2 ? "没有更多了" : state == 1 ? "加载中…" : "");
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int rows = totalItemCount - listView.getHeaderViewsCount() - listView.getFooterViewsCount();
        if (state == 3 && rows > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            state = 0;
            this.view.setText("加载中…");
            listener.onLoadMore();
        }
    }
}
