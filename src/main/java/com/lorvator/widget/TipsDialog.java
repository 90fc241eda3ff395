/*
 * A BaseDialog shows a fixed tips layout that closes when its acknowledge button is tapped.
 */
package com.lorvator.widget;

import android.content.Context;
import android.view.View;

import com.lorvator.R;
import com.lorvator.base.BaseDialog;

/**
 * 提示对话框
 */
public class TipsDialog extends BaseDialog {
    public TipsDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentId() {
        return R.layout.dialog_tips;
    }

    @Override
    protected void init() {
        // The acknowledge button is the only control and just dismisses the dialog.
        findViewById(R.id.tv_understood).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
