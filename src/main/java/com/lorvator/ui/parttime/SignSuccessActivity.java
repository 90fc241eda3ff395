/*
 * Static confirmation screen shown after a successful sign-up; it only sets its layout and toolbar
 * title.
 */
package com.lorvator.ui.parttime;

import com.lorvator.R;
import com.lorvator.base.ToolBarActivity;

public class SignSuccessActivity extends ToolBarActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_success;
    }

    @Override
    protected void init() {
        toolBarBuilder.setTitle("签约成功");
    }
}
