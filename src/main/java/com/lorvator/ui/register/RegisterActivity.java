/*
 * Runs the registration form: phone, SMS code and password fields, an agreement checkbox, a
 * code-request label that doubles as a countdown, and a password visibility toggle.
 * RegisterPresenter does the requests through IRegisterView. It reads the inputs through the
 * getters, shows and hides the loading dialog, and calls timer, whose argument is displayed as
 * seconds left. The commit button is enabled only when all three trimmed fields have text and the
 * agreement is checked. This is recomputed both by the shared TextWatcher and by the checkbox
 * listener, because either kind of change can flip it.
 */
package com.lorvator.ui.register;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.jackist.lib.util.ToastUtil;
import com.lorvator.R;
import com.lorvator.base.ToolBarActivity;
import com.lorvator.ui.register.presenter.RegisterPresenter;
import com.lorvator.ui.register.view.IRegisterView;
import com.lorvator.ui.webview.WebViewActivity;
import com.lorvator.util.ResUtil;
import com.lorvator.widget.KeyboardLayout;
import com.lorvator.widget.LoadingDialog;

/**
 * 注册
 */

public class RegisterActivity extends ToolBarActivity implements IRegisterView {

    @Bind(R.id.et_tel)
    EditText etTel;
    @Bind(R.id.et_verify_code)
    EditText etVerifyCode;
    @Bind(R.id.tv_verify_code)
    TextView tvVerifyCode;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.iv_pwd_see)
    ImageView ivPwdSee;
    @Bind(R.id.v_last_line)
    View vLastLine;
    @Bind(R.id.btn_register_commit)
    Button btnRegisterCommit;
    @Bind(R.id.ll_parent)
    LinearLayout llParent;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.keyboardlayout)
    KeyboardLayout keyboardlayout;
    @Bind(R.id.cb_agreement)
    CheckBox cbAgreement;
    @Bind(R.id.tv_check_agreement)
    TextView tvCheckAgreement;
    @Bind(R.id.tv_register_agreement)
    TextView tvRegisterAgreement;
    private LoadingDialog dialog;
    private RegisterPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void init() {
        line.setBackgroundColor(ResUtil.getColor(R.color.white));
        addLayoutListener();
        dialog = new LoadingDialog(this);
        etTel.addTextChangedListener(watcher);
        etPwd.addTextChangedListener(watcher);
        etVerifyCode.addTextChangedListener(watcher);
        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Uses the new checked value passed in, since text edits alone would never
                // re-evaluate the button when only the checkbox changes.
                btnRegisterCommit.setEnabled(isAllInput() && isChecked);
            }
        });
        presenter = new RegisterPresenter(this);
        tvCheckAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setChecked fires the checkbox listener above, so tapping this text also updates
                // the commit button.
                cbAgreement.setChecked(!cbAgreement.isChecked());
            }
        });
        tvVerifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.checkTel();
            }
        });
        ivPwdSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When selected, the click shows the password as plain text, clears the selection
                // and sets icon_login_show. When not selected, it masks the password, sets the
                // selection and sets icon_login_hide. The selected flag therefore alternates on
                // every click.
                boolean isSee = ivPwdSee.isSelected();
                if (isSee) {
                    etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                ivPwdSee.setSelected(!isSee);
                ivPwdSee.setImageResource(!isSee ? R.drawable.icon_login_hide : R.drawable.icon_login_show);
                // Changing the input type moves the cursor, so it is placed again. The trimmed
                // length is never past the end of the text, so setSelection stays in range.
                etPwd.setSelection(getPwdInput().length());
            }
        });
        btnRegisterCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.commitRegister();
            }
        });
        tvRegisterAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(RegisterActivity.this, WebViewActivity.class);
                intent.putExtra("url","https://www.app-host.example/private.html?type=app");
                startActivity(intent);
            }
        });
    }

    public void addLayoutListener() {
        keyboardlayout.setKeyboardListener(new KeyboardLayout.KeyboardLayoutListener() {
            @Override
            public void onKeyboardStateChanged(boolean isActive, int keyboardHeight) {
                if (isActive) {
                    scrollToBottom();
                }
            }
        });

    }

    /**
     * Unlike the recommend screen, this always scrolls to the full bottom, whichever field has
     * focus.
     */
    private void scrollToBottom() {
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, scrollView.getBottom());
            }
        }, 10);
    }


    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            btnRegisterCommit.setEnabled(isAllInput() && cbAgreement.isChecked());
        }
    };

    /**
     * Leaves out the agreement, which both enable paths AND in separately. Whitespace-only fields
     * count as empty because of the trim.
     */
    public boolean isAllInput() {
        return getTelInput().length() > 0 && getCodeInput().length() > 0
                && getPwdInput().length() > 0;
    }

    @Override
    public void showT(String string) {
        ToastUtil.showCenter(this, string);
    }

    @Override
    public String getTelInput() {
        return etTel.getText().toString().trim();
    }

    @Override
    public String getCodeInput() {
        return etVerifyCode.getText().toString().trim();
    }

    @Override
    public String getPwdInput() {
        return etPwd.getText().toString().trim();
    }

    @Override
    public void showLoading() {
        // dialog is created in init, so the presenter must not call this before init has run.
        dialog.show();
    }

    @Override
    public void hideLoading() {
        dialog.dismiss();
    }

    @Override
    public boolean isCheckAgreement() {
        return cbAgreement.isChecked();
    }

    @Override
    public void timer(int time) {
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
    public void setTimerEnable(boolean enable) {
        // Changes only whether the label is clickable, leaving its text and color as timer last
        // set them.
        tvVerifyCode.setEnabled(enable);
    }

    @Override
    public void finishAct() {
        finish();
    }

    /**
     * Halts the presenter's countdown when the screen goes away. Not on stop: the user leaves to
     * read the SMS and comes back to a running countdown.
     */
    @Override
    protected void onDestroy() {
        presenter.stopTimer();
        super.onDestroy();
    }
}
