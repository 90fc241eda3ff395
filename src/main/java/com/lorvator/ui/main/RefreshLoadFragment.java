/*
 * Base for list screens with pull-to-refresh and a load-more footer. init binds the list and
 * refresh views, sends the swipe to refreshData and the footer's load-more to loadData, and
 * installs the adapter from the subclass. refreshData and loadData are empty hooks for subclasses
 * to override. Subclasses report progress back through setRefreshState and setLoadState. Those
 * setters and setOnListItemClick need init to have run first, because the views are null before
 * it.
 */
package com.lorvator.ui.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.lorvator.R;
import com.lorvator.base.BaseFragment;
import com.lorvator.interfaces.AbsListViewScrollDetector;
import com.lorvator.widget.ListView;
import com.lorvator.widget.LoadMoreFooter;

public abstract class RefreshLoadFragment extends BaseFragment {


    private LoadMoreFooter loadMoreFooter;
    private SwipeRefreshLayout refreshLayout;
    private ListView listview;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    protected void init(View view) {


        listview = view.findViewById(R.id.listview);
        refreshLayout = view.findViewById(R.id.refresh_layout);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        loadMoreFooter = new LoadMoreFooter(getActivity(), listview, new LoadMoreFooter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                loadData();
            }
        });
        // The footer starts in state 3, a value defined by LoadMoreFooter.
        loadMoreFooter.setState(3);


        // setAdapter works as a factory and is called once per init to create the list's adapter.
        listview.setAdapter(setAdapter());

        listview.addOnScrollListener(detector);

    }

    private AbsListViewScrollDetector detector = new AbsListViewScrollDetector() {

        @Override
        protected void onScrollUp() {

        }

        @Override
        protected void onScrollDown() {

        }
    };

    /**
     * setRefreshing(true) alone does not fire the OnRefreshListener, so refreshData is called
     * explicitly after showing the spinner.
     */
    public void notifyData() {
        setRefreshState(true);
        refreshData();
    }

    protected void setOnListItemClick(AdapterView.OnItemClickListener listener) {

        listview.setOnItemClickListener(listener);
    }

    protected void refreshData() {
    }

    protected void loadData() {
    }

    protected void setRefreshState(boolean isRefreshing) {
        refreshLayout.setRefreshing(isRefreshing);
    }

    protected void setLoadState(int state) {
        loadMoreFooter.setState(state);
    }

    protected void scrollDown() {

    }

    protected void scrollUp() {

    }



    abstract protected BaseAdapter setAdapter();
}
