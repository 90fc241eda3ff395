/*
 * Shows one rental listing: a swipeable photo banner with a position counter, title, price,
 * layout, floor area, floor, facilities grid, address and a map marker, plus favorite, call,
 * report and back actions. init sets up the views and creates a presenter with this activity as
 * its IRentalDetailView. It then either parses a listing passed as JSON in the "bean" extra or
 * asks the presenter to load one, using the "id" extra that getHouseId returns. showDetail fills
 * the screen from a RentalDetailBean. The favorite state lives in two places, the star's selected
 * flag and the presenter's favorite id, and onResume copies the id back onto the star. The MapView
 * needs its activity lifecycle callbacks forwarded by hand, starting with onCreate in init.
 */
package com.lorvator.ui.rentalhouse;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.jackist.lib.util.GpsUtil;
import com.jackist.lib.util.SpUtil;
import com.jackist.lib.util.ToastUtil;
import com.lorvator.R;
import com.lorvator.adapter.LoopVPAdapter;
import com.lorvator.adapter.RecyclerAdapter;
import com.lorvator.adapter.ViewHolder;
import com.lorvator.application.Constants;
import com.lorvator.base.BaseActivity;
import com.lorvator.bean.RentalDetailBean;
import com.lorvator.engine.GsonHelper;
import com.lorvator.engine.UserManager;
import com.lorvator.ui.login.LoginActivity;
import com.lorvator.ui.rentalhouse.presenter.RentalDetailPresenter;
import com.lorvator.ui.rentalhouse.view.IRentalDetailView;
import com.lorvator.util.GlideUtil;
import com.lorvator.util.ResUtil;
import com.lorvator.widget.TipsDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RentalHouseDetailActivity extends BaseActivity implements IRentalDetailView, View.OnClickListener {

    /**
     * Created in init and then read by the star listener, onResume and the call button, so none of
     * those may run before init.
     */
    private RentalDetailPresenter presenter;
    /**
     * Shown as a six-column grid whose cells are built in showSupport.
     */
    @Bind(R.id.rv_apartment_supporting) RecyclerView rvApartmentSupporting;
    @Bind(R.id.scrollView) NestedScrollView scrollView;

    @Bind(R.id.vp_banner) ViewPager vpBanner;//左右滑动
    @Bind(R.id.iv_icon_collection) ImageView ivIconCollection;//收藏
    @Bind(R.id.tv_indicator) TextView tvIndicator;//指示器
    @Bind(R.id.tv_name) TextView tvName;//标题
    @Bind(R.id.v_icon_back) ImageView vIconBack;//返回按钮
    @Bind(R.id.iv_icon_share) ImageView ivIconShare;//分享
    @Bind(R.id.tv_publish_date) TextView tvPublishDate;//发布时间
    @Bind(R.id.tv_price) TextView tvPrice;//租金
    @Bind(R.id.tv_layout) TextView tvLayout;//户型
    @Bind(R.id.tv_size) TextView tvSize;//面积

    @Bind(R.id.tv_deco) TextView tvDeco;//装修信息
    @Bind(R.id.tv_layer) TextView tvLayer;//楼层
    @Bind(R.id.tv_dire) TextView tvDire;//朝向
    @Bind(R.id.tv_community) TextView tvCommunity;//小区
    @Bind(R.id.tv_address) TextView tvAddress;//地址
    @Bind(R.id.map) MapView mapView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rental_house_detail;
    }

    @Override
    protected void init() {
        setLightStatus(false);
        // onCreate must come before getMap in showDetail and before onResume; passing null
        // restores no saved map state.
        mapView.onCreate(null);//必须
        // Appears only while the stored flag is unset; see showDialog.
        showDialog();//弹出提示框

        presenter = new RentalDetailPresenter(this);

        // Nested scrolling is turned off so the grid moves with the outer NestedScrollView instead
        // of scrolling on its own.
        rvApartmentSupporting.setLayoutManager(new GridLayoutManager(this, 6));
        rvApartmentSupporting.setNestedScrollingEnabled(false);

        ivIconCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.isLogin()) {
                    boolean collected = ivIconCollection.isSelected();
                    // The star's current selected state decides the request: selected sends a
                    // delete, unselected sends an add. Logged-out users are sent to the login
                    // screen, and onResume re-reads the favorite state when they come back.
                    if (collected) {//如果已经是选中状态，进行删除操作
                        presenter.deleteCollect();
                    } else {//进行添加收藏操作
                        presenter.requestCollect();
                    }
                } else {
                    startActivity(new Intent(RentalHouseDetailActivity.this, LoginActivity.class));
                }
            }
        });

        // A non-empty JSON listing in the "bean" extra is shown without a request; otherwise the
        // presenter fetches the listing.
        String result = getIntent().getStringExtra("bean");
        if (!TextUtils.isEmpty(result)) {
            RentalDetailBean bean = GsonHelper.parse(result, RentalDetailBean.class);
            presenter.showData(bean);
        } else {
            presenter.requestData();
        }

    }

    private void showDialog() {
        // A boolean under "rent-dialog-show", defaulting to false, records whether the tips dialog
        // has been shown. It is set to true right after the first showing, so later visits skip
        // the dialog while the stored value lasts.
        boolean isShow = (boolean) SpUtil.get(this, "rent-dialog-show", false);
        if (!isShow) {
            TipsDialog dialog = new TipsDialog(this);
            dialog.show();
            SpUtil.put(this, "rent-dialog-show", true);
        }
    }

    private void showSupport(String[] data) {
        List<String> list = Arrays.asList(data);
        rvApartmentSupporting.setAdapter(new RecyclerAdapter<String>(this,
                R.layout.item_grid_supporting, list) {
            @Override
            public void convert(ViewHolder holder, String item, int position) {
                holder.setText(R.id.tv_name, item);
                ImageView iv = holder.getView(R.id.iv_icon);
                // A result of 0 means the facility name has no icon, so a plain outline drawable
                // is shown in its place.
                int res = Constants.getSupportingRes(item);
                if (res == 0)
                    res = R.drawable.shape_line_stroke;
                iv.setImageResource(res);
            }
        });
    }

    private void showBanner(String[] images){
        // The array is copied into an ArrayList because that is the list type handed to
        // LoopVPAdapter.
        ArrayList<String> datas = new ArrayList<>();
        for (String url: images) {
            datas.add(url);
        }
        PagerAdapter adapter = new LoopVPAdapter<String>(this, datas, vpBanner) {
            @Override
            protected View getItemView(String data) {
                ImageView iv = new ImageView(RentalHouseDetailActivity.this);
                iv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                GlideUtil.load(RentalHouseDetailActivity.this, data, iv);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return iv;
            }
        };
        vpBanner.setAdapter(adapter);
        final int count = images.length;
        tvIndicator.setText("1/" + count);
        // The pager starts on page 1 and the counter on "1/count", matching the page-to-number
        // mapping below.
        vpBanner.setCurrentItem(1, false);
        vpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // With count 3, page 1 gives 0%3+1=1, page 3 gives 3, page 4 gives 3%3+1=1 again
                // and page 0 gives 1, so the shown number always stays between 1 and count.
                int pos = (position == 0?0:position-1) % count + 1;
                tvIndicator.setText(pos + "/" + count);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void setDefaultStatus() {
    }

    /**-------------------------------------------------功能实现--------------------------------------------------**/

    @Override
    public int getHouseId(){
        // Returns 0 when no "id" extra was passed.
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
    public void showDetail(RentalDetailBean bean) {
        String image = bean.getImage_list();
        // image_list holds a JSON array of image URLs. When it parses to null or to an empty
        // array, the counter is hidden and the pager gets a grey background instead of a banner.
        String[] images = GsonHelper.parse(image, String[].class);
        if (images != null && images.length > 0) {
            showBanner(images);
        } else {
            tvIndicator.setVisibility(View.GONE);
            vpBanner.setBackgroundColor(ResUtil.getColor(R.color.font_999));
        }

        tvName.setText(bean.getTitle());
        tvPublishDate.setText(bean.getCreate_time() + "发布");
        // The cast truncates the price, so 1999.9 is shown as 1999元/月.
        tvPrice.setText((int)(bean.getPrice()) + "元/月");
        String type = bean.getHouse_type();
        String layout = "";
        // A house_type such as "2-1-1" becomes "2室1厅1卫", since the first part gets 室, the second 厅
        // and any later part 卫. A value without a dash such as "3" becomes "3室".
        if(type.contains("-")){
            String[] result = type.split("-");
            for(int i = 0; i < result.length; i++){
                layout += result[i] + (i == 0?"室":(i == 1?"厅":"卫"));
            }
        } else {
            layout = type + "室";
        }
        tvLayout.setText(layout);
        double area = bean.getArea(); String size;
        // Whole areas drop the decimals, so 80.0 shows as "80m²"; others keep one digit, so 80.36
        // shows as "80.4m²".
        if(area % 1.0 == 0){
            size = (int)area + "m²";
        } else {
            size = new DecimalFormat("#.0").format(area) + "m²";
        }
        tvSize.setText(size);

        tvDeco.setText("装修：" + bean.getDecoration_state());
        tvLayer.setText("楼层：" + bean.getLayers_current() + "（共"+bean.getLayers_total()+"层）");
        tvDire.setText("朝向：" + bean.getOrientation());

        String support = bean.getSupporting_facilities();
        // With no facilities string the grid gets no adapter and stays empty.
        if(!TextUtils.isEmpty(support)){
            String[] supports = GsonHelper.parse(support, String[].class);
            showSupport(supports);
        }

        // The star is only marked for logged-in users, but the favorite id is stored in the
        // presenter either way so onResume can mark it after a later login.
        if (UserManager.isLogin()) {
            ivIconCollection.setSelected(bean.getFavorite_id() != 0);
        }
        presenter.setFavoriteId(bean.getFavorite_id());

        tvAddress.setText("地址：" + bean.getAddress());

        // The listing's coordinates are converted from BD-09 to GCJ-02, the system AMap draws in,
        // and the result is used as latitude and longitude.
        double[] point = GpsUtil.bd09_To_Gcj02(bean.getLat(), bean.getLng());
        LatLng latLng = new LatLng(point[0], point[1]);
        mapView.getMap().addMarker(new MarkerOptions().position(latLng));
        mapView.getMap().moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        // Centering and zoom are two separate camera moves, so the marker ends up centred at zoom
        // level 12.
        mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(12f));//设置缩放级别
    }

    @Override
    public String getTypeArea() {
        // Built from the text already on screen, for example "2室1厅1卫  80m²", so it only has
        // content after showDetail has run.
        return tvLayout.getText().toString().trim() + "  " + tvSize.getText().toString().trim();
    }

    @Override
    protected void onResume() {
        if(UserManager.isLogin()){
            // This re-syncs the star with the presenter's favorite id on each return to the
            // screen, for example after logging in from the star or from the report button.
            ivIconCollection.setSelected(presenter.getFavoriteId() != 0);
        }
        // The MapView follows the activity's resume, pause and destroy through these forwarded
        // calls.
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

    @OnClick({R.id.v_icon_back, R.id.btn_report, R.id.btn_call, R.id.iv_icon_share})
    @Override
    public void onClick(View v) {
        // Only back, report and call have cases here, and report and call send logged-out users to
        // the login screen.
        switch (v.getId()) {
            case R.id.v_icon_back:
                finish();
                break;
            case R.id.btn_report:
                if (UserManager.isLogin()) {
                    presenter.reportHouse();
                } else {
                    startActivity(new Intent(RentalHouseDetailActivity.this, LoginActivity.class));
                }
                break;
            case R.id.btn_call:
                if (UserManager.isLogin()) {
                    // ACTION_DIAL opens the dialer with the listing's phone number filled in from
                    // the presenter's detail bean, leaving the user to place the call.
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + presenter.getDetailBean().getTel()));
                    startActivity(dialIntent);
                } else {
                    startActivity(new Intent(RentalHouseDetailActivity.this, LoginActivity.class));
                }
                break;
        }
    }
}
