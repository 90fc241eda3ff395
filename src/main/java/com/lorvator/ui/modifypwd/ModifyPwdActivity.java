/*
 * Password-change screen. One shared watcher enables commit only when the old, new and repeated
 * passwords are all non-empty after trimming, and commit hands off to PwdPresenter. A keyboard
 * listener scrolls the form toward its bottom when the soft keyboard opens. It also supplies the
 * view methods getOldPwd, getFirstPwd, getAgainPwd, showT and changeOk, the last of which closes
 * the screen.
 */
package com.lorvator.ui.modifypwd;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Bind;

import com.jackist.lib.util.ToastUtil;
import com.lorvator.R;
import com.lorvator.base.ToolBarActivity;
import com.lorvator.ui.modifypwd.presenter.PwdPresenter;
import com.lorvator.ui.modifypwd.view.IPwdView;
import com.lorvator.widget.KeyboardLayout;

/**
 * 修改密码界面
 */
public class ModifyPwdActivity extends ToolBarActivity implements IPwdView {


    @Bind(R.id.et_old_pwd)
    EditText etOldPwd;
    @Bind(R.id.et_new_pwd)
    EditText etNewPwd;
    @Bind(R.id.et_again_pwd)
    EditText etAgainPwd;
    @Bind(R.id.btn_commit)
    Button btnCommit;
    @Bind(R.id.ll_parent)
    LinearLayout llParent;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.keyboardlayout)
    KeyboardLayout keyboardlayout;


    private PwdPresenter pwdPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void init() {
        toolBarBuilder.setTitle("修改密码");
        // Registered before any input, so the first keyboard appearance already triggers the
        // scroll.
        addLayoutListener();
        // One watcher serves all three fields because its check re-reads every field, whichever
        // one changed.
        etAgainPwd.addTextChangedListener(watcher);
        etNewPwd.addTextChangedListener(watcher);
        etOldPwd.addTextChangedListener(watcher);


        pwdPresenter = new PwdPresenter(this);
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwdPresenter.commit();
            }
        });
    }

    public void addLayoutListener() {
        keyboardlayout.setKeyboardListener(new KeyboardLayout.KeyboardLayoutListener() {

            @Override
            public void onKeyboardStateChanged(boolean show, int keyboardHeight) {
                // Only the show event acts; hiding the keyboard leaves the scroll position as it
                // is.
                if (show) {
                    scrollToBottom();
                }
            }
        });
    }

    private void scrollToBottom() {
        // Defers the scroll by 10 ms to a later pass of the message loop, after the keyboard event
        // has been handled.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Uses the scroll view's own bottom edge as the target y offset; smoothScrollTo
                // clamps to the largest valid scroll, so a large value lands at the end of the
                // content.
                scrollView.smoothScrollTo(0, scrollView.getBottom());
            }
        }, 10);
    }

    @Override
    public String getOldPwd() {
        // All three getters trim, so a field holding only spaces counts as empty in the enable
        // check.
        return etOldPwd.getText().toString().trim();
    }

    @Override
    public String getFirstPwd() {
        return etNewPwd.getText().toString().trim();
    }

    @Override
    public String getAgainPwd() {
        return etAgainPwd.getText().toString().trim();
    }

    @Override
    public void showT(String content) {
        ToastUtil.showCenter(this,content);
    }

    @Override
    public void changeOk() {
        // Success simply closes the screen; no result is passed back.
        finish();
    }

    /**
     * A field initializer, so it exists before init attaches it to the three fields.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Example: old and new filled but the repeat field empty gives false, so the button
            // stays disabled until all three have text.
            btnCommit.setEnabled(getAgainPwd().length() > 0 && getFirstPwd().length()>0 && getOldPwd().length()>0);
        }
    };


}
