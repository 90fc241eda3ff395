/*
 * Phone verification screen whose views are bound by VerifyTelActivity$$ViewBinder. init recolours
 * the inherited line and starts a scroll to the bottom each time the keyboard opens. It also lets
 * the agreement label toggle the checkbox.
 */
package com.lorvator.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.lorvator.R;
import com.lorvator.base.ToolBarActivity;
import com.lorvator.util.ResUtil;
import com.lorvator.widget.KeyboardLayout;

public class VerifyTelActivity extends ToolBarActivity {
    @Bind(R.id.et_tel) EditText etTel;
    @Bind(R.id.et_verify_code) EditText etVerifyCode;
    @Bind(R.id.tv_verify_code) TextView tvVerifyCode;
    @Bind(R.id.cb_agreement) CheckBox cbAgreement;
    @Bind(R.id.tv_check_agreement) TextView tvCheckAgreement;
    @Bind(R.id.tv_register_agreement) TextView tvRegisterAgreement;
    @Bind(R.id.btn_register_commit) Button btnRegisterCommit;
    @Bind(R.id.ll_parent) LinearLayout llParent;
    @Bind(R.id.scrollView) ScrollView scrollView;
    @Bind(R.id.keyboardlayout) KeyboardLayout keyboardlayout;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_tel;
    }

    @Override
    protected void init() {
        // line is inherited from ToolBarActivity and set to the white colour resource.
        line.setBackgroundColor(ResUtil.getColor(R.color.white));
        addLayoutListener();
        // The label inverts the checkbox's checked state, as tapping the checkbox itself does.
        tvCheckAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cbAgreement.setChecked(!cbAgreement.isChecked());
            }
        });
    }

    public void addLayoutListener() {
        keyboardlayout.setKeyboardListener(new KeyboardLayout.KeyboardLayoutListener() {
            @Override
            public void onKeyboardStateChanged(boolean isActive, int keyboardHeight) {

                // Only an opening keyboard triggers the scroll; keyboardHeight is unused.
                if (isActive) {
                    scrollToBottom();
                }
            }
        });
    }



    /**
     * 滚动到底部
     */
    private void scrollToBottom() {
        // Waits 100 ms before scrolling, longer than the 10 ms LoginActivity uses.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // getBottom is passed as the scroll target; ScrollView clamps any target past the
                // end to its last position.
                scrollView.smoothScrollTo(0, scrollView.getBottom());
            }
        }, 100);
    }
}
