/*
 * Lists new-house projects with pull-to-refresh and load-more paging. init points the
 * SwipeRefreshLayout at requestData(true) and the LoadMoreFooter at requestData(false), creates
 * NewPresenter, binds an adapter over the presenter's list and starts the first refresh. The
 * presenter reads the search keyword through getKeyword and reports back through showT,
 * isRefreshing, setLoadState and notifyList. Each row shows the image, title, price, address, tags
 * and signup count. A row has two click targets: one opens EarnCommissionActivity, the other sends
 * a detail request through DetailApis.
 */
package com.lorvator.ui.newhouse;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jackist.lib.adapter.CommonAdapter;
import com.jackist.lib.adapter.ViewHolder;
import com.jackist.lib.util.DensityUtil;
import com.jackist.lib.util.StringUtil;
import com.jackist.lib.util.ToastUtil;
import com.lorvator.R;
import com.lorvator.api.DetailApis;
import com.lorvator.base.ToolBarActivity;
import com.lorvator.bean.NewHouseResultBean;
import com.lorvator.engine.GsonHelper;
import com.lorvator.ui.earn.EarnCommissionActivity;
import com.lorvator.ui.newhouse.presenter.NewPresenter;
import com.lorvator.ui.newhouse.view.INewView;
import com.lorvator.util.GlideUtil;
import com.lorvator.util.ResUtil;
import com.lorvator.widget.FlowGroupView;
import com.lorvator.widget.ListView;
import com.lorvator.widget.LoadMoreFooter;

public class NewHouseActivity extends ToolBarActivity implements INewView{
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;
    /**
     * The refresh and load-more listeners read this field only when they fire, so it can be
     * assigned after they are registered.
     */
    private NewPresenter presenter;
    private LoadMoreFooter loadMoreFooter;
    private BaseAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_house;
    }

    @Override
    protected void init() {
        toolBarBuilder.setTitle("新房");
        refreshLayout.setColorSchemeColors(ResUtil.getColor(R.color.btn_pressed));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.requestData(true);
            }
        });
        loadMoreFooter = new LoadMoreFooter(this, listview, new LoadMoreFooter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.requestData(false);
            }
        });
        presenter = new NewPresenter(NewHouseActivity.this);

        // The adapter reads presenter.getList() itself, so items the presenter adds show up on
        // notifyDataSetChanged.
        adapter = new CommonAdapter<NewHouseResultBean.ListBean>(NewHouseActivity.this, presenter.getList(), R.layout.item_new_house) {
            @Override
            public void convert(ViewHolder holder, NewHouseResultBean.ListBean bean, int position) {
                ImageView iv = holder.getView(R.id.iv_pic);
                String imageUrl = bean.getHead_image();
                GlideUtil.load(NewHouseActivity.this, imageUrl, iv);

                holder.setText(R.id.tv_title, bean.getTitle());
                // The int cast drops any fractional part of the unit price before "元/m²" is
                // appended.
                holder.setText(R.id.tv_price, ((int)bean.getUnit_price()) + "元/m\u00B2");
                holder.setText(R.id.tv_address, bean.getAddress());

                FlowGroupView layout = holder.getView(R.id.ll_tag_contain);
                // Row views are reused, so old tags are cleared before this bean's tags are added.
                layout.removeAllViews();
                String tag = bean.getTag();
                // The tag field holds a JSON array of strings. Tag views are added only when that
                // raw string is non-null and non-empty.
                String[] tags = GsonHelper.parse(tag, String[].class);
                if (null != tag && tag.length() > 0) {
                    addTagView(layout, tags);
                }


                int count = bean.getSignup_count();
                // The full label and the count text are passed separately, and the count is the
                // key that getSpannableByKey styles with main_color.
                SpannableString spannableString = StringUtil.getSpannableByKey("已报名：" + count, count + "", ResUtil.getColor(R.color.main_color));
                holder.setText(R.id.tv_in_count,spannableString );

                // Copied into final locals so the click listener below can capture them.
                final int id = bean.getNew_house_id();
                final String title = bean.getTitle();
                holder.getView(R.id.tv_earn_money).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(NewHouseActivity.this, EarnCommissionActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("id", id);

                        startActivity(intent);
                    }
                });

                // A tap on the whole row builds the detail intent with the house id and head
                // image. It passes the intent to DetailApis.queryHouseDetail with 1 instead of
                // starting it directly.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(NewHouseActivity.this, NewHouseDetailActivity.class);
                        intent.putExtra("id", bean.getNew_house_id());
                        intent.putExtra("image", bean.getHead_image());

                        DetailApis.queryHouseDetail(NewHouseActivity.this, intent, 1);
                    }
                });
            }
        };

        listview.setAdapter(adapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(NewHouseActivity.this, NewHouseDetailActivity.class);
                startActivity(intent);
            }
        });

        // The footer state is set before the first refresh request is sent.
        loadMoreFooter.setState(1);
        presenter.requestData(true);

    }


    /**
     * Inflates one view_text_tag TextView per tag. Each gets wrap_content MarginLayoutParams with
     * 5dp, converted to pixels, on every side. Layout params are set explicitly because the
     * inflate call passes a null root.
     */
    private void addTagView(FlowGroupView layout, String[] tags){
        LayoutInflater inflater = getLayoutInflater();

        for (String tag : tags) {
            TextView tv = (TextView) inflater.inflate(R.layout.view_text_tag, null);
            tv.setText(tag);

            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = DensityUtil.dp2px(NewHouseActivity.this, 5);
            params.setMargins(margin, margin, margin, margin);
            tv.setLayoutParams(params);
            layout.addView(tv);
        }

    }

    @Override
    public String getKeyword() {
        // SearchActivity passes the chosen name; the other callers pass none.
        String keyword = getIntent().getStringExtra("keyword");
        // The presenter always gets a non-null keyword: an empty string when no "keyword" extra is
        // present.
        return keyword == null ? "" : keyword;
    }

    @Override
    public void showT(String msg) {
        ToastUtil.showCenter(NewHouseActivity.this, msg);
    }

    @Override
    public void isRefreshing(boolean isRefreshing) {
        // Lets the presenter start and stop the pull-to-refresh spinner.
        refreshLayout.setRefreshing(isRefreshing);
    }

    @Override
    public void setLoadState(int state) {
        loadMoreFooter.setState(state);

    }

    @Override
    public void notifyList() {
        // Zero items shows llNoData and hides the whole refresh layout together with its list;
        // otherwise the reverse. The adapter is notified after visibility is set.
        int count = adapter.getCount();
        llNoData.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
        refreshLayout.setVisibility(count > 0 ? View.VISIBLE : View.GONE);

        adapter.notifyDataSetChanged();
    }
}
