/*
 * Shows a three-field recommendation form and submits it through RemPresenter, which reads the
 * inputs back through the IRemView getters and calls finishAct on success. One TextWatcher shared
 * by all three fields keeps the commit button enabled only while each trimmed field holds text.
 * When the keyboard opens, KeyboardLayout's listener scrolls the form by an amount chosen from
 * which field has focus.
 */
package com.lorvator.ui.recommend;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.Bind;

import com.jackist.lib.util.ToastUtil;
import com.lorvator.R;
import com.lorvator.base.ToolBarActivity;
import com.lorvator.ui.recommend.presenter.RemPresenter;
import com.lorvator.ui.recommend.view.IRemView;
import com.lorvator.widget.KeyboardLayout;

/**
 * 推荐房源（二手房推荐）
 */

public class RecommendHouseActivity extends ToolBarActivity implements IRemView {
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_tel)
    EditText etTel;
    @Bind(R.id.et_from)
    EditText etFrom;
    @Bind(R.id.btn_commit)
    Button btnCommit;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.keyboardlayout)
    KeyboardLayout keyboardlayout;
    private RemPresenter presenter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_house;
    }

    @Override
    protected void init() {
        toolBarBuilder.setTitle("推荐房源");
        addLayoutListener();
        presenter=new RemPresenter(this);
        etFrom.addTextChangedListener(watcher);
        etName.addTextChangedListener(watcher);
        etTel.addTextChangedListener(watcher);
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter reads the fields at click time, so the submitted values are
                // whatever is typed when the button is pressed.
                presenter.request();
            }
        });
    }

    public void addLayoutListener() {
        keyboardlayout.setKeyboardListener(new KeyboardLayout.KeyboardLayoutListener() {
            @Override
            public void onKeyboardStateChanged(boolean isActive, int keyboardHeight) {
                // Only the keyboard opening triggers a scroll. Closing it leaves the scroll
                // position unchanged.
                if (isActive) {
                    scrollToBottom();
                }
            }
        });

    }
    /**
     * Scrolls to the ScrollView's bottom minus a focus-based offset. For example, with bottom 1200
     * and a phone field 100 high, focus in the name field gives 1000, in the source field 1200,
     * and otherwise (the phone field) 1100.
     */
    private void scrollToBottom() {
        // Posted 10 ms later instead of run inline, so the measurements are taken on a later pass
        // of the message loop than the keyboard callback.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int off = scrollView.getBottom();
                int height = etTel.getHeight();
                if (etName.isFocused()){
                    height*=2;
                } else if (etFrom.isFocused()){
                    height=0;
                }
                scrollView.smoothScrollTo(0, off-height);
            }
        }, 10);
    }
    /**
     * A field initializer, so the watcher already exists when init registers it on the three
     * fields.
     */
    private TextWatcher watcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trimming makes whitespace-only input count as empty. This runs only on edits, so
            // until the first keystroke the button keeps the state the layout gives it.
            btnCommit.setEnabled(getContent().length()>0&&getTelInput().length()>0&&getNameInput().length()>0);
        }
    };
    @Override
    public void showT(String string) {
        ToastUtil.showCenter(this, string);
    }

    @Override
    public String getNameInput() {
        return etName.getText().toString().trim();
    }

    @Override
    public String getTelInput() {
        return etTel.getText().toString().trim();
    }

    @Override
    public String getContent() {
        return etFrom.getText().toString().trim();
    }

    @Override
    public void finishAct() {
        finish();
    }
}
