/*
 * Installs one internal OnScrollListener that passes each scroll callback to a list of listeners,
 * in the order they were added. setOnScrollListener adds to that list instead of replacing it, so
 * several owners can each watch scrolling.
 */
package com.lorvator.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView that passes its scroll events to every listener added, instead of only the last one.
 */
public class ListView extends android.widget.ListView {

    /**
     * Null during the superclass constructor; init() creates it.
     */
    private List<OnScrollListener> scrollListeners;

    public ListView(Context context) {
        super(context);
        init();
    }

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (scrollListeners == null) {
            scrollListeners = new ArrayList<>();
        }
        // Registered through super so the forwarder itself does not end up in the list.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The size is read on each pass, so a listener added during a callback gets that
                // same event.
                for (int i = 0; i < scrollListeners.size(); i++) {
                    scrollListeners.get(i).onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                for (int i = 0; i < scrollListeners.size(); i++) {
                    scrollListeners.get(i).onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    public void addOnScrollListener(OnScrollListener l) {
        // Null and duplicate listeners are ignored, so a listener added twice gets each event
        // once.
        if (l != null && !scrollListeners.contains(l)) {
            scrollListeners.add(l);
        }
    }

    /**
     * Adds the listener next to the others rather than replacing them.
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        if (scrollListeners == null) {
            // Called from the super constructor, before this class is set up.
            super.setOnScrollListener(l);
        } else {
            addOnScrollListener(l);
        }
    }
}
