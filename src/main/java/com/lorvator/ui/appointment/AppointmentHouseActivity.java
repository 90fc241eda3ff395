/*
 * Screen for booking a viewing of one house. It shows the picture and community name passed in the
 * intent, launches AppointmentDateActivity to get a time, and hands submission to AppointPresenter
 * through the IAppointView methods. The presenter reads the house id and time from this activity,
 * then calls showT or success back.
 */
package com.lorvator.ui.appointment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jackist.lib.util.ToastUtil;
import com.lorvator.R;
import com.lorvator.base.ToolBarActivity;
import com.lorvator.ui.appointment.presenter.AppointPresenter;
import com.lorvator.ui.appointment.view.IAppointView;
import com.lorvator.util.GlideUtil;

public class AppointmentHouseActivity extends ToolBarActivity implements IAppointView {
    @Bind(R.id.ll_select_time)
    LinearLayout llSelectTime;
    @Bind(R.id.btn_commit)
    Button btnCommit;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.iv_pic)
    ImageView ivPic;
    @Bind(R.id.tv_community)
    TextView tvCommunity;
    private AppointPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appointment;
    }

    @Override
    protected void init() {
        toolBarBuilder.setTitle("预约看房");
        llSelectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 101; onActivityResult below does not check it and only looks for a
                // "date" extra.
                startActivityForResult(new Intent(AppointmentHouseActivity.this, AppointmentDateActivity.class), 101);
            }
        });
        String image = getIntent().getStringExtra("image");
        GlideUtil.load(this,image,ivPic);
        String title = getIntent().getStringExtra("title");
        // Without a title, the community label keeps its layout text.
        if (!TextUtils.isEmpty(title)){
            tvCommunity.setText("社区："+title);
        }
        presenter = new AppointPresenter(this);
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.request();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Data is null when AppointmentDateActivity closes without setting a result, for example
        // on back, so the shown time and the button stay as they were.
        if (data != null) {
            String date = data.getStringExtra("date");
            if (!TextUtils.isEmpty(date)) {
                tvTime.setText(date);
                btnCommit.setEnabled(true);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getHouseId() {
        // Defaults to 0 when the launching intent carries no id.
        return getIntent().getIntExtra("id",0);
    }

    @Override
    public void showT(String info) {
        ToastUtil.showCenter(this, info);
    }

    @Override
    public String getTime() {
        return tvTime.getText().toString().trim();
    }

    @Override
    public void success() {
        finish();
    }
}
