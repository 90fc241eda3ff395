/*
 * A BaseDialog shows a loading layout whose optional message line appears only when non-empty text
 * is set. The window behind is not dimmed.
 */
package com.lorvator.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorvator.R;
import com.lorvator.base.BaseDialog;

/**
 * 正在加载的对话框（可设置是否显示文字信息）
 */
public class LoadingDialog extends BaseDialog {
    private TextView loadingText;

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentId() {
        return R.layout.dialog_loading_layout;
    }

    @Override
    protected void init() {
        loadingText = findViewById(R.id.tv_loading_info);
        // Dim amount 0 leaves the content behind the dialog undarkened.
        getWindow().setDimAmount(0f);
    }
    /**
     * 设置显示信息
     */
    public LoadingDialog setMessage(String msg) {
        // Null or empty text clears and hides the message line; any other text shows it. Returns
        // this so calls can be chained.
        if (!TextUtils.isEmpty(msg)) {
            loadingText.setText(msg);
            setLoadingTextVisibility(true);
        } else {
            loadingText.setText("");
            setLoadingTextVisibility(false);
        }
        return this;
    }

    public LoadingDialog setMessage(int id) {
        // Resolves the string resource, then follows the same empty/non-empty rule as the String
        // overload.
        String msg = getContext().getResources().getString(id);
        return setMessage(msg);
    }

    public void setLoadingTextVisibility(boolean isVisible) {
        loadingText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
