/*
 * Shows a searchable, filterable, paged list of house listings and relays user input to
 * UsedHousePresenter, which answers through the IUsedHouseView callbacks. init creates the
 * presenter first because the row adapter is built over presenter.getList(). It then wires
 * pull-to-refresh, the keyboard search action and the load-more footer: the first two request with
 * true, and the footer requests with false. Four tabs open DropDownMenu panels whose views the
 * presenter sets up, and setTabSelect keeps the tab highlight in step with the open panel.
 * notifyList switches between the list and an empty-state view.
 */
package com.lorvator.ui.usedhouse;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jackist.lib.adapter.CommonAdapter;
import com.jackist.lib.adapter.ViewHolder;
import com.jackist.lib.util.DensityUtil;
import com.jackist.lib.util.KeyBoardUtil;
import com.jackist.lib.util.ToastUtil;
import com.lorvator.R;
import com.lorvator.api.DetailApis;
import com.lorvator.base.BaseActivity;
import com.lorvator.bean.UsedHouseBean;
import com.lorvator.engine.GsonHelper;
import com.lorvator.ui.usedhouse.presenter.UsedHousePresenter;
import com.lorvator.ui.usedhouse.view.IUsedHouseView;
import com.lorvator.util.GlideUtil;
import com.lorvator.util.ResUtil;
import com.lorvator.widget.DropDownMenu;
import com.lorvator.widget.FlowGroupView;
import com.lorvator.widget.ListView;
import com.lorvator.widget.LoadMoreFooter;

import java.util.List;

