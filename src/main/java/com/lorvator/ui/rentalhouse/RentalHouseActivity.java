/*
 * Shows a searchable, filterable list of rental listings and acts as the view for
 * RentalHousePresenter. init fills the search box with the keyword from the intent and builds the
 * list adapter over the presenter's list. It wires pull-to-refresh, the load-more footer, the
 * search key and four drop-down filter menus to the presenter's requestData and initMenu, and ends
 * by issuing the first request. The presenter reports back through the IRentalHouseView methods at
 * the end, which update the spinner, footer, menus and empty-state view. Tab highlighting uses an
 * index from 1 to 4, with 0 meaning none.
 */
package com.lorvator.ui.rentalhouse;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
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
import com.lorvator.bean.RentalResultBean;
import com.lorvator.engine.GsonHelper;
import com.lorvator.ui.rentalhouse.presenter.RentalHousePresenter;
import com.lorvator.ui.rentalhouse.view.IRentalHouseView;
import com.lorvator.util.GlideUtil;
import com.lorvator.util.ResUtil;
import com.lorvator.widget.DropDownMenu;
import com.lorvator.widget.FlowGroupView;
import com.lorvator.widget.ListView;
import com.lorvator.widget.LoadMoreFooter;

import java.util.List;

/**
 * 租房界面
 */
public class RentalHouseActivity extends BaseActivity implements IRentalHouseView, View.OnClickListener {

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

