/*
 * Form for recommending a client: name, phone and an optional remark, submitted through
 * EarnPresenter. The presenter drives the screen through the IEarnView methods here. It reads
 * input with the getters and sends back the description text, toasts and the thank-you dialog. The
 * commit button is enabled only while name and phone are both non-empty, and the commission-detail
 * link opens CommissionDetailActivity with the presenter's rate detail. When the keyboard opens,
 * the scroll view moves so the focused field stays in view.
 */
package com.lorvator.ui.earn;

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
import com.lorvator.ui.earn.presenter.EarnPresenter;
import com.lorvator.ui.earn.view.IEarnView;
import com.lorvator.ui.parttime.PartTimeJobActivity;
import com.lorvator.widget.ConfirmDialog;
import com.lorvator.widget.KeyboardLayout;

public class EarnCommissionActivity extends ToolBarActivity implements IEarnView {


    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_tel)
    EditText etTel;
    @Bind(R.id.et_remark)
    EditText etRemark;
    @Bind(R.id.btn_commit)
    Button btnCommit;
    @Bind(R.id.tv_commission_detail)
    TextView tvCommissionDetail;
    @Bind(R.id.tv_commission_explain)
    TextView tvCommissionExplain;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.ll_parent)
    LinearLayout llParent;
    @Bind(R.id.keyboardlayout)
    KeyboardLayout keyboardlayout;

    private EarnPresenter presenter;
    private ConfirmDialog dialog;

    /**
     * Shared by the name and phone fields; only afterTextChanged acts.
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
            // Uses the trimmed values, so a field of only spaces still leaves the button disabled.
            btnCommit.setEnabled(getNameInput().length() > 0 && getTelInput().length() > 0);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_earn_commission;
    }

    @Override
    protected void init() {
        // The title is the "title" extra from the launching intent.
        toolBarBuilder.setTitle(getCommunity());
        presenter = new EarnPresenter(this);
        // showDes is the callback that fills the explanation text.
        presenter.requestDes();

        dialog = new ConfirmDialog(this);
        dialog.setContentText("感谢您的推荐，请在我的客户里关注动态。");
        // The dialog is set to a single button; onRightClick finishes this activity, and
        // onLeftClick does nothing.
        dialog.setBtnNum(1);
        dialog.setOnBtnClickListener(new ConfirmDialog.OnBtnClickListner() {
            @Override
            public void onRightClick(View v) {
                EarnCommissionActivity.this.finish();
            }

            @Override
            public void onLeftClick(View v) {

            }
        });

        addLayoutListener();

        etName.addTextChangedListener(watcher);
        etTel.addTextChangedListener(watcher);

        findViewById(R.id.tv_commission_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CommissionDetailActivity needs the terms: nothing opens until get_rate has
                // answered 200.
                if (presenter.getDetailBean() == null) {
                    return;
                }
                Intent intent = new Intent(EarnCommissionActivity.this, CommissionDetailActivity.class);
                intent.putExtra("detail", presenter.getDetailBean());
                startActivity(intent);
            }
        });
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.commit();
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


    private void scrollToBottom() {
        // Posted with a 10 ms delay so it runs on a later pass of the message queue rather than
        // inside the keyboard callback.
        scrollView.postDelayed(new Runnable() {

            @Override
            public void run() {
                // The target is the scroll view's bottom minus a margin sized by the focused
                // field: two phone-field heights for name, one for phone (the default), none for
                // remark. E.g. a bottom of 1600 and a field height of 120 give 1360, 1480 or 1600.
                int off = scrollView.getBottom();
                int padding = etTel.getHeight();
                if (etName.isFocused()) {
                    padding = padding * 2;
                } else if (etRemark.isFocused()) {
                    padding = 0;
                }
                scrollView.smoothScrollTo(0, off - padding);
            }
        }, 10);

    }


    @Override
    public int getHouseId() {
        // Defaults to 0 when the launching intent carries no "id" extra.
        return getIntent().getIntExtra("id", 0);
    }

    @Override
    public void toSign() {
        // Called through IEarnView; starts PartTimeJobActivity without finishing this screen.
        startActivity(new Intent(this, PartTimeJobActivity.class));
    }

    @Override
    public void showT(String text) {
        ToastUtil.showCenter(this, text);
    }

    @Override
    public void showDes(String des) {
        tvCommissionExplain.setText(des);
    }

    @Override
    public void showDialog(boolean isShow) {
        // Shows or dismisses the single dialog built in init.
        if (isShow) {
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

    @Override
    public String getCommunity() {
        return getIntent().getStringExtra("title");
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
    public String getRemark() {
        return etRemark.getText().toString().trim();
    }

    @Override
    public void clearInput() {

    }

}
