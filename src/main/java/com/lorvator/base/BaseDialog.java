package com.lorvator.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.lorvator.R;

/**
 * The base of the app's dialogs: the content view is set and init() runs inside the constructor,
 * so subclasses can use their views as soon as super(context) returns.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.base_dialog);
        setContentView(getContentId());
        init();
    }

    protected abstract int getContentId();

    protected abstract void init();

    protected void setDialogGravity(int gravity) {
        Window window = getWindow();
        window.setGravity(gravity);
        if (gravity == Gravity.BOTTOM) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    protected void setAnimStyle(int styleRes) {
        getWindow().setWindowAnimations(styleRes);
    }
}
