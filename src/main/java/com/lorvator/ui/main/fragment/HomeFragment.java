/*
 * Drives the home screen: a header sized around the status bar, a looping image banner with page
 * indicators, a seven-item menu grid, two recommendation lists and a headline ticker, with taps
 * forwarded to other screens. init sizes the header, creates the HomePresenter, wires click
 * listeners, attaches adapters to the presenter's lists through initData and only then calls
 * presenter.request. The presenter answers through the IHomeView callbacks notifyBanner,
 * notifyRecommendData, notifyTops and showT, which read its lists again. A five-second RxJava
 * timer advances the banner; onStop cancels it and onResume restarts it.
 */
package com.lorvator.ui.main.fragment;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jackist.lib.util.DensityUtil;
import com.jackist.lib.util.StatusBarCompatUtil;
import com.jackist.lib.util.ToastUtil;
import com.lorvator.R;
import com.lorvator.adapter.LoopVPAdapter;
import com.lorvator.adapter.RecyclerAdapter;
import com.lorvator.adapter.ViewHolder;
import com.lorvator.api.DetailApis;
import com.lorvator.base.BaseFragment;
import com.lorvator.bean.HomeResultBean.ListBannerBean;
import com.lorvator.bean.HomeResultBean.ListRecommendNewBean;
import com.lorvator.bean.HomeResultBean.ListRecommendOldBean;
import com.lorvator.bean.HomeResultBean.ListTopsBean;
import com.lorvator.engine.GsonHelper;
import com.lorvator.engine.UserManager;
import com.lorvator.ui.login.LoginActivity;
import com.lorvator.ui.main.presenter.HomePresenter;
import com.lorvator.ui.main.view.IHomeView;
import com.lorvator.ui.newhouse.NewHouseActivity;
import com.lorvator.ui.newhouse.NewHouseDetailActivity;
import com.lorvator.ui.parttime.PartTimeJobActivity;
import com.lorvator.ui.recommend.RecommendHouseActivity;
import com.lorvator.ui.rentalhouse.RentalHouseActivity;
import com.lorvator.ui.search.SearchActivity;
import com.lorvator.ui.usedhouse.UsedHouseActivity;
import com.lorvator.ui.usedhouse.UsedHouseDetailActivity;
import com.lorvator.ui.webview.WebViewActivity;
import com.lorvator.util.GlideUtil;
import com.lorvator.util.ResUtil;
import com.lorvator.widget.FlowGroupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class HomeFragment extends BaseFragment implements IHomeView {

    @Bind(R.id.iv_location)
    ImageView ivLocation;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.rl_search)
    RelativeLayout rlSearch;
    @Bind(R.id.vp_banner)
    ViewPager vpBanner;
    @Bind(R.id.ll_indicator_contain)
    LinearLayout llIndicatorContain;
    @Bind(R.id.ll_sc_content)
    FrameLayout llScContent;
    @Bind(R.id.scrollView)
    NestedScrollView scrollView;
    @Bind(R.id.iv_search_bg)
    ImageView ivSearchBg;
    /**
     * Bound to the gv_menu id but used as a RecyclerView laid out by a five-column
     * GridLayoutManager.
     */
    @Bind(R.id.gv_menu)
    RecyclerView rvMenu;
    @Bind(R.id.ll_recommend_new)
    LinearLayout llRecommendNew;
    @Bind(R.id.rv_recommend_new)
    RecyclerView rvRecommendNew;
    @Bind(R.id.ll_recommend_used)
    LinearLayout llRecommendUsed;
    @Bind(R.id.rv_recommend_used)
    RecyclerView rvRecommendUsed;
    /**
     * Spacer whose height init sets to the status bar height, so the content below starts under
     * the bar.
     */
    @Bind(R.id.v_status)
    View vStatus;
    @Bind(R.id.tv_tops)
    TextView tvTops;
    @Bind(R.id.ll_tops)
    LinearLayout llTops;
    /**
     * Set in init and read by the click listeners, the IHomeView callbacks and onResume.
     */
    private HomePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void init(View root) {
        int statusHeight = StatusBarCompatUtil.getStatusBarHeight(getActivity());
        RelativeLayout.LayoutParams statusParams = (RelativeLayout.LayoutParams) vStatus.getLayoutParams();
        statusParams.height = statusHeight;

        RelativeLayout.LayoutParams searchBgParams = (RelativeLayout.LayoutParams) ivSearchBg.getLayoutParams();
        // The background covers the 65 dp search area plus the status bar; e.g. if dp2px returns
        // 195 for 65 dp and the status bar is 72 px, the height is 267 px.
        searchBgParams.height = DensityUtil.dp2px(activity, 65) + statusHeight;
        GlideUtil.load(activity, R.drawable.bg_my, ivSearchBg);
        presenter = new HomePresenter(this);

        llRecommendNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activity, NewHouseActivity.class));
            }
        });
        llRecommendUsed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activity, UsedHouseActivity.class));
            }
        });
        llTops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<ListTopsBean> data = presenter.getTops();
                // The ticker opens only the first headline and does nothing while the list is
                // empty; "?type=app" is appended to its news URL, as with banner clicks.
                if (data.size() > 0) {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("url", data.get(0).getNews_url() + "?type=app");
                    startActivity(intent);
                }
            }
        });
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activity, SearchActivity.class));
            }
        });
        // A TextView has to be selected before a marquee ellipsize scrolls, so this starts the
        // headline moving if the layout sets one.
        tvTops.setSelected(true);
        initData();
        presenter.request();
    }

    @Override
    public void notifyBanner() {
        List<ListBannerBean> images = presenter.getBanner();
        final int size = images.size();
        if (size > 1) {
            for (int i = 0; i < images.size(); i++) {
                View v = new View(activity);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil
                        .dp2px(activity, 20), DensityUtil.dp2px(activity, 3));
                params.rightMargin = DensityUtil.dp2px(activity, 2);
                v.setBackgroundResource(R.drawable.selector_indicator_banner);
                llIndicatorContain.addView(v, params);
            }
            llIndicatorContain.getChildAt(0).setSelected(true);
        }
        // LoopVPAdapter receives the list and the pager, so getItemView only has to build one
        // page: a centre-cropped image that opens the banner's news URL with "?type=app" in
        // WebViewActivity.
        PagerAdapter bannerAdapter = new LoopVPAdapter<ListBannerBean>(activity, images, vpBanner) {
            @Override
            protected View getItemView(ListBannerBean data) {
                ImageView iv = new ImageView(getActivity());
                iv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                        .MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                GlideUtil.load(activity, data.getHead_image(), iv);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Copied into a final local so the click listener can capture it.
                final String url = data.getNews_url();
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, WebViewActivity.class);
                        intent.putExtra("url", url + "?type=app");
                        startActivity(intent);
                    }
                });
                return iv;
            }
        };
        vpBanner.setAdapter(bannerAdapter);
        vpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int
                    positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 1 is treated as the first banner, which is why the pager starts at 1 below.
                // For a position p above zero the banner index is (p - 1) % size; e.g. with 3
                // banners, page 4 gives 3 % 3 = 0, back to the first indicator.
                int realPosition = position == 0 ? 0 : position - 1;
                setIndicator(realPosition % size);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Passing false jumps without animation, so the starting page shows at once.
        vpBanner.setCurrentItem(1, false);
        if (size > 1) {
            playBanner(); // 启动自动播放
        }
    }

    @Override
    public void notifyRecommendData() {
        // Visibility is decided after notifying, from each adapter's item count, so an empty list
        // hides its whole section, header and list together.
        rvRecommendUsed.getAdapter().notifyDataSetChanged();
        rvRecommendNew.getAdapter().notifyDataSetChanged();
        llRecommendNew.setVisibility(rvRecommendNew.getAdapter().getItemCount() > 0 ? View
                .VISIBLE : View.GONE);
        llRecommendUsed.setVisibility(rvRecommendUsed.getAdapter().getItemCount() > 0 ? View
                .VISIBLE : View.GONE);
    }

    @Override
    public void notifyTops() {
        tvTops.setText(presenter.getTops().get(0).getNews_title());
    }

    /**
     * Attaches layout managers and adapters before any data arrives. The recommendation adapters
     * take the presenter's list objects, so notifyRecommendData shows new items only if the
     * presenter fills those same lists.
     */
    protected void initData() {
        rvMenu.setLayoutManager(new GridLayoutManager(activity, 5));
        rvRecommendNew.setLayoutManager(new LinearLayoutManager(activity));
        rvRecommendUsed.setLayoutManager(new LinearLayoutManager(activity));
        final List<Map<String, Integer>> menuData = getMenuData();
        rvMenu.setAdapter(new RecyclerAdapter<Map<String, Integer>>(activity, R.layout
                .item_grid_menu, menuData) {
            @Override
            public void convert(ViewHolder holder, Map<String, Integer> item, final int position) {
                holder.setText(R.id.tv_name, ResUtil.getStr(item.get("name")));
                ImageView iv = holder.getView(R.id.iv_icon);
                iv.setImageResource(item.get("icon"));
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (position) {
                            case 0:
                                startActivity(new Intent(activity, NewHouseActivity.class));
                                break;
                            case 1:
                                startActivity(new Intent(activity, UsedHouseActivity.class));
                                break;
                            case 2:
                                startActivity(new Intent(activity, RentalHouseActivity.class));
                                break;
                            case 3:
                                // These two tiles need a signed-in user; otherwise LoginActivity
                                // starts instead, carrying a distinct action string for each case.
                                if (UserManager.isLogin()) {
                                    startActivity(new Intent(activity, PartTimeJobActivity.class));
                                } else {
                                    Intent intent = new Intent(activity, LoginActivity.class);
                                    intent.setAction("Action_To_PartTimeJo");
                                    startActivity(intent);
                                }
                                break;
                            case 4:
                                if (UserManager.isLogin()) {
                                    startActivity(new Intent(activity, RecommendHouseActivity.class));
                                } else {
                                    Intent intent = new Intent(activity, LoginActivity.class);
                                    intent.setAction("Action_To_Recommend");
                                    startActivity(intent);
                                }
                                break;
                            case 5:
                                Intent intentCon = new Intent(activity, WebViewActivity.class);
                                intentCon.putExtra("url",
                                        "https://www.house-portal.example/contract.html?type=app");
                                // isContract is set only for this page.
                                intentCon.putExtra("isContract", true);
                                startActivity(intentCon);
                                break;
                            case 6:
                                Intent intentCal = new Intent(activity, WebViewActivity.class);
                                intentCal.putExtra("url",
                                        "https://www.house-portal.example/tool.html?type=app");
                                startActivity(intentCal);
                                break;
                            case 7:
                                Intent intentRec = new Intent(activity, WebViewActivity.class);
                                intentRec.putExtra("url", "http://www.zhdpb.gov.cn/zwgk/wjgz/wjxx/");
                                startActivity(intentRec);
                                break;
                            case 8:
                                Intent intentSale = new Intent(activity, WebViewActivity.class);
                                intentSale.putExtra("url", "https://www.house-portal.example/about.html");
                                startActivity(intentSale);
                                break;
                        }
                    }
                });
            }
        });

        // Nested scrolling is turned off so the list scrolls with the surrounding NestedScrollView
        // instead of on its own.
        rvRecommendNew.setNestedScrollingEnabled(false);
        rvRecommendNew.setAdapter(new RecyclerAdapter<ListRecommendNewBean>(activity, R.layout
                .item_recommend, presenter.getRecommendNew()) {
            @Override
            public void convert(ViewHolder holder, final ListRecommendNewBean item, int position) {
                View line = holder.getView(R.id.v_line);
                // The divider is hidden on the first row but keeps its space there, so only later
                // rows show a separating line.
                line.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                ImageView iv = holder.getView(R.id.iv_pic);
                GlideUtil.load(activity, item.getHead_image(), iv);

                holder.setText(R.id.tv_title, item.getTitle());
                holder.setText(R.id.tv_address, item.getAddress());
                // The int cast truncates the unit price, e.g. 12345.8 shows as 12345 followed by
                // the per-square-metre unit.
                holder.setText(R.id.tv_price, ((int) item.getUnit_price()) + "元/㎡");
                String tag = item.getTag();
                FlowGroupView layout = holder.getView(R.id.ll_tag_contain);
                // Rows are recycled, so old tag views are removed before new ones are added;
                // otherwise tags from an earlier item would remain.
                layout.removeAllViews();
                // The tag field holds a JSON string array; a null result or an empty array leaves
                // the row without tags.
                String[] tags = GsonHelper.parse(tag, String[].class);
                if (tags != null && tags.length > 0) {
                    addTagView(layout, tags);
                }
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, NewHouseDetailActivity.class);
                        intent.putExtra("id", item.getNew_house_id());
                        intent.putExtra("image", item.getHead_image());
                        // The intent is not started here. It goes to DetailApis.queryHouseDetail
                        // with 1 for a new house, while the used-house list passes 2.
                        DetailApis.queryHouseDetail(activity, intent, 1);
                    }
                });
            }
        });
        rvRecommendUsed.setNestedScrollingEnabled(false);
        rvRecommendUsed.setAdapter(new RecyclerAdapter<ListRecommendOldBean>(activity, R.layout
                .item_recommend, presenter.getRecommendOld()) {
            @Override
            public void convert(ViewHolder holder, final ListRecommendOldBean item, int position) {
                View line = holder.getView(R.id.v_line);
                line.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                ImageView iv = holder.getView(R.id.iv_pic);
                GlideUtil.load(activity, item.getHead_image(), iv);

                holder.setText(R.id.tv_title, item.getTitle());
                holder.setText(R.id.tv_address, item.getAddress());
                // Used houses show the total price as given, with no truncation, instead of a unit
                // price.
                holder.setText(R.id.tv_price, item.getTotal_price() + "万元");
                String tag = item.getTag();
                FlowGroupView layout = holder.getView(R.id.ll_tag_contain);
                layout.removeAllViews();
                String[] tags = GsonHelper.parse(tag, String[].class);
                if (tags != null && tags.length > 0) {
                    addTagView(layout, tags);
                }
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, UsedHouseDetailActivity.class);
                        intent.putExtra("id", item.getOld_house_id());
                        intent.putExtra("image", item.getHead_image());
                        DetailApis.queryHouseDetail(activity, intent, 2);
                    }
                });
            }
        });
    }

    /**
     * Inflates one tag TextView per string, in array order. Inflating with a null parent drops the
     * layout's own params, so 5 dp margins on all sides are set explicitly before the view is
     * added to the flow layout.
     */
    private void addTagView(FlowGroupView contain, String[] tags) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (String tag : tags) {
            TextView textView = (TextView) inflater.inflate(R.layout.view_text_tag, null);
            textView.setText(tag);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            int margin = DensityUtil.dp2px(activity, 5);
            params.setMargins(margin, margin, margin, margin);
            textView.setLayoutParams(params);
            contain.addView(textView);
        }
    }

    /**
     * Selects only the child at index; an index outside the child range clears all of them.
     */
    private void setIndicator(int index) {
        for (int i = 0; i < llIndicatorContain.getChildCount(); i++) {
            llIndicatorContain.getChildAt(i).setSelected(index == i);
        }
    }

    private Subscription subscription;

    /**
     * Emits every 5000 ms, with the first tick 5 s after subscribing, and moves the pager forward
     * one page on the main thread, where view calls must run. The Subscription is kept so onStop
     * can cancel it.
     */
    private void playBanner() {
        subscription = Observable.interval(5000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        vpBanner.setCurrentItem(vpBanner.getCurrentItem() + 1);
                    }
                });
    }

    @Override
    public void onStop() {
        // Nulling the field after unsubscribing is what lets onResume tell that the timer must be
        // started again.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        super.onStop();
    }

    @Override
    public void onResume() {
        // Restarts auto-play only when no timer is running and there are at least two banners, the
        // same condition notifyBanner uses.
        if (subscription == null && presenter.getBanner().size() > 1) {
            playBanner();
        }
        super.onResume();
    }

    /**
     * Each map holds a drawable id under "icon" and a string id under "name". The seven entries
     * are added in the order that tile positions 0 to 6 in the click switch rely on.
     */
    private List<Map<String, Integer>> getMenuData() {
        List<Map<String, Integer>> datas = new ArrayList<>();
        Map<String, Integer> map = new HashMap<>();
        map.put("icon", R.drawable.icon_home_newhouse);
        map.put("name", R.string.new_house);
        datas.add(map);
        map = new HashMap<>();
        map.put("icon", R.drawable.icon_home_usedhouse);
        map.put("name", R.string.second_hand_house);
        datas.add(map);
        map = new HashMap<>();
        map.put("icon", R.drawable.icon_home_renting);
        map.put("name", R.string.share_renting_house);
        datas.add(map);
        map = new HashMap<>();
        map.put("icon", R.drawable.icon_home_parttime);
        map.put("name", R.string.part_time_sales);
        datas.add(map);
        map = new HashMap<>();
        map.put("icon", R.drawable.icon_home_recomment_home);
        map.put("name", R.string.recommending_house);
        datas.add(map);
        map = new HashMap<>();
        map.put("icon", R.drawable.icon_home_contract);
        map.put("name", R.string.renting_house_contract);
        datas.add(map);

        map = new HashMap<>();
        map.put("icon", R.drawable.icon_home_calculator);
        map.put("name", R.string.mortgage_calculator);
        datas.add(map);
        return datas;
    }

    @Override
    public void showT(String text) {
        ToastUtil.showCenter(activity, text);
    }
}
