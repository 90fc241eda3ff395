/*
 * Shows one new-housing development: a looping image banner, feature tags, basic facts, a
 * collapsible list of extra details, a horizontal list of unit layouts and a map marker. A
 * DetailPresenter holds the data and calls back through the IDetailView methods here. showDetail
 * paints a detail record, notifyTypeList refreshes the layout list, and setStarSelected and showT
 * report favourite and message results. init creates the presenter before building the layout
 * adapter, because the adapter reads the presenter's list. It then either renders a record passed
 * in the intent or calls presenter.requestData. Calling and favouriting require a logged-in user;
 * otherwise the login screen opens, and onResume re-reads favourite state and phone number when
 * the user returns.
 */
package com.lorvator.ui.newhouse;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jackist.lib.util.DensityUtil;
import com.jackist.lib.util.GpsUtil;
import com.jackist.lib.util.ToastUtil;
import com.lorvator.R;
import com.lorvator.adapter.LoopVPAdapter;
import com.lorvator.adapter.RecyclerAdapter;
import com.lorvator.adapter.ViewHolder;
import com.lorvator.base.BaseActivity;
import com.lorvator.bean.NewHouseDetailBean;
import com.lorvator.bean.SalesHouseTypeBean;
import com.lorvator.engine.GsonHelper;
import com.lorvator.engine.UserManager;
import com.lorvator.ui.login.LoginActivity;
import com.lorvator.ui.newhouse.presenter.DetailPresenter;
import com.lorvator.ui.newhouse.view.IDetailView;
import com.lorvator.util.GlideUtil;
import com.lorvator.util.ResUtil;
import com.lorvator.widget.FlowGroupView;

import java.util.ArrayList;

