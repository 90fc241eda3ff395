/*
 * A BaseDialog with a text field, a close icon that dismisses it and a commit button whose click
 * action the caller supplies. getInput returns the field's text with surrounding whitespace
 * trimmed.
 */
package com.lorvator.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lorvator.R;
import com.lorvator.base.BaseDialog;

/**
 * 输入对话框
 */
public class InputDialog extends BaseDialog {
    private ImageView ivClose;
    private Button btnCommit;
    private EditText etInput;
    public InputDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentId() {
        return R.layout.dialog_input;
    }

    @Override
    protected void init() {
        ivClose = findViewById(R.id.iv_close);
        btnCommit = findViewById(R.id.btn_send);
        etInput = findViewById(R.id.et_email);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * The commit button has no dismiss of its own; the caller's listener decides whether to close
     * the dialog.
     */
    public void setBtnCommitClick(View.OnClickListener listener) {
        btnCommit.setOnClickListener(listener);
    }

    public String getInput() {
        // Trimmed, so input made only of spaces yields an empty string.
        return etInput.getText().toString().trim();
    }
}
