/*
 * Dialog with two action buttons and a close icon. init() binds the three views from dialog_button
 * and makes the close icon dismiss the dialog. The two button setters attach caller listeners
 * directly, so those buttons do not dismiss unless the listener does. No gravity or animation
 * style is set here, unlike in the bottom dialogs.
 */
package com.lorvator.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lorvator.R;
import com.lorvator.base.BaseDialog;

public class ButtonDialog extends BaseDialog{

    private Button btnTimer;
    private Button btnAsk;
    private ImageView ivClose;


    public ButtonDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentId() {
        return R.layout.dialog_button;
    }

    @Override
    protected void init() {

        ivClose = findViewById(R.id.iv_close);
        btnTimer = findViewById(R.id.btn_time);
        btnAsk = findViewById(R.id.btn_ask);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setTopBtnClick(View.OnClickListener listener){
        btnTimer.setOnClickListener(listener);
    }

    public void setBottomClick(View.OnClickListener listener){
        btnAsk.setOnClickListener(listener);
    }



}
