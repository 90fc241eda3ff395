/*
 * Shows a refreshable, paged news list whose data list is held by InfoPresenter, with the fragment
 * acting as the presenter's view. init sizes the status-bar spacer and ties pull-to-refresh and a
 * load-more footer to presenter.requestData. It then builds a two-layout adapter over
 * presenter.getList(), shows cached items, and asks for fresh ones. The presenter answers through
 * showT, isRefreshing, setLoadState and notifyList, which drive the toast, the spinner, the footer
 * and the list.
 */
package com.lorvator.ui.main.fragment;

import android.content.Intent;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jackist.lib.adapter.CommonTypeAdapter;
import com.jackist.lib.adapter.ViewHolder;
import com.jackist.lib.util.StatusBarCompatUtil;
import com.jackist.lib.util.ToastUtil;
import com.lorvator.R;
import com.lorvator.base.BaseFragment;
import com.lorvator.bean.InfoItemBean;
import com.lorvator.ui.main.presenter.InfoPresenter;
import com.lorvator.ui.main.view.IInfoView;
import com.lorvator.ui.webview.WebViewActivity;
import com.lorvator.util.GlideUtil;
import com.lorvator.util.ResUtil;
import com.lorvator.widget.ListView;
import com.lorvator.widget.LoadMoreFooter;

public class InfoFragment extends BaseFragment implements IInfoView {


    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.v_line)
    View vLine;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.v_status)
    View vStatus;

    /**
     * The adapter reads presenter.getList() directly, so notifyList has to follow every change the
     * presenter makes to that list.
     */
    private BaseAdapter adapter;
    private InfoPresenter presenter;
    private LoadMoreFooter loadMoreFooter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_info;
    }

    @Override
    protected void init(View v) {
        int statusBarHeight = StatusBarCompatUtil.getStatusBarHeight(getActivity());
        presenter = new InfoPresenter(this);
        // The cast requires vStatus to sit in a LinearLayout; another parent type would throw a
        // ClassCastException here.
        LinearLayout.LayoutParams statusParams = (LinearLayout.LayoutParams) vStatus.getLayoutParams();
        statusParams.height = statusBarHeight;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            vStatus.setBackgroundResource(R.color.white);
        } else {
            vStatus.setBackgroundResource(R.color.black);
        }
        refreshLayout.setColorSchemeColors(ResUtil.getColor(R.color.btn_pressed));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh passes true, while the footer's load-more call passes false. The
                // presenter tells the two requests apart by this flag.
                presenter.requestData(true);
            }
        });
        loadMoreFooter = new LoadMoreFooter(getActivity(), listview, new LoadMoreFooter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.requestData(false);
            }
        });
        // presenter.getList() is passed as the adapter's data, so the adapter and the presenter
        // share one list.
        adapter = new CommonTypeAdapter<InfoItemBean>(activity, presenter.getList(),
                new int[]{R.layout.item_list_info_banner, R.layout.item_list_info}) {

            @Override
            public void convert(ViewHolder vh, final InfoItemBean item, int pos, int viewType) {
                vh.setText(R.id.tv_title, item.getNews_title());
                // The concatenation turns the numeric count into a String.
                vh.setText(R.id.tv_view_count, item.getLook_count() + "");
                vh.setText(R.id.tv_date, item.getCreate_time());
                ImageView imageView = vh.getView(R.id.iv_pic);
                // Example: layout type 3 gives view type 0 and hides the picture. Layout type 1
                // gives view type 0 and shows it. Layout type 2 gives view type 1, which always
                // shows it.
                if (viewType == 0) {
                    if (item.getNews_layout_type() == 3) {
                        imageView.setVisibility(View.GONE);
                    } else {
                        imageView.setVisibility(View.VISIBLE);
                        GlideUtil.load(activity, item.getHead_image(), imageView);
                    }
                } else {
                    // Every branch sets the visibility explicitly, so a reused row that was GONE
                    // for an earlier item does not stay hidden.
                    imageView.setVisibility(View.VISIBLE);
                    GlideUtil.load(activity, item.getHead_image(), imageView);
                }
                // The listener is set again on every bind, so a click opens the item currently
                // shown in the row rather than one from an earlier binding.
                vh.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, WebViewActivity.class);
                        // The article opens in WebViewActivity under the "url" extra, with the
                        // type=app query appended to the news URL.
                        intent.putExtra("url", item.getNews_url() + "?type=app");
                        startActivity(intent);
                    }
                });
            }

            @Override
            public int getViewType(InfoItemBean item, int pos) {
                // Only news_layout_type 2 maps to view type 1; every other value, including 3,
                // maps to 0. convert branches on this result.
                return item.getNews_layout_type() == 2 ? 1 : 0;
            }
        };
        listview.setAdapter(adapter);

        // Cached items are drawn first. Example: 10 cached items give footer state 3 and a visible
        // spinner. An empty cache gives footer state 1 and no spinner.
        presenter.loadCache();
        notifyList();
        int size = presenter.getList().size();
        setLoadState(size == 0 ? 1 : 3);
        isRefreshing(size > 0);

        // This request always runs after the cache is shown, so the cached list stays on screen
        // until the presenter replaces it and calls notifyList.
        presenter.requestData(true);
    }

    @Override
    public void showT(String msg) {
        ToastUtil.showCenter(activity, msg);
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
