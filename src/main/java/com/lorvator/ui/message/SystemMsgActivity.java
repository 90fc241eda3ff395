/*
 * Shows a pull-to-refresh, load-more list of system messages, and each message opens its link in
 * WebViewActivity. init wires the swipe refresh and the footer to SysPresenter.requestData, builds
 * an adapter over the presenter's list and starts a refresh. The presenter then reports back
 * through the ISysView methods below, which only forward to the refresh layout, the footer, the
 * adapter and the toast.
 */
package com.lorvator.ui.message;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;

import com.jackist.lib.adapter.CommonAdapter;
import com.jackist.lib.adapter.ViewHolder;
import com.jackist.lib.util.ToastUtil;
import com.lorvator.R;
import com.lorvator.base.ToolBarActivity;
import com.lorvator.bean.SysMsgResultBean;
import com.lorvator.ui.message.presenter.SysPresenter;
import com.lorvator.ui.message.view.ISysView;
import com.lorvator.ui.webview.WebViewActivity;
import com.lorvator.util.GlideUtil;
import com.lorvator.util.ResUtil;
import com.lorvator.widget.ListView;
import com.lorvator.widget.LoadMoreFooter;

public class SystemMsgActivity extends ToolBarActivity implements ISysView {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    private SysPresenter presenter;
    private BaseAdapter adapter;
    private LoadMoreFooter loadMoreFooter;

    @Override
    protected int getLayoutId() {
        // This layout must hold the listview and refresh_layout ids that the view binder requires.
        return R.layout.activity_new_house;
    }

    @Override
    protected void init() {
        toolBarBuilder.setTitle("系统消息");

        refreshLayout.setColorSchemeColors(ResUtil.getColor(R.color.btn_pressed));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.requestData(true);
            }
        });

        // Both listeners read presenter only when they fire, after init has assigned it below.
        loadMoreFooter = new LoadMoreFooter(this, listview, new LoadMoreFooter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.requestData(false);
            }
        });

        presenter = new SysPresenter(this);
        // The adapter holds the list object that getList returns, so notifyList redraws whatever
        // the presenter has put in that list since.
        adapter = new CommonAdapter<SysMsgResultBean.ListBean>(SystemMsgActivity.this, presenter.getList(), R.layout.item_system_msg) {
            @Override
            public void convert(ViewHolder vh, SysMsgResultBean.ListBean item, int pos) {
                ImageView iv = vh.getView(R.id.iv_pic);
                GlideUtil.load(SystemMsgActivity.this, item.getHead_image(), iv);

                vh.setText(R.id.tv_name, item.getMsgTitle());
                vh.setText(R.id.tv_date, item.getCreate_time());
                // Captured for each row, so a click opens the URL of the item bound at that moment
                // even though row views are reused.
                final String url = item.getUrl();
                vh.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SystemMsgActivity.this, WebViewActivity.class);
                        // The web page receives the item URL with the query type=app appended.
                        intent.putExtra("url", url + "?type=app");
                        startActivity(intent);
                    }
                });
            }
        };
        listview.setAdapter(adapter);
        // Footer state is set before the first request; the presenter later changes it through
        // setLoadState.
        loadMoreFooter.setState(1);
        presenter.requestData(true);
    }


    @Override
    public void showT(String msg) {
        ToastUtil.showCenter(this, msg);
    }

    @Override
    public void isRefreshing(boolean isRefresh) {
        refreshLayout.setRefreshing(isRefresh);
    }

    @Override
    public void setLoadState(int state) {
        loadMoreFooter.setState(state);
    }

    @Override
    public void notifyList() {
        adapter.notifyDataSetChanged();
    }

}
