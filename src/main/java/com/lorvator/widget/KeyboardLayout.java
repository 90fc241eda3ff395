package com.lorvator.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * FrameLayout that reports when the soft keyboard opens or closes. It compares the window's
 * visible frame with the screen height, so the activity should use adjustResize.
 */
public class KeyboardLayout extends FrameLayout {

    public interface KeyboardLayoutListener {
        void onKeyboardStateChanged(boolean isActive, int keyboardHeight);
    }

    /** The same listener under the name BindTelActivity uses. */
    public interface KeyboardListener extends KeyboardLayoutListener {
    }

    private KeyboardLayoutListener listener;
    private boolean active;
    private final Rect frame = new Rect();

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            getWindowVisibleDisplayFrame(frame);
            int screenHeight = getRootView().getHeight();
            int keyboardHeight = screenHeight - frame.bottom;
            // A gap under a quarter of the screen is a navigation bar, not a keyboard.
            boolean nowActive = screenHeight > 0 && keyboardHeight > screenHeight / 4;
            if (nowActive != active) {
                active = nowActive;
                if (listener != null) {
                    listener.onKeyboardStateChanged(active, active ? keyboardHeight : 0);
                }
            }
        }
    };

    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }

    public void setKeyboardListener(KeyboardLayoutListener listener) {
        this.listener = listener;
    }
}
