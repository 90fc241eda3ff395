/*
 * Shows the user's commission records and their total beneath a transparent toolbar that is offset
 * below the status bar. init styles the toolbar, builds the list adapter over the presenter's list
 * and then makes a single data request. The presenter answers through the ICommissionView methods
 * at the end of the class. Unlike the collect screen, data is requested once in init rather than
 * on every resume. btnAllPeople opens NewHouseActivity.
 */
package com.lorvator.ui.mycommission;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.jackist.lib.adapter.CommonAdapter;
import com.jackist.lib.adapter.ViewHolder;
import com.jackist.lib.util.StatusBarCompatUtil;
import com.jackist.lib.util.ToastUtil;
import com.lorvator.R;
import com.lorvator.base.BaseActivity;
import com.lorvator.bean.MyCommissionBean;
import com.lorvator.ui.mycommission.presenter.CommissionPresenter;
import com.lorvator.ui.mycommission.view.ICommissionView;
import com.lorvator.ui.newhouse.NewHouseActivity;
import com.lorvator.widget.ToolBarBuilder;

public class MyCommissionActivity extends BaseActivity implements ICommissionView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_sum)
    TextView tvSum;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.btn_all_people)
    Button btnAllPeople;
    @Bind(R.id.tv_list_title)
    TextView tvListTitle;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;

    private BaseAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_commission;
    }

    @Override
    protected void init() {

        setLightStatus(false);
        ToolBarBuilder barBuilder = new ToolBarBuilder(toolbar);

        barBuilder.setLeftIconRes(R.drawable.icon_back_white);

        barBuilder.setTitleTextColorRes(R.color.white);

        barBuilder.setLeftLayoutClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        toolbar.setBackgroundResource(R.color.transparent);

        // The cast assumes the toolbar's parent is a FrameLayout. Setting the top margin to the
        // status bar height keeps the transparent toolbar below the status bar.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
        params.topMargin = StatusBarCompatUtil.getStatusBarHeight(this);

        barBuilder.setTitle("我的佣金");

        // The presenter is held only in this local variable. The adapter takes its list, and
        // requestData is called once after the adapter is set.
        final CommissionPresenter presenter = new CommissionPresenter(this);

        //初始化列表
        adapter = new CommonAdapter<MyCommissionBean.ListBean>(this, presenter.getList(), R.layout.item_my_commission) {
            @Override
            public void convert(ViewHolder helper, final MyCommissionBean.ListBean item, int position) {
                helper.setText(R.id.tv_name, item.getCommunity_name());
                helper.setText(R.id.tv_account, item.getAmount() + "元");
                // For example, an amount of 50 with level 2 shows "50元" and "2级佣金".
                helper.setText(R.id.tv_level, item.getCommission_level() + "级佣金");
                helper.setText(R.id.tv_date, item.getCreate_time());
            }
        };

        listview.setAdapter(adapter);

        // The request is made after setAdapter, so notifyList has an adapter to refresh when the
        // reply arrives.
        presenter.requestData();

        btnAllPeople.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyCommissionActivity.this, NewHouseActivity.class));
            }
        });

    }

    @Override
    public void showT(String msg) {
        ToastUtil.showCenter(this, msg);
    }


    @Override
    public void notifyList() {
        adapter.notifyDataSetChanged();

        int count = adapter.getCount();

        llNoData.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        listview.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        // The list title is hidden and shown together with the list, based on whether the count is
        // zero.
        tvListTitle.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showTotal(int amount) {
        // amount + "" turns the int into text; for example, 0 shows "0".
        tvSum.setText(amount + "");
    }
}
