/*
 * Layout that stops an enclosing NestedScrollView from taking over gestures meant for its
 * children. While a gesture is in progress it forbids the scroll view to intercept, and on
 * ACTION_UP it allows interception again.
 */
package com.lorvator.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class MapContainer extends RelativeLayout {

    private NestedScrollView scrollView;


    public MapContainer(Context context) {
        super(context);
    }

    public MapContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * scrollView is used without a null check, so setScrollView must be called before touches
     * arrive. Returning false leaves the events to the children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            //允许 ScrollView 拦截触摸事件
            scrollView.requestDisallowInterceptTouchEvent(false);
        } else {
            //禁止 ScrollView 拦截触摸事件
            scrollView.requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }

    /**
     * Consuming every event that reaches this view keeps the rest of the gesture here instead of
     * handing it back to the parent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * 设置外侧的ScrollView
     */
    public void setScrollView(NestedScrollView scrollView) {
        this.scrollView = scrollView;
    }
}
