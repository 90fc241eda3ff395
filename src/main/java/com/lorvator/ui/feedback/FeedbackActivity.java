/*
 * Feedback screen that titles its toolbar and adds a right-side send text. A tap on that text asks
 * FeedbackPresenter to validate and submit the trimmed input. The presenter reports back through
 * showT and closes the screen through finishAct.
 */
package com.lorvator.ui.feedback;

import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.jackist.lib.util.ToastUtil;
import com.lorvator.R;
import com.lorvator.base.ToolBarActivity;
import com.lorvator.ui.feedback.presenter.FeedbackPresenter;
import com.lorvator.ui.feedback.view.IFeedbackView;

public class FeedbackActivity extends ToolBarActivity implements IFeedbackView{

    @Bind(R.id.et_content)
    EditText etContent;

    FeedbackPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init() {
        toolBarBuilder.setTitle("意见反馈");
        toolBarBuilder.setRightTextColorRes(R.color.main_color);
        toolBarBuilder.setRightText("发送");
        // Created before the listener is registered, because the listener reads this field each
        // time the send text is tapped.
        presenter = new FeedbackPresenter(this);

        toolBarBuilder.setRightLayoutClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.requestData();
            }
        });
    }

    @Override
    public void showT(String s) {
        ToastUtil.showCenter(this,s);
    }

    @Override
    public String getContent() {
        // Trimmed so whitespace-only input reaches the presenter as empty and fails its check.
        return etContent.getText().toString().trim();
    }

    @Override
    public void finishAct() {
        finish();
    }
}
