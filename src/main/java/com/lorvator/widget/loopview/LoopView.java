/*
 * Wheel picker whose only scroll state is the float position. A drag changes position directly
 * within bounds, a fast release starts a Scroller fling, and a tap on another row starts a short
 * scroll. The mover runnable steps the scroller each animation frame and calls settle() when it
 * stops. settle() snaps to the nearest row and notifies the listener only once position lies
 * exactly on a row. onDraw paints the rows around the middle with fading alpha and two lines
 * around the middle row.
 */
package com.lorvator.widget.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: a vertical list of texts with the selected one in the middle row. Drag or fling
 * it, or tap a row; when it comes to rest on a row the listener gets that row's index.
 */
public class LoopView extends View {

    /**
     * Row count used for the wrap-content height.
     */
    private static final int ROWS = 5;

    private List<String> items = new ArrayList<>();
    /** Scroll position in pixels: item i is centred when it equals i * itemHeight. */
    private float position;
    private final int itemHeight;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFling;
    private VelocityTracker tracker;
    private float downY, lastY;
    private boolean dragged;
    private OnItemSelectedListener listener;

    private final Runnable mover = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                // getCurrY is an int, so animated positions are whole pixels.
                position = scroller.getCurrY();
                invalidate();
                // Reposts itself every frame until the scroller finishes.
                ViewCompat.postOnAnimation(LoopView.this, this);
            } else {
                settle();
            }
        }
    };

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = (int) (40 * density);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(Math.max(1, density));
        scroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFling = vc.getScaledMinimumFlingVelocity();
    }

    /** Replaces the texts. The selection stays where it was, cut to the new last row. */
    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<String>() : items;
        stop();
        // Re-clamps the old index to the new list. For example, a position at row 7 with a new
        // 3-item list becomes row 2.
        position = clamp(getSelectedItem()) * itemHeight;
        requestLayout();
        invalidate();
    }

    public void setInitPosition(int index) {
        stop();
        // With no items the index is kept as given, but at least 0, so it can survive until
        // setItems. For example, setInitPosition(4) and then ten items leaves row 4 selected.
        position = (items.isEmpty() ? Math.max(0, index) : clamp(index)) * itemHeight;
        invalidate();
    }

    /** The index of the row in the middle. */
    public int getSelectedItem() {
        // A half row rounds up. For example, position 60 with rows of 40 gives 1.5, so row 2.
        int index = Math.round(position / itemHeight);
        return items.isEmpty() ? Math.max(0, index) : clamp(index);
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private int clamp(int index) {
        // With an empty list, min gives at most -1, so the result is 0.
        return Math.max(0, Math.min(index, items.size() - 1));
    }

    private void stop() {
        scroller.forceFinished(true);
        // Also drops a queued frame, so an old animation cannot keep moving position.
        removeCallbacks(mover);
    }

    private void scrollTo(int index) {
        stop();
        int target = clamp(index) * itemHeight;
        // A 250 ms scroll from the current position, cut to an int, to the target row.
        scroller.startScroll(0, (int) position, 0, target - (int) position, 250);
        ViewCompat.postOnAnimation(this, mover);
    }

    private void settle() {
        int index = getSelectedItem();
        // After a fling ends between rows this starts a snap. When the snap ends, settle runs
        // again with position exact, so the listener hears about each rest once.
        if (position != index * itemHeight) {
            scrollTo(index);
        } else if (listener != null && !items.isEmpty()) {
            listener.onItemSelected(index);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        if (tracker == null) {
            tracker = VelocityTracker.obtain();
        }
        tracker.addMovement(event);
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stop();
                downY = lastY = y;
                dragged = false;
                if (getParent() != null) {
                    // Keeps parent scroll containers from taking over vertical drags.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Motion within the touch slop stays a tap. lastY still follows the finger, so the
                // slop distance is not added on the first drag step.
                if (!dragged && Math.abs(y - downY) > touchSlop) {
                    dragged = true;
                }
                if (dragged) {
                    // Moving the finger up raises position, i.e. later rows move into the middle;
                    // it is bounded by the first and last rows.
                    position = Math.max(0, Math.min(position + lastY - y, (items.size() - 1) * itemHeight));
                    invalidate();
                }
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (dragged) {
                    tracker.computeCurrentVelocity(1000);
                    int velocity = (int) tracker.getYVelocity();
                    if (Math.abs(velocity) > minFling) {
                        // The velocity is negated because position grows as the content moves up.
                        // The fling is bounded to the row range, but it can stop between rows, and
                        // the mover's settle() then snaps it.
                        scroller.fling(0, (int) position, 0, -velocity, 0, 0, 0, (items.size() - 1) * itemHeight);
                        ViewCompat.postOnAnimation(this, mover);
                    } else {
                        settle();
                    }
                } else {
                    // A tap is measured in rows from the centre. For example, height 200, rows of
                    // 40 and a tap at y 175 give round(1.875) = 2, so it scrolls two rows on. A
                    // tap on the middle row gives 0 and does nothing.
                    int row = Math.round((y - getHeight() / 2f) / itemHeight);
                    if (row != 0) {
                        scrollTo(getSelectedItem() + row);
                    }
                }
                tracker.recycle();
                tracker = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture snaps to the nearest row, as a slow release does.
                settle();
                tracker.recycle();
                tracker = null;
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        for (int i = 0; i < items.size(); i++) {
            width = Math.max(width, textPaint.measureText(items.get(i)));
        }
        // Width is the longest text plus one row height on each side.
        setMeasuredDimension(resolveSize((int) width + 2 * itemHeight, widthMeasureSpec),
                resolveSize(itemHeight * ROWS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // (descent + ascent) / 2 is the text's vertical centre relative to its baseline;
        // subtracting it centres each text on its row.
        float textOffset = (textPaint.descent() + textPaint.ascent()) / 2;
        int middle = Math.round(position / itemHeight);
        // Rows drawn on each side of the middle. For example, a height of 200 with rows of 40
        // gives 5 / 2 + 1 = 3, so seven rows, including the partly visible ones at the edges.
        int half = getHeight() / itemHeight / 2 + 1;
        for (int i = middle - half; i <= middle + half; i++) {
            if (i < 0 || i >= items.size()) {
                continue;
            }
            float y = centerY + i * itemHeight - position;
            float distance = Math.abs(y - centerY) / itemHeight;
            textPaint.setColor(distance < 0.5f ? 0xFF333333 : 0xFFAAAAAA);
            // The colour changes within half a row of the centre. The alpha, set after the colour,
            // falls 0.3 per row with a floor of 0.2; for example, distance 2 gives 0.4, i.e. 102.
            textPaint.setAlpha((int) (255 * Math.max(0.2f, 1 - distance * 0.3f)));
            canvas.drawText(items.get(i), centerX, y - textOffset, textPaint);
        }
        float halfItem = itemHeight / 2f;
        // The two lines bound the middle row.
        canvas.drawLine(0, centerY - halfItem, getWidth(), centerY - halfItem, linePaint);
        canvas.drawLine(0, centerY + halfItem, getWidth(), centerY + halfItem, linePaint);
    }
}
