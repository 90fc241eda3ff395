/*
 * Shows a fixed confirmation screen after a submission, reusing the sign-success layout and
 * setting the toolbar title and both texts.
 */
package com.lorvator.ui.sellhouse;

import android.widget.TextView;

import butterknife.Bind;

import com.lorvator.R;
import com.lorvator.base.ToolBarActivity;

public class PublishSuccessActivity extends ToolBarActivity {

    @Bind(R.id.tv_second_title)
    TextView tvTitle;
    @Bind(R.id.tv_content)
    TextView tvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_success;
    }

    @Override
    protected void init() {
        toolBarBuilder.setTitle("发布成功");
        tvTitle.setText("发布成功");
        // The message says the submission will be published once the back end has reviewed it.
        tvContent.setText("感谢您的提交！后台审核无误后予以发布！");
    }
}
