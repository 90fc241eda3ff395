/*
 * Collects a phone number and an SMS code for a password reset and hands the actions to
 * ForgetPresenter. Tapping the code text asks the presenter to check the number, and the next
 * button asks it to commit. The presenter calls back through IForgetView to run the countdown,
 * show or hide the loading dialog and show toasts, and nextStep opens ResetPwdActivity with the
 * SMS id, number and code. The next button is enabled only while both fields hold text, and the
 * form scrolls to the bottom whenever the keyboard opens.
 */
package com.lorvator.ui.resetpwd;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.jackist.lib.util.ToastUtil;
import com.lorvator.R;
import com.lorvator.base.ToolBarActivity;
import com.lorvator.ui.resetpwd.presenter.ForgetPresenter;
import com.lorvator.ui.resetpwd.view.IForgetView;
import com.lorvator.util.ResUtil;
import com.lorvator.widget.KeyboardLayout;
import com.lorvator.widget.LoadingDialog;

public class ForgetPwdActivity extends ToolBarActivity implements IForgetView {

    @Bind(R.id.et_tel)
    EditText etTel;
    @Bind(R.id.et_verify_code)
    EditText etVerifyCode;
    @Bind(R.id.tv_verify_code)
    TextView tvVerifyCode;
    @Bind(R.id.btn_next_step)
    Button btnNextStep;
    @Bind(R.id.ll_parent)
    LinearLayout llParent;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.keyboardlayout)
    KeyboardLayout keyboardlayout;


    private LoadingDialog dialog;
    private ForgetPresenter presenter;
    /**
     * One watcher serves both inputs, so a change to either field rechecks the pair.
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
            // Both inputs are trimmed first, so a field holding only spaces keeps the button
            // disabled.
            btnNextStep.setEnabled(getCodeInput().length() > 0 && getTelInput().length() > 0);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void init() {
        line.setBackgroundColor(ResUtil.getColor(R.color.white));
        addLayoutListener();
        // The presenter and dialog are created before any listener is set, since the click
        // handlers and view callbacks use them.
        presenter = new ForgetPresenter(this);
        dialog = new LoadingDialog(this);
        etVerifyCode.addTextChangedListener(watcher);
        etTel.addTextChangedListener(watcher);
        tvVerifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.checkTel();
            }
        });
        btnNextStep.setOnClickListener(new View.OnClickListener() {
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
     * The scroll runs 10 ms later through the view's message queue instead of inside the keyboard
     * callback, and it targets the scroll view's own bottom coordinate.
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
    public void showT(String text) {
        ToastUtil.showCenter(this, text);
    }

    @Override
    public String getCodeInput() {
        return etVerifyCode.getText().toString().trim();
    }

    @Override
    public void timer(int time) {
        // A positive time disables the code text and shows the countdown, so 42 gives 重新获取 42s in
        // the grey font. Zero or below re-enables it with the 获取验证码 label and the main color.
        if (time > 0) {
            tvVerifyCode.setEnabled(false);
            tvVerifyCode.setText("重新获取 " + time + "s");
            tvVerifyCode.setTextColor(ResUtil.getColor(R.color.font_aaa));
        } else {
            tvVerifyCode.setEnabled(true);
            tvVerifyCode.setText("获取验证码");
            tvVerifyCode.setTextColor(ResUtil.getColor(R.color.main_color));
        }
    }

    @Override
    public String getTelInput() {
        return etTel.getText().toString().trim();
    }

    /**
     * Only toggles whether the code text is clickable; its label and color stay as timer last set
     * them.
     */
    @Override
    public void setTimerEnable(boolean enable) {
        tvVerifyCode.setEnabled(enable);
    }

    @Override
    public void showLoading() {
        dialog.show();
    }

    @Override
    public void hideLoading() {
        dialog.dismiss();
    }

    /**
     * The extra keys smsId, tel and smsCode are the ones ResetPwdActivity reads back. finish
     * removes this screen, so leaving the reset screen does not return here.
     */
    @Override
    public void nextStep(int smsId, String tel, String code) {
        Intent intent = new Intent(this, ResetPwdActivity.class);
        intent.putExtra("smsId", smsId);
        intent.putExtra("tel", tel);
        intent.putExtra("smsCode", code);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stopped when the screen goes away, not on stop: the user leaves to read the SMS.
        presenter.stopTimer();
        super.onDestroy();
    }
}