    /**
     * Created in init around listview; setLoadState passes states to it.
     */
    private LoadMoreFooter loadMoreFooter;
    private RentalHousePresenter presenter;
    private BaseAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rental_house;
    }

    @Override
    protected void init() {
        setLightStatus(true);

        String keyword = getIntent().getStringExtra("keyword");
        etSearch.setText(TextUtils.isEmpty(keyword) ? "" : keyword);
        etSearch.setSelection(getKeyword().length());

        presenter = new RentalHousePresenter(this);

        refreshLayout.setColorSchemeColors(ResUtil.getColor(R.color.btn_pressed));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.requestData(true);
            }
        });

        // The adapter is built over presenter.getList(), and the item click handler below indexes
        // the same list by position, so row positions and list indexes must line up.
        adapter = new CommonAdapter<RentalResultBean.ListBean>(this, presenter.getList(), R.layout.item_rental_house) {
            @Override
            public void convert(ViewHolder vh, final RentalResultBean.ListBean item, int pos) {
                View view_line = vh.getView(R.id.v_line);
                // The separator line is hidden on the first row only.
                view_line.setVisibility(pos == 0 ? View.INVISIBLE : View.VISIBLE);
                ImageView iv_pic = vh.getView(R.id.iv_pic);

                GlideUtil.load(RentalHouseActivity.this, item.getHead_image(), iv_pic);
                vh.setText(R.id.tv_address, item.getAddress());
                vh.setText(R.id.tv_title, item.getTitle());
                vh.setText(R.id.tv_price, item.getPrice() + "元/月");

                // house_type holds dash-separated counts labelled 室, 厅 and then 卫 for every later
                // part: "2-1-1" gives "2室1厅1卫", while a value without a dash such as "3" gives
                // "3室".
                String house = item.getHouse_type();
                String text_layout = "";

                if (house.contains("-")){
                    String[] houses = house.split("-");

                    for (int i = 0; i < houses.length; i++) {
                        text_layout += (houses[i] + (i == 0 ? "室" : (i == 1 ? "厅" : "卫")));
                    }
                } else {
                    text_layout = house + "室";
                }
                vh.setText(R.id.tv_layout, text_layout + "   " + item.getArea() + "m²");

                FlowGroupView ll_tag_contain = vh.getView(R.id.ll_tag_contain);
                // The row view can be a reused one, so tags from an earlier item are removed
                // before this item's are added.
                ll_tag_contain.removeAllViews();

                String tag = item.getTag();

                if (!TextUtils.isEmpty(tag)) {
                    // tag holds a JSON array of strings; an empty or null tag leaves the container
                    // empty.
                    String[] tags = GsonHelper.parse(tag, String[].class);
                    addTagView(ll_tag_contain, tags);
                }

                // Tapping the row view opens the detail screen through
                // DetailApis.queryHouseDetail, with the id and cover image as extras.
                vh.getConvertView().setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(RentalHouseActivity.this, RentalHouseDetailActivity.class);
                        intent.putExtra("id", item.getRental_house_id());
                        intent.putExtra("image", item.getHead_image());
                        DetailApis.queryHouseDetail(RentalHouseActivity.this, intent, 3);
                    }
                });
            }
        };
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Starts the detail screen directly with the same extras, taking the bean at the
                // clicked position from the presenter's list.
                RentalResultBean.ListBean bean = presenter.getList().get(position);

                Intent intent = new Intent(RentalHouseActivity.this, RentalHouseDetailActivity.class);
                intent.putExtra("id", bean.getRental_house_id());
                intent.putExtra("image", bean.getHead_image());
                startActivity(intent);
            }
        });
        // Reaching the footer calls requestData(false); refresh, search and the first load use
        // requestData(true).
        loadMoreFooter = new LoadMoreFooter(this, listview, new LoadMoreFooter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.requestData(false);
            }
        });

        // Four menu layouts are added in tab order region, price, layout, more; the returned views
        // are handed to presenter.initMenu.
        final List<View> list = dropMenu.addMenus(new int[]{
                R.layout.view_dd_rental_region,
                R.layout.view_dd_rental_price,
                R.layout.view_dd_rental_layout,
                R.layout.view_dd_rental_more
        });

        presenter.initMenu(list);

        dropMenu.setOnDismissListener(new DropDownMenu.OnDismissListener() {
            @Override
            public void onDismiss() {
                // However the menu closes, the keyboard is hidden and no tab stays highlighted.
                KeyBoardUtil.closeKeybord(RentalHouseActivity.this);
                setTabSelect(0);
            }
        });

        // The first load runs last in init, after the adapter and footer exist; notifyList and
        // setLoadState use them and would fail on null if called earlier.
        loadMoreFooter.setState(1);
        presenter.requestData(true);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; the spinner is turned on by hand because
                // this refresh did not come from a swipe.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtil.closeKeybord(RentalHouseActivity.this);
                    isRefreshing(true);
                    presenter.requestData(true);
                    return true;
                }
                return false;
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 添加标签view
     */
    private void addTagView(FlowGroupView ll_tag_contain, String[] tags) {
        LayoutInflater inflater = getLayoutInflater();
        for (String str : tags){
            // Inflated without a parent, so the root's XML layout params are dropped; margin
            // params of 5dp on each side are set in code instead.
            TextView tv = (TextView) inflater.inflate(R.layout.view_text_tag, null);
            tv.setText(str);

            ViewGroup.MarginLayoutParams params =
                    new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            int margin = DensityUtil.dp2px(this, 5);
            params.setMargins(margin, margin, margin, margin);
            tv.setLayoutParams(params);
            ll_tag_contain.addView(tv);
        }
    }

    /**
     * Maps the tapped container to tabs 1 to 4. Tapping the tab whose menu is open closes it and
     * clears highlights, and any other tab opens its menu. E.g. price tapped while region is open:
     * getMenuIndex() is 1, not 2, so menu 2 shows and price is highlighted.
     */
    @Override
    @OnClick({R.id.ll_region, R.id.ll_price, R.id.ll_layout, R.id.ll_more})
    public void onClick(View v) {
        int index = 0;
        switch (v.getId()){
            case R.id.ll_region:
                index = 1;
                break;
            case R.id.ll_price:
                index = 2;
                break;
            case R.id.ll_layout:
                index = 3;
                break;
            case R.id.ll_more:
                index = 4;
                break;
            default:
                break;
        }

        if (dropMenu.getMenuIndex() == index){
            dropMenu.closeMenu();
            setTabSelect(0);
        } else {
            dropMenu.showMenu(index);
            setTabSelect(index);
            KeyBoardUtil.closeKeybord(this);
        }
    }

    /**
     * Highlights the text and arrow of one tab; 0 or any value outside 1 to 4 clears all eight.
     */
    @Override
    public void setTabSelect(int index) {
        tvRegion.setSelected(index == 1);
        ivRegion.setSelected(index == 1);
        tvPrice.setSelected(index == 2);
        ivPrice.setSelected(index == 2);
        tvLayout.setSelected(index == 3);
        ivLayout.setSelected(index == 3);
        tvMore.setSelected(index == 4);
        ivMore.setSelected(index == 4);
    }

    /**
     * Back closes an open filter menu first and leaves the screen only when none is showing.
     */
    @Override
    public void onBackPressed() {
        if (dropMenu.isShowing()){
            dropMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public DropDownMenu getDropMenu() {
        return dropMenu;
    }

    /**
     * Trimmed, so a box holding only spaces yields an empty keyword.
     */
    @Override
    public String getKeyword() {
        return etSearch.getText().toString().trim();
    }

    @Override
    public void showT(String text) {
        ToastUtil.showCenter(this, text);
    }

    @Override
    public void isRefreshing(boolean isRefresh) {
        refreshLayout.setRefreshing(isRefresh);
    }

    @Override
    public void setLoadState(int state) {
        loadMoreFooter.setState(state);
    }

    /**
     * An empty adapter hides the refresh layout, list included, and shows the no-data layout
     * instead; otherwise the reverse.
     */
    @Override
    public void notifyList() {
        int length = adapter.getCount();

        llNoData.setVisibility(length == 0 ? View.VISIBLE : View.GONE);
        refreshLayout.setVisibility(length == 0 ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideMenu() {
        dropMenu.closeMenu();
    }
}
