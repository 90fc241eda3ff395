/*
 * Runs the bind-phone screen, where the user types a phone number, a verification code and a
 * password and ticks an agreement box, while code-sending and commit clicks go to
 * BindTelPresenter. The commit button is enabled only when all three trimmed inputs are non-empty
 * and the box is checked, and that state is recomputed on every edit and every checkbox change.
 * The activity exposes the inputs through its BindTelView getters and implements the callbacks
 * showCountdown, showLoading, hideLoading, showToast and gotoMain. init creates the presenter and
 * loading dialog before registering the listeners that call them, and onDestroy releases the
 * presenter.
 */
package com.lorvator.ui.login;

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
import com.lorvator.application.AppManager;
import com.lorvator.base.ToolBarActivity;
import com.lorvator.ui.login.presenter.BindTelPresenter;
import com.lorvator.ui.login.view.BindTelView;
import com.lorvator.ui.main.MainActivity;
import com.lorvator.ui.webview.WebViewActivity;
import com.lorvator.util.ResUtil;
import com.lorvator.widget.KeyboardLayout;
import com.lorvator.widget.LoadingDialog;

public class BindTelActivity extends ToolBarActivity implements BindTelView {

    @Bind(R.id.et_tel)
    EditText etTel;
    @Bind(R.id.et_verify_code)
    EditText etVerifyCode;
    @Bind(R.id.tv_verify_code)
    TextView tvVerifyCode;
    @Bind(R.id.cb_agreement)
    CheckBox cbAgreement;
    @Bind(R.id.tv_check_agreement)
    TextView tvCheckAgreement;
    @Bind(R.id.tv_agreement)
    TextView tvAgreement;
    @Bind(R.id.btn_commit)
    Button btnCommit;
    @Bind(R.id.ll_parent)
    LinearLayout llParent;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.keyboardlayout)
    KeyboardLayout keyboardlayout;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.iv_pwd_see)
    ImageView ivPwdSee;
    private LoadingDialog loadingDialog;
    private BindTelPresenter presenter;
    /**
     * One watcher is shared by the three input fields, so an edit in any of them runs the same
     * enable check as the checkbox listener.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            btnCommit.setEnabled(isInputValid() && cbAgreement.isChecked());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };

    /**
     * Uses the trimmed getters, so input of only spaces counts as empty: etTel holding two spaces
     * gives "" of length 0, and the result is false.
     */
    private boolean isInputValid() {
        return getVerifyCode().length() > 0 && getTel().length() > 0 && getPassword().length() > 0;
    }

    /**
     * Posts the scroll with a 10 ms delay instead of running it at once, so it runs on a later
     * pass of the UI thread; the target y is the ScrollView's own bottom edge.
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
    public void showToast(String message) {
        ToastUtil.showCenter(this, message);
    }

    @Override
    public void showCountdown(int time) {
        // A positive time disables and greys the label and shows the seconds left, e.g. 5 gives
        // "重新获取 5s"; zero or below re-enables it and restores the main-colour prompt text.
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
    public void setVerifyCodeEnabled(boolean isEnable) {
        // Changes only the enabled state; the label text and colour set by showCountdown stay as
        // they are.
        tvVerifyCode.setEnabled(isEnable);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_tel;
    }

    @Override
    protected void init() {
        rootView.setBackgroundColor(ResUtil.getColor(R.color.white));
        // The keyboard listener comes first, then the presenter and dialog, which must exist
        // before the click listeners below can reach presenter.sendVerifyCode or presenter.commit.
        initKeyboard();
        presenter = new BindTelPresenter(this);
        loadingDialog = new LoadingDialog(this);
        tvCheckAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling the box here fires the checked-change listener below, so tapping this
                // label also updates the commit button.
                cbAgreement.setChecked(!cbAgreement.isChecked());
            }
        });
        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                btnCommit.setEnabled(isInputValid() && cbAgreement.isChecked());
            }
        });
        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens WebViewActivity, passing the page address under the "url" extra key.
                Intent intent = new Intent(BindTelActivity.this, WebViewActivity.class);
                intent.putExtra("url", "https://www.app.example/private.html?type=app");
                startActivity(intent);
            }
        });
        tvVerifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.sendVerifyCode();
            }
        });
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.commit();
            }
        });
        ivPwdSee.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The selected flag means the password is masked: from the unselected start, one
                // tap masks the text and sets selected with the hide icon, and the next tap shows
                // plain text and clears it with the show icon.
                boolean selected = ivPwdSee.isSelected();
                if (selected) {
                    etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                ivPwdSee.setSelected(!selected);
                ivPwdSee.setImageResource(!selected ? R.drawable.icon_login_hide : R.drawable.icon_login_show);
                // Changing the input type can move the cursor, so it is put back at the end of the
                // trimmed password.
                etPwd.setSelection(getPassword().length());

            }
        });
        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BindTelActivity.this, WebViewActivity.class);
                intent.putExtra("url", "https://www.app.example/private.html?type=app");
                startActivity(intent);
            }
        });
        etTel.addTextChangedListener(textWatcher);
        etVerifyCode.addTextChangedListener(textWatcher);
        etPwd.addTextChangedListener(textWatcher);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter before calling through to the superclass teardown.
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    protected void initBarLeft() {
        toolBarBuilder.setLeftIconVisibility(View.VISIBLE);
        // The title-bar left button closes this screen, as back does.
        toolBarBuilder.setLeftLayoutClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void initKeyboard() {
        keyboardlayout.setKeyboardListener(new KeyboardLayout.KeyboardLayoutListener() {
            @Override
            public void onKeyboardStateChanged(boolean show, int keyboardHeight) {
                // Only the keyboard opening scrolls the form; closing it, and the keyboard height,
                // are ignored.
                if (show) {
                    scrollToBottom();
                }
            }
        });
    }

    @Override
    public String getTel() {
        // All three getters trim surrounding spaces, so every caller sees values without leading
        // or trailing blanks.
        return etTel.getText().toString().trim();
    }

    @Override
    public String getVerifyCode() {
        return etVerifyCode.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return etPwd.getText().toString().trim();
    }


    @Override
    public boolean isAgreementChecked() {
        return cbAgreement.isChecked();
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void gotoMain() {
        // Starts MainActivity, closes LoginActivity through AppManager, then finishes this screen
        // too.
        startActivity(new Intent(this, MainActivity.class));
        AppManager.getAppManager().finishActivity(LoginActivity.class);
        finish();
    }
}
