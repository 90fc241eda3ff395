/*
 * Shows the user's customers as a list. init creates a MyCustomerPresenter, binds an adapter
 * directly over the presenter's list, then starts the request. The presenter fills that list and
 * calls notifyList, which redraws and swaps between the list and the no-data layout. Each row
 * shows name and phone, a status label from getState, the creation time and the community name.
 */
package com.lorvator.ui.mycustomer;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.jackist.lib.adapter.CommonAdapter;
import com.jackist.lib.adapter.ViewHolder;
import com.jackist.lib.util.ToastUtil;
import com.lorvator.R;
import com.lorvator.base.ToolBarActivity;
import com.lorvator.bean.MyCustomerBean;
import com.lorvator.ui.mycustomer.presenter.MyCustomerPresenter;
import com.lorvator.ui.mycustomer.view.ICustomerView;
import com.lorvator.widget.ListView;

public class MyCustomerActivity extends ToolBarActivity implements ICustomerView{

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;
    /**
     * Kept as a field because notifyList, called later by the presenter, must refresh it.
     */
    private BaseAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_customer;
    }

    @Override
    protected void init() {
        toolBarBuilder.setTitle("我的客户");
        MyCustomerPresenter presenter = new MyCustomerPresenter(MyCustomerActivity.this);

        // The adapter reads presenter.getList() itself, so items the presenter appends appear
        // after notifyDataSetChanged without any copying.
        adapter = new CommonAdapter<MyCustomerBean.ListBean>(this, presenter.getList(), R.layout.item_my_customer) {
            @Override
            public void convert(ViewHolder holder, MyCustomerBean.ListBean bean, int position) {
                holder.setText(R.id.tv_name_tel, bean.getCustomer_name()+ "  " + bean.getCustomer_tel());
                holder.setText(R.id.tv_state, getState(bean.getData_status()));
                holder.setText(R.id.tv_date, bean.getCreate_time());
                holder.setText(R.id.tv_community, bean.getCommunity_name());
            }

        };
        listview.setAdapter(adapter);

        // Requested only after setAdapter, because the presenter's callback calls notifyList,
        // which uses adapter.
        presenter.requestData();
    }

    /**
     * Maps status codes "0" to "9" to display labels; for example "9" yields 已结佣. Any other value,
     * including null, yields an empty string.
     */
    private String getState(String status){
        String state = "";

        // Calling equals on the literal keeps a null status from throwing.
        if("0".equals(status)){
            state = "待处理";
        }else if("1".equals(status)){
            state = "处理中";
        }else if("2".equals(status)){
            state = "已发起报备";
        }else if("3".equals(status)){
            state = "已看房";
        }else if("4".equals(status)){
            state = "已认筹";
        }else if("5".equals(status)){
            state = "已交定金";
        }else if("6".equals(status)){
            state = "已交首付";
        }else if("7".equals(status)){
            state = "已过保护期";
        }else if("8".equals(status)){
            state = "待结佣";
        }else if("9".equals(status)){
            state = "已结佣";
        }

        return state;
    }
    @Override
    public void showT(String msg) {
        ToastUtil.showCenter(this, msg);
    }

    @Override
    public void notifyList() {
        // The adapter is refreshed first, then its count decides visibility: zero shows llNoData
        // and hides the list, anything above zero does the reverse.
        adapter.notifyDataSetChanged();
        int count = adapter.getCount();
        llNoData.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
        listview.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
