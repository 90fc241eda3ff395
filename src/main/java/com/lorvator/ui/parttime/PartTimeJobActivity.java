/*
 * Form screen for signing up as a part-time salesperson. It collects ID number, name and phone,
 * requires the agreement checkbox, and hands submission to PartPresenter through the IPartView
 * methods here. The commit button stays disabled until all three fields hold non-blank text and
 * the box is checked, and it is re-checked on every edit and toggle. When the keyboard opens, the
 * form scrolls toward its lower fields, and success moves on to a confirmation screen.
 */
package com.lorvator.ui.parttime;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.jackist.lib.util.ToastUtil;
import com.lorvator.R;
import com.lorvator.base.ToolBarActivity;
import com.lorvator.ui.parttime.presenter.PartPresenter;
import com.lorvator.ui.parttime.view.IPartView;
import com.lorvator.ui.webview.WebViewActivity;
import com.lorvator.widget.KeyboardLayout;

public class PartTimeJobActivity extends ToolBarActivity implements IPartView{

    @Bind(R.id.et_id_num)
    EditText etIdNum;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.cb_agreement)
    CheckBox cbAgreement;
    @Bind(R.id.tv_check_agreement)
    TextView tvCheckAgreement;
    @Bind(R.id.tv_agreement)
    TextView tvAgreement;
    @Bind(R.id.btn_commit)
    Button btnCommit;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.keyboardlayout)
    KeyboardLayout keyboardlayout;
    @Bind(R.id.et_tel)
    EditText etTel;

    private PartPresenter partPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_part_time_job;
    }

    @Override
    protected void init() {
        toolBarBuilder.setTitle("兼职销售");
        // The watcher field is already assigned here, since field initializers run when the
        // activity is constructed, before init.
        addLayoutListener();
        partPresenter = new PartPresenter(this);

        etIdNum.addTextChangedListener(watcher);
        etName.addTextChangedListener(watcher);
        etTel.addTextChangedListener(watcher);

        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                partPresenter.commit();
            }
        });

        tvCheckAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the label toggles the box; setChecked also fires the checked-change
                // listener when the state flips, so the button state is refreshed there as well.
                cbAgreement.setChecked(!cbAgreement.isChecked());
                setBtnEnable();
            }
        });

        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setBtnEnable();
            }
        });

        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PartTimeJobActivity.this, WebViewActivity.class);
                // The agreement page address is passed to WebViewActivity under the url extra.
                intent.putExtra("url", "https://www.house-portal.example/agreement.html?type=app");
                startActivity(intent);
            }
        });
    }

    public void addLayoutListener() {
        keyboardlayout.setKeyboardListener(new KeyboardLayout.KeyboardLayoutListener(){

            @Override
            public void onKeyboardStateChanged(boolean isActive, int keyboardHeight) {
                // Only the keyboard opening scrolls; closing it leaves the scroll position as is.
                if(isActive){
                    scrollToBottom();
                }
            }
        });
    }

    private void scrollToBottom(){
        // Posted with a short delay, so the scroll runs on a later pass of the message queue
        // rather than inside the keyboard callback.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int off = scrollView.getBottom();
                int fieldHeight = etTel.getHeight();
                // When the phone field has focus, back off six field heights from the bottom. For
                // example, a bottom of 1800 and a field height of 120 give a target of 1800 - 720
                // = 1080. Otherwise it scrolls to the view's bottom edge.
                off -= etTel.isFocused() ? fieldHeight * 6 : 0;
                scrollView.smoothScrollTo(0, off);
            }
        }, 10);
    }

    /**
     * Only afterTextChanged acts, re-evaluating the button after each edit in any of the three
     * fields.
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
            setBtnEnable();
        }
    };

    private void setBtnEnable() {
        // Inputs are trimmed, so a field holding only spaces counts as empty and keeps the button
        // disabled.
        btnCommit.setEnabled(getIdInput().length() > 0
                && getNameInput().length() > 0
                && getTel().length() > 0
                && cbAgreement.isChecked());
    }

    @Override
    public String getIdInput() {
        return etIdNum.getText().toString().trim();
    }

    @Override
    public String getNameInput() {
        return etName.getText().toString().trim();
    }

    @Override
    public String getTel() {
        return etTel.getText().toString().trim();
    }

    @Override
    public void showT(String msg) {
        ToastUtil.showCenter(this, msg);
    }

    @Override
    public void success() {
        // finish removes the form, so going back from the success screen does not return to it.
        startActivity(new Intent(this, SignSuccessActivity.class));
        finish();
    }
}