public class UsedHouseActivity extends BaseActivity implements IUsedHouseView, View.OnClickListener {

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.tv_region)
    TextView tvRegion;
    @Bind(R.id.iv_region)
    ImageView ivRegion;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.iv_price)
    ImageView ivPrice;
    @Bind(R.id.tv_layout)
    TextView tvLayout;
    @Bind(R.id.iv_layout)
    ImageView ivLayout;
    @Bind(R.id.tv_more)
    TextView tvMore;
    @Bind(R.id.iv_more)
    ImageView ivMore;
    @Bind(R.id.drop_menu)
    DropDownMenu dropMenu;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;

    private BaseAdapter adapter;
    private UsedHousePresenter presenter;
    /**
     * Shows the paging state at the list bottom; state 1 is set before the first request, and
     * later states arrive through setLoadState.
     */
    private LoadMoreFooter loadMoreFooter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rental_house;
    }

    @Override
    protected void init() {
        //修改状态栏颜色
        setLightStatus(true);
        // A missing or empty keyword extra leaves the box empty. The cursor then goes to the
        // length of the trimmed text, which never exceeds the text's own length.
        String key = getIntent().getStringExtra("keyword");
        etSearch.setText(TextUtils.isEmpty(key) ? "" : key);
        etSearch.setSelection(getKeyword().length());
        // Must exist before the adapter below, which takes presenter.getList() as its data.
        presenter = new UsedHousePresenter(this);
        refreshLayout.setColorSchemeColors(ResUtil.getColor(R.color.btn_pressed));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.requestData(true);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only the keyboard's search key is consumed: it hides the keyboard, shows the spinner
        // itself (setRefreshing does not fire onRefresh) and requests with true, as a pull does.
        // Other actions return false so default handling still runs.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtil.closeKeybord(UsedHouseActivity.this);
                    isRefreshing(true);
                    presenter.requestData(true);
                    handled = true;
                }
                return handled;
            }
        });
        adapter = new CommonAdapter<UsedHouseBean.ListBean>(this, presenter.getList(), R.layout.item_rental_house) {
            @Override
            public void convert(ViewHolder vh, final UsedHouseBean.ListBean item, int pos) {
                View line = vh.getView(R.id.v_line);
                // INVISIBLE rather than GONE hides the divider above the first row while keeping
                // its space.
                line.setVisibility(pos == 0 ? View.INVISIBLE : View.VISIBLE);
                ImageView imageView = vh.getView(R.id.iv_pic);
                GlideUtil.load(UsedHouseActivity.this, item.getHead_image(), imageView);
                vh.setText(R.id.tv_address, item.getAddress());
                vh.setText(R.id.tv_title, item.getTitle());
                vh.setText(R.id.tv_price, item.getTotal_price() + "万元");
                // house_type holds dash-separated counts, and each part gets the suffix for its
                // position: first 室, second 厅, third or later 卫. For example, "3-2-1" becomes
                // "3室2厅1卫", while a value with no dash such as "2" becomes "2室".
                String type = item.getHouse_type();
                String result = "";
                if (type.contains("-")) {
                    String[] room = type.split("-");
                    for (int i = 0; i < room.length; i++) {
                        result += room[i] + (i == 0 ? "室" : (i == 1) ? "厅" : "卫");
                    }
                } else {
                    result = type + "室";
                }
                vh.setText(R.id.tv_layout, result + "   " + item.getArea() + "m²");
                FlowGroupView tagContain = vh.getView(R.id.ll_tag_contain);
                // Cleared before adding so tags from an item this row view showed earlier do not
                // remain when the view is reused.
                tagContain.removeAllViews();
                String tag = item.getTag();
                if (!TextUtils.isEmpty(tag)) {
                    // tag holds a JSON array of strings, parsed to String[] and shown as one chip
                    // each; an empty or null tag leaves the container empty.
                    String[] tags = GsonHelper.parse(tag, String[].class);
                    addTagView(tagContain, tags);
                }
                vh.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(UsedHouseActivity.this, UsedHouseDetailActivity.class);
                        intent.putExtra("id", item.getOld_house_id());
                        intent.putExtra("image", item.getHead_image());
                        // The detail screen is not started here; the intent carrying the listing
                        // id and cover image is handed to DetailApis.queryHouseDetail instead.
                        DetailApis.queryHouseDetail(UsedHouseActivity.this, intent, 2);
                    }
                });
            }
        };
        listview.setAdapter(adapter);
        // Reaching the footer calls requestData with false, in contrast to the true passed on
        // refresh, search and the first load.
        loadMoreFooter = new LoadMoreFooter(this, listview, new LoadMoreFooter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.requestData(false);
            }
        });
        // Adds four panels in tab order (region, price, layout, more) and hands their views to the
        // presenter to set up.
        List<View> views = dropMenu.addMenus(R.layout.view_dd_rental_region, R.layout.view_dd_used_price,
                R.layout.view_dd_rental_layout, R.layout.view_dd_used_more);
        presenter.initMenu(views);
        // Any dismissal of the menu clears every tab highlight and hides the keyboard.
        dropMenu.setOnDismissListener(new DropDownMenu.OnDismissListener() {
            @Override
            public void onDismiss() {
                KeyBoardUtil.closeKeybord(UsedHouseActivity.this);
                setTabSelect(0);
            }
        });
        // The footer state is set before the first request, which then runs with true, like a
        // refresh.
        loadMoreFooter.setState(1);
        presenter.requestData(true);
    }

    /**
     * Each tag is inflated with no parent, so the XML root's layout params are lost. Explicit
     * MarginLayoutParams with 5dp on every side are set before the tag joins the FlowGroupView.
     */
    private void addTagView(FlowGroupView contain, String[] tags) {
        LayoutInflater inflater = getLayoutInflater();
        for (String s : tags) {
            TextView view = (TextView) inflater.inflate(R.layout.view_text_tag, null);
            view.setText(s);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = DensityUtil.dp2px(this, 5);
            params.setMargins(margin, margin, margin, margin);
            view.setLayoutParams(params);
            contain.addView(view);
        }
    }

    @OnClick({R.id.ll_region, R.id.ll_price, R.id.ll_layout, R.id.ll_more})
    @Override
    public void onClick(View v) {
        // Maps the tapped container to its tab number, 1 to 4. Tapping the tab whose menu is
        // already open closes it; any other tab opens its menu, highlights it and hides the
        // keyboard. For example, with price open (2), tapping price closes it, while tapping
        // region shows menu 1.
        int i = 0;
        switch (v.getId()) {
            case R.id.ll_region:
                i = 1;
                break;
            case R.id.ll_price:
                i = 2;
                break;
            case R.id.ll_layout:
                i = 3;
                break;
            case R.id.ll_more:
                i = 4;
                break;
            default:
                break;
        }
        if (dropMenu.getMenuIndex() == i) {
            dropMenu.closeMenu();
            setTabSelect(0);
        } else {
            dropMenu.showMenu(i);
            setTabSelect(i);
            KeyBoardUtil.closeKeybord(this);
        }
    }

    @Override
    public void setTabSelect(int i) {
        tvRegion.setSelected(i == 1);
        ivRegion.setSelected(i == 1);
        tvPrice.setSelected(i == 2);
        ivPrice.setSelected(i == 2);
        tvLayout.setSelected(i == 3);
        ivLayout.setSelected(i == 3);
        tvMore.setSelected(i == 4);
        ivMore.setSelected(i == 4);
    }

    @Override
    public String getKeyword() {
        return etSearch.getText().toString().trim();
    }

    @Override
    public void showT(String string) {
        ToastUtil.showCenter(this, string);
    }

    @Override
    public void isRefreshing(boolean flag) {
        refreshLayout.setRefreshing(flag);
    }

    @Override
    public void setLoadState(int state) {
        loadMoreFooter.setState(state);
    }

    @Override
    public void notifyList() {
        // An empty adapter hides the refresh layout holding the list and shows the no-data view;
        // any rows reverse that before the redraw.
        int count = adapter.getCount();
        llNoData.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        refreshLayout.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideMenu() {
        dropMenu.closeMenu();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drop-down menu and leaves the screen only when none is
        // showing.
        if (dropMenu.isShowing()) {
            dropMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }
}
