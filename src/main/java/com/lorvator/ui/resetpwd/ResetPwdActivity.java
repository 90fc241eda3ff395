/*
 * Collects a new password and its repeat and passes commit to ResetPresenter. The SMS id, phone
 * number and code come from the extras that ForgetPwdActivity.nextStep sets, and the IResetView
 * getters read them on demand. finishAct closes the screen. The commit button is enabled only
 * while both fields hold text, and the form scrolls to the bottom when the keyboard opens.
 */
package com.lorvator.ui.resetpwd;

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
import com.lorvator.ui.resetpwd.presenter.ResetPresenter;
import com.lorvator.ui.resetpwd.view.IResetView;
import com.lorvator.util.ResUtil;
import com.lorvator.widget.KeyboardLayout;

public class ResetPwdActivity extends ToolBarActivity implements IResetView {

    @Bind(R.id.et_new)
    EditText etNew;
    @Bind(R.id.et_again)
    EditText etAgain;
    @Bind(R.id.btn_reset_commit)
    Button btnResetCommit;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.keyboardlayout)
    KeyboardLayout keyboardlayout;

    private ResetPresenter presenter;
    private TextWatcher watcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both inputs are trimmed, so spaces alone keep the button disabled. Whether the two
            // passwords match is not checked here.
            btnResetCommit.setEnabled(getAgainInput().length()>0&&getNewInput().length()>0);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void init() {
        line.setBackgroundColor(ResUtil.getColor(R.color.white));
        addLayoutListener();
        presenter=new ResetPresenter(this);
        etAgain.addTextChangedListener(watcher);
        etNew.addTextChangedListener(watcher);
        btnResetCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               presenter.commit();
            }
        });
    }
    public void addLayoutListener() {
        keyboardlayout.setKeyboardListener(new KeyboardLayout.KeyboardLayoutListener() {
            @Override
            public void onKeyboardStateChanged(boolean show, int height) {
                if (show) {
                    scrollToBottom();
                }
            }
        });
    }

    /**
     * Runs 10 ms later through the view's message queue, then scrolls to the scroll view's own
     * bottom coordinate.
     */
    private void scrollToBottom() {
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, scrollView.getBottom());
            }
        }, 10);
    }

    @Override
    public String getNewInput() {
        return etNew.getText().toString().trim();
    }

    @Override
    public String getAgainInput() {
        return etAgain.getText().toString().trim();
    }

    @Override
    public int getSmsId() {
        // Falls back to 0 if the smsId extra is missing.
        return getIntent().getIntExtra("smsId",0);
    }

    @Override
    public String getTel() {
        // getStringExtra gives null when the extra is missing, and the same holds for getCode
        // below.
        return getIntent().getStringExtra("tel");
    }

    @Override
    public String getCode() {
        return getIntent().getStringExtra("smsCode");
    }

    @Override
    public void showT(String text) {
        ToastUtil.showCenter(this,text);
    }

    @Override
    public void finishAct() {
        finish();
    }
}
