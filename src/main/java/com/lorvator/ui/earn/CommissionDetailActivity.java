/*
 * Read-only page that shows commission terms passed in as a RateDetailBean under the "detail"
 * extra, with a button that simply closes it.
 */
package com.lorvator.ui.earn;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lorvator.R;
import com.lorvator.base.ToolBarActivity;
import com.lorvator.bean.RateDetailBean;

public class CommissionDetailActivity extends ToolBarActivity {

    @Bind(R.id.tv_cooperation_time)
    TextView tvCooperationTime;
    @Bind(R.id.tv_commission_explain)
    TextView tvCommissionExplain;
    @Bind(R.id.tv_balance_type)
    TextView tvBalanceType;
    @Bind(R.id.tv_other)
    TextView tvOther;
    @Bind(R.id.btn_commit)
    Button btnCommit;
    @Bind(R.id.ll_parent)
    LinearLayout llParent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commission_detail;
    }

    @Override
    protected void init() {
        toolBarBuilder.setTitle("佣金详情");

        // Expects the extra to be present; EarnCommissionActivity starts this screen only once its
        // presenter holds a detail bean.
        RateDetailBean detailBean = (RateDetailBean) getIntent().getSerializableExtra("detail");
        // The start and end times are joined with 至 into a single range string.
        tvCooperationTime.setText(detailBean.getRate_start_time()+"至"+detailBean.getRate_end_time());
        tvBalanceType.setText(detailBean.getRate_description());
        tvOther.setText(detailBean.getRate_other());
        tvCommissionExplain.setText(detailBean.getRate());
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The commit button only closes the page; nothing is submitted.
                finish();
            }
        });
    }
}
