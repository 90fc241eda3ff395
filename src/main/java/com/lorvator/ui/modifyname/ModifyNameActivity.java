/*
 * Screen for editing the user's nickname. It keeps the commit button enabled only while the
 * trimmed input is non-empty, and hands the submit to NamePresenter. The presenter reads the name
 * back through getNameInput and replies through showT and finishAct.
 */
package com.lorvator.ui.modifyname;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.jackist.lib.util.ToastUtil;
import com.lorvator.R;
import com.lorvator.base.ToolBarActivity;
import com.lorvator.ui.modifyname.presenter.NamePresenter;
import com.lorvator.ui.modifyname.view.INameView;

/**
 * 修改名称界面
 */
public class ModifyNameActivity extends ToolBarActivity implements INameView {


    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.btn_commit)
    Button btnCommit;
    private NamePresenter presenter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_name;
    }

    @Override
    protected void init() {
        toolBarBuilder.setTitle("修改昵称");
        // Created before the click listener below is attached, since that listener calls it.
        presenter = new NamePresenter(this);
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, and getNameInput trims, so input made only of spaces
                // keeps the button disabled.
                btnCommit.setEnabled(getNameInput().length() > 0);
            }
        });

        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.request();
            }
        });

    }


    @Override
    public String getNameInput() {
        // Trimmed so leading and trailing spaces never reach the request; for example "  ab " is
        // sent as "ab".
        return etName.getText().toString().trim();
    }

    @Override
    public void showT(String str) {
        ToastUtil.showCenter(this,str);
    }

    @Override
    public void finishAct() {
        finish();
    }
}