public class NewHouseDetailActivity extends BaseActivity implements View.OnClickListener, IDetailView {
    /**
     * Created in init and then used by the adapter, the click handlers and onResume.
     */
    private DetailPresenter presenter;
    @Bind(R.id.vp_banner)
    ViewPager vpBanner;
    @Bind(R.id.iv_icon_collection)
    ImageView ivIconCollection;
    @Bind(R.id.tv_indicator)
    TextView tvIndicator;//指示器
    @Bind(R.id.tv_name)
    TextView tvName;//小区名
    @Bind(R.id.tv_state)
    TextView tvState;//在售状态
    @Bind(R.id.tv_price)
    TextView tvPrice;//均价
    @Bind(R.id.ll_tag_contain)
    FlowGroupView llTagContain;//特色标签
    @Bind(R.id.tv_address)
    TextView tvAddress;//地址
    @Bind(R.id.tv_open_time)
    TextView tvOpenTime;//开盘时间
    @Bind(R.id.ll_fold)
    LinearLayout llFold;//折叠内容
    @Bind(R.id.tv_fold_msg)
    TextView tvFoldMsg;//查看详情
    @Bind(R.id.rv_apartment_layout)
    RecyclerView rvApartmentLayout;//户型列表
    @Bind(R.id.tv_call_num)
    TextView tvCallNum;//电话
    @Bind(R.id.house_count)
    TextView houseCount;//房源套数count
    @Bind(R.id.scrollView)
    NestedScrollView scrollView;
    @Bind(R.id.map)
    MapView mapView;//高德
    /**
     * Built once in initData. notifyTypeList only asks it to redraw.
     */
    private RecyclerAdapter adapter;//户型适配器

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_house_detail;
    }

    @Override
    protected void init() {
        setLightStatus(false);
        // The map view needs its onCreate call before getMap is used in showDetail. The calls in
        // onResume, onPause and onDestroy complete the lifecycle pairing. Passing null means no
        // saved map state is restored.
        mapView.onCreate(null);
        presenter = new DetailPresenter(this);
        // Toggles the extra-details block. If the block is shown, this hides it and sets the label
        // to the expand text; if it is hidden, this shows it and sets the collapse text.
        tvFoldMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isVisible = llFold.getVisibility() == View.VISIBLE;//是否可见
                llFold.setVisibility(isVisible ? View.GONE : View.VISIBLE);
                tvFoldMsg.setText(isVisible ? "展开信息" : "收起信息");
            }
        });
        // Layouts scroll sideways. Nested scrolling and focus are turned off so the list leaves
        // vertical scrolling to the enclosing NestedScrollView and does not take focus.
        rvApartmentLayout.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvApartmentLayout.setNestedScrollingEnabled(false);
        rvApartmentLayout.setFocusable(false);
        // Must come after the presenter is created, because the adapter is built over
        // presenter.getList().
        initData();
        ivIconCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A selected star means the house is already collected: tapping a selected star
                // removes the favourite, and tapping an unselected one adds it. Logged-out users
                // go to login instead, and onResume syncs the star when they return.
                if (UserManager.isLogin()) {
                    boolean collected = ivIconCollection.isSelected();
                    if (collected)
                        presenter.deleteCollect();
                    else
                        presenter.requestCollect();
                } else {
                    startActivity(new Intent(NewHouseDetailActivity.this, LoginActivity.class));
                }
            }
        });
        // A JSON-serialised NewHouseDetailBean may arrive in the 'bean' extra. If that extra is
        // absent or empty, the code falls back to presenter.requestData.
        String result = getIntent().getStringExtra("bean");
        if (!TextUtils.isEmpty(result)) {
            NewHouseDetailBean bean = GsonHelper.parse(result, NewHouseDetailBean.class);
            presenter.showData(bean);
        } else
            presenter.requestData();
    }

    protected void initData() {
        // Each row shows the layout image, the house-type text and the description of one
        // SalesHouseTypeBean.
        adapter = new RecyclerAdapter<SalesHouseTypeBean>(this, R.layout.item_apartment_layout, presenter.getList()) {
            @Override
            public void convert(ViewHolder holder, SalesHouseTypeBean item, int position) {
                ImageView pic = holder.getView(R.id.iv_layout_pic);
                GlideUtil.load(NewHouseDetailActivity.this, item.getUrl(), pic);
                holder.setText(R.id.tv_size, item.getHouseType());
                holder.setText(R.id.tv_room, item.getDes());
            }
        };
        rvApartmentLayout.setAdapter(adapter);
    }

    @Override
    protected void setDefaultStatus() {
    }

    //添加标签
    private void addTagView(String[] tags) {
        // Each tag gets its own inflated view with a 7 dp margin on all four sides, converted to
        // pixels for the screen density. Views are appended to the flow container in array order,
        // so a second call adds to the existing tags.
        LayoutInflater inflater = getLayoutInflater();
        for (String tag : tags) {
            // Inflating without a parent means the XML root's layout params are not applied; the
            // margin params built below take their place.
            TextView textView = (TextView) inflater.inflate(R.layout.view_house_detail_tag, null);
            textView.setText(tag);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = DensityUtil.dp2px(this, 7);
            params.setMargins(margin, margin, margin, margin);
            textView.setLayoutParams(params);
            llTagContain.addView(textView);
        }
    }

    //add折叠详情数据
    private void addInfoTxt(String txt) {
        // Each detail line is a single line of 14 dp text, cut with an ellipsis at the end. It
        // sits 15 dp below the previous child and stretches to the block's width.
        TextView textView = new TextView(this);
        textView.setText(txt);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(ResUtil.getColor(R.color.font_999));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtil.dp2px(this, 15);
        llFold.addView(textView, params);
    }

    @OnClick({R.id.v_icon_back, R.id.iv_icon_share, R.id.ll_call})
    @Override
    public void onClick(View v) {
        // Only the three ids registered through the binder arrive here, and the share case does
        // nothing.
        switch (v.getId()) {
            case R.id.v_icon_back:
                finish();
                break;
            case R.id.iv_icon_share:

                break;
            case R.id.ll_call:
                if (UserManager.isLogin()) {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call.
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + presenter.getSerTel()));
                    startActivity(dialIntent);
                } else
                    startActivity(new Intent(this, LoginActivity.class));
                break;
        }
    }

    @Override
    public int getHouseId() {
        // Returns 0 when the intent carries no 'id' extra.
        return getIntent().getIntExtra("id", 0);
    }

    @Override
    public String getHeadImage() {
        return getIntent().getStringExtra("image");
    }

    @Override
    public void setStarSelected(boolean isSelected) {
        ivIconCollection.setSelected(isSelected);
    }

    @Override
    public void showT(String text) {
        ToastUtil.showCenter(this, text);
    }

    @Override
    public void showDetail(NewHouseDetailBean bean) {
        // image_list is a JSON string array of image URLs. When parsing yields null or an empty
        // array, the page indicator is hidden and the banner is filled grey.
        String image = bean.getImage_list();//banner
        String[] images = GsonHelper.parse(image, String[].class);
        if (images != null && images.length > 0)
            showBanner(images);
        else {
            tvIndicator.setVisibility(View.GONE);
            vpBanner.setBackgroundColor(ResUtil.getColor(R.color.font_999));
        }
        String tag = bean.getTag();//特色标签
        String[] tags = GsonHelper.parse(tag, String[].class);
        if (tags != null && tags.length > 0)
            addTagView(tags);
        tvState.setText(bean.getSales_status());//在售状态
        tvName.setText(bean.getTitle());//标题
        tvAddress.setText("地址：" + bean.getAddress());//地址
        tvOpenTime.setText("开盘：" + bean.getOpening_time());//开盘时间
        // The cast drops any fractional part; for example, 12800.75 is shown as '12800元/m²'.
        tvPrice.setText((int) bean.getUnit_price() + "元/m\u00B2");//均价
        String moreInfo = bean.getMore_info();//详情
        // more_info is a JSON array of objects, and each object is read for the string members
        // title and content, joined as 'title：content' on one line. With no entries, the toggle
        // label is made invisible but keeps its space.
        JsonArray array = GsonHelper.parse(moreInfo, JsonArray.class);
        if (array != null && array.size() > 0) {
            for (JsonElement e : array) {
                JsonObject object = e.getAsJsonObject();
                addInfoTxt(object.get("title").getAsString() + "：" + object.get("content").getAsString());
            }
        } else
            tvFoldMsg.setVisibility(View.INVISIBLE);
        // The favourite id is always stored in the presenter, but the star shows it only for a
        // logged-in user. A non-zero id means the house is collected.
        if (UserManager.isLogin())//收藏状态
            ivIconCollection.setSelected(bean.getFavorite_id() != 0);
        presenter.setFavoriteId(bean.getFavorite_id());
        // Logged-out users see '**' in place of the number. onResume replaces it with
        // presenter.getSerTel() once the user is logged in.
        tvCallNum.setText("联系电话：" + (UserManager.isLogin() ? bean.getService_tel() : "**"));
        //百度坐标转高德坐标
        double point[] = GpsUtil.bd09_To_Gcj02(bean.getLat(), bean.getLng());
        LatLng latLng = new LatLng(point[0], point[1]);
        mapView.getMap().addMarker(new MarkerOptions().position(latLng));
        mapView.getMap().moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        // The camera is moved twice: first it centres on the marker, then it sets zoom level 12.
        mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(12));
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, including the return from LoginActivity, so the star
        // and phone number reflect a new login.
        if (UserManager.isLogin()) {
            ivIconCollection.setSelected(presenter.getFavoriteId() != 0);
            tvCallNum.setText("联系电话：" + presenter.getSerTel());
        }
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void notifyTypeList() {
        // The bracketed count is the size of presenter.getList() at the time of the call; for
        // example, 4 items shows '(4套)'.
        adapter.notifyDataSetChanged();
        houseCount.setText("(" + presenter.getList().size() + "套)");
    }

    private void showBanner(String[] images) {
        // URLs are copied in order into an ArrayList for LoopVPAdapter.
        ArrayList<String> datas = new ArrayList<>();
        for (String url : images)
            datas.add(url);
        PagerAdapter adapter = new LoopVPAdapter<String>(this, datas, vpBanner) {

            @Override
            protected View getItemView(String data) {
                ImageView iv = new ImageView(NewHouseDetailActivity.this);
                iv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                GlideUtil.load(NewHouseDetailActivity.this, data, iv);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return iv;
            }
        };
        vpBanner.setAdapter(adapter);
        final int count = images.length;
        // The banner starts at page 1 without animation, and onPageSelected maps page 1 to the
        // first image, so the indicator starts at '1/count'.
        tvIndicator.setText("1/" + count);
        vpBanner.setCurrentItem(1, false);
        vpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps a pager position to a 1-based image number. With count 3, positions 1, 2
                // and 3 give 1, 2 and 3, position 4 wraps to 1, and position 0 is treated like
                // position 1 and gives 1.
                int pos = ((position == 0 ? 0 : position - 1) % count) + 1;
                tvIndicator.setText(pos + "/" + count);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
