/*
 * Shows one second-hand house listing. init configures the chart, map and dialog, then either
 * parses a detail passed as JSON in the launching intent or asks the presenter to load it.
 * showDetail fills the text fields, banner, map marker, a short list of same-community houses and
 * the community/district price chart, and gives the favourite id to the presenter. The collect,
 * booking, dialling and record actions read back the detail and favourite id held by the
 * presenter. The map view receives create, resume, pause and destroy from the activity lifecycle.
 */
package com.lorvator.ui.usedhouse;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.jackist.lib.util.DensityUtil;
import com.jackist.lib.util.GpsUtil;
import com.jackist.lib.util.ToastUtil;
import com.lorvator.R;
import com.lorvator.adapter.LoopVPAdapter;
import com.lorvator.adapter.RecyclerAdapter;
import com.lorvator.adapter.ViewHolder;
import com.lorvator.api.DetailApis;
import com.lorvator.base.BaseActivity;
import com.lorvator.bean.UsedDetailBean;
import com.lorvator.bean.UsedHouseBean;
import com.lorvator.engine.GsonHelper;
import com.lorvator.engine.UserManager;
import com.lorvator.ui.appointment.AppointmentHouseActivity;
import com.lorvator.ui.login.LoginActivity;
import com.lorvator.ui.usedhouse.presenter.UsedDetailPresenter;
import com.lorvator.ui.usedhouse.view.IUsedDetailView;
import com.lorvator.ui.webview.WebViewActivity;
import com.lorvator.util.GlideUtil;
import com.lorvator.util.ResUtil;
import com.lorvator.widget.ButtonDialog;
import com.lorvator.widget.FlowGroupView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 二手房详情
 */
public class UsedHouseDetailActivity extends BaseActivity implements View.OnClickListener, IUsedDetailView {

    @Bind(R.id.vp_banner)
    ViewPager vpBanner;
    @Bind(R.id.iv_icon_collection)
    ImageView ivIconCollection;
    @Bind(R.id.tv_indicator)
    TextView tvIndicator;
    @Bind(R.id.map)
    MapView mapView;
    @Bind(R.id.ll_all_record)
    LinearLayout llAllRecord;//全部记录
    @Bind(R.id.tv_name)
    TextView tvName;//标题
    @Bind(R.id.v_icon_back)
    ImageView vIconBack;
    @Bind(R.id.iv_icon_share)
    ImageView ivIconShare;
    @Bind(R.id.tv_publish_date)
    TextView tvPublishDate;//发布日期
    @Bind(R.id.tv_price)
    TextView tvPrice;//价格
    @Bind(R.id.tv_layout)
    TextView tvLayout;//户型
    @Bind(R.id.tv_size)
    TextView tvSize;//面积
    @Bind(R.id.scrollView)
    NestedScrollView scrollView;
    @Bind(R.id.tv_deco)
    TextView tvDeco;//装修
    @Bind(R.id.tv_dire)
    TextView tvDire;//朝向
    @Bind(R.id.tv_layer)
    TextView tvLayer;//楼层
    @Bind(R.id.tv_age)
    TextView tvAge;//房龄
    @Bind(R.id.tv_community)
    TextView tvCommunity;//小区名称
    @Bind(R.id.rv_other)
    RecyclerView rvOther;//其他好房
    @Bind(R.id.lineChart)
    LineChart lineChart;
    @Bind(R.id.tv_address)
    TextView tvAddress;//地址
    @Bind(R.id.tv_finish_count)
    TextView tvFinishCount;//小区成交记录
    @Bind(R.id.tv_cacul)
    TextView tvCacul;
    @Bind(R.id.ll_same_all)
    LinearLayout llSameAll;
    @Bind(R.id.tv_average_price)
    TextView tvAveragePrice;//小区当月均价
    @Bind(R.id.tv_relative_ratio)
    TextView tvRelativeRatio;//环比上月

    /**
     * Holds the loaded detail and the favourite id and runs the load and collect requests; created
     * in init, before any listener or load step that uses it.
     */
    private UsedDetailPresenter presenter;
    /**
     * Two-button dialog opened by the call button: the top button books a viewing, the bottom
     * button dials the service number.
     */
    private ButtonDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_used_house_detail;
    }

    @Override
    protected void init() {
        setLightStatus(false);
        // AMap's MapView needs its own onCreate before use, matched by the onResume, onPause and
        // onDestroy calls forwarded below; null means no saved map state is restored.
        mapView.onCreate(null);//创建地图
        // Touch, drag and every zoom mode are turned off so the chart is display-only inside the
        // scrolling page.
        lineChart.setTouchEnabled(false);
        lineChart.setDragEnabled(false);//是否可以拖拽
        lineChart.setScaleEnabled(false);// 是否可以缩放
        lineChart.setScaleXEnabled(false);//x轴是否可以缩放
        lineChart.setScaleYEnabled(false); //y轴是否可以缩放
        lineChart.setDoubleTapToZoomEnabled(false);//双击缩放
        lineChart.getAxisRight().setEnabled(false);//不显示右侧轴
        lineChart.getXAxis().setDrawAxisLine(false);
        lineChart.getDescription().setEnabled(false);//不显示描述
        lineChart.getXAxis().setDrawGridLines(false);//不显示网格线
        lineChart.getXAxis().setDrawAxisLine(true);//显示坐标轴
        lineChart.getXAxis().setAvoidFirstLastClipping(false);
        lineChart.getXAxis().setLabelRotationAngle(-30);//旋转度数
        lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

        presenter = new UsedDetailPresenter(this);

        ivIconCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserManager.isLogin()) {
                    // The icon's selected state doubles as the collected flag; it is set in
                    // showDetail, in onResume and through setStarSelected.
                    boolean collected = ivIconCollection.isSelected();
                    if (collected) {//取消收藏
                        presenter.deleteCollect();
                    } else {//收藏
                        presenter.requestCollect();
                    }
                } else {
                    // A guest is sent to login instead; on return, onResume re-reads the stored
                    // favourite id so the icon matches.
                    startActivity(new Intent(UsedHouseDetailActivity.this, LoginActivity.class));
                }
            }
        });

        dialog = new ButtonDialog(this);
        dialog.setTopBtnClick(new View.OnClickListener() {//免费预约
            @Override
            public void onClick(View view) {
                if (UserManager.isLogin()) {
                    Intent intent = new Intent(UsedHouseDetailActivity.this, AppointmentHouseActivity.class);
                    intent.putExtra("image", getHeadImage());
                    intent.putExtra("id", getHouseId());
                    // The title comes from the detail the presenter keeps, while id and image come
                    // from this activity's own intent extras.
                    intent.putExtra("title", presenter.getDetailBean().getInfo().getTitle());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(UsedHouseDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                dialog.dismiss();
            }
        });
        dialog.setBottomClick(new View.OnClickListener() {//拨打客服
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the listing's service number filled in;
                // the user still places the call.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + presenter.getDetailBean().getInfo().getService_tel()));
                startActivity(dialIntent);
                dialog.dismiss();
            }
        });

        //Intent中带有详情数据时直接显示，否则请求详情
        String result = getIntent().getStringExtra("bean");
        // A non-empty "bean" extra already holds the whole detail as JSON and skips the request;
        // otherwise the presenter requests it.
        if (!TextUtils.isEmpty(result)) {
            UsedDetailBean bean = GsonHelper.parse(result, UsedDetailBean.class);
            presenter.showData(bean);
        } else {
            presenter.requestData();
        }
    }

    /**
     * 轮播
     *
     * @param images
     */
    private void showBanner(String[] images) {

        // Copied into an ArrayList because LoopVPAdapter takes a list, not an array.
        ArrayList<String> list = new ArrayList<>();
        for (String s : images) {
            list.add(s);
        }

        // The adapter also receives the pager itself; each page is an ImageView filling the pager,
        // loaded through GlideUtil and center-cropped.
        PagerAdapter vpAdapter = new LoopVPAdapter<String>(this, list,vpBanner) {
            @Override
            protected View getItemView(String data) {
                ImageView iv = new ImageView(UsedHouseDetailActivity.this);
                iv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                GlideUtil.load(UsedHouseDetailActivity.this, data, iv);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return iv;
            }
        };

        vpBanner.setAdapter(vpAdapter);

        final int count = images.length;
        tvIndicator.setText("1/" + count);
        // Starts on page 1 rather than 0, which the indicator mapping below shows as image 1.
        vpBanner.setCurrentItem(1, false);
        vpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps the adapter position to a 1-based image number: with 3 images, positions 1,
                // 2 and 3 give 1/3, 2/3 and 3/3; position 4 gives 3 % 3 + 1 = 1/3; position 0 is
                // treated like 1.
                position = (position == 0 ? 0 : position - 1) % count + 1;
                tvIndicator.setText(position + "/" + count);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    @OnClick({R.id.v_icon_back, R.id.iv_icon_share, R.id.btn_call, R.id.iv_cacul, R.id.tv_cacul, R.id.ll_all_record})
    public void onClick(View view) {

        // The six ids bound by the view binder arrive here; the collection icon has its own
        // listener from init and never reaches this switch.
        switch (view.getId()) {
            case R.id.v_icon_back:
                finish();
                break;
            case R.id.btn_call://电话咨询
                dialog.show();
                break;
            // The icon and the text open the same tool page in WebViewActivity.
            case R.id.iv_cacul:
            case R.id.tv_cacul:
                Intent intent = new Intent(UsedHouseDetailActivity.this, WebViewActivity.class);
                intent.putExtra("url", "https://www.house-tools.example/tool.html?type=app");
                startActivity(intent);
                break;
            // Opens the record list, keyed by community name rather than id, only when the detail
            // reports at least one transaction; with zero, the tap does nothing.
            case R.id.ll_all_record:
                /*跳转全部记录*/
                if (presenter.getDetailBean().getInfo().getTransactionsCount() > 0) {
                    Intent record = new Intent(this, UsedHouseRecordActivity.class);
                    record.putExtra("name", presenter.getDetailBean().getInfo().getCommunity_name());
                    startActivity(record);

                }

                break;
        }
    }

    @Override
    protected void setDefaultStatus() {

    }

    @Override
    public int getHouseId() {
        // Returns 0 when the intent carries no "id" extra.
        return getIntent().getIntExtra("id", 0);
    }

    @Override
    public String getHeadImage() {
        // Null when no "image" extra was passed; the same value is forwarded to the booking
        // screen.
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
    public void showDetail(final UsedDetailBean bean) {

        String image = bean.getInfo().getImage_list();
        // image_list is a JSON array of image addresses stored as a string; a null result or an
        // empty array hides the indicator and leaves a grey pager instead of a banner.
        String[] images = GsonHelper.parse(image, String[].class);

        if (images != null && images.length > 0) {
            showBanner(images);
        } else {
            tvIndicator.setVisibility(View.GONE);
            vpBanner.setBackgroundColor(ResUtil.getColor(R.color.font_999));
        }
        UsedDetailBean.InfoBean infoBean = bean.getInfo();

        tvName.setText(infoBean.getTitle());//标题
        tvPublishDate.setText(infoBean.getCreate_time() + "发布");
        tvPrice.setText(infoBean.getTotal_price() + "万元");
        /*售价（万元）*/

        String type = infoBean.getHouse_type();
        String layout = "";
        // house_type holds dash-separated counts: "3-2-1" becomes "3室2厅1卫", every part after the
        // third also gets 卫, and a value without a dash, such as "2", becomes "2室".
        if (type.contains("-")) {
            String[] result = type.split("-");
            for (int i = 0; i < result.length; i++) {
                layout = layout + result[i] + (i == 0 ? "室" : (i == 1 ? "厅" : "卫"));
            }
        } else {
            layout = type + "室";
        }

        /*户型*/
        tvLayout.setText(layout);

        double area = infoBean.getArea();
        String size;
        // Whole areas lose the decimals, so 89.0 gives "89m²"; others keep one digit, so 89.56
        // gives "89.6m²", while 0.5 gives ".5m²" because "#.0" has no required integer digit.
        if (area % 1 == 0) {
            size = ((int) area) + "m\u00B2";
        } else {
            size = new DecimalFormat("#.0").format(area) + "m\u00B2";
        }

        /*面积*/
        tvSize.setText(size);


        /*装修*/
        tvDeco.setText("装修：" + infoBean.getDecoration_state());

        /*楼层*/
        tvLayer.setText("楼层：" + infoBean.getLayers_current() + "（共" + infoBean.getLayers_total() + "层）");


        /*朝向*/
        tvDire.setText("朝向：" + infoBean.getOrientation());

        // For a guest the star is left alone, but the favourite id is stored anyway so onResume
        // can show it once the user logs in.
        if (UserManager.isLogin()) {
            ivIconCollection.setSelected(infoBean.getFavorite_id() != 0);//是否收藏
        }
        presenter.setFavoriteId(infoBean.getFavorite_id());

        tvAddress.setText("地址：" + infoBean.getAddress());

        /*小区成交记录*/
        tvFinishCount.setText("小区成交记录（共" + bean.getInfo().getTransactionsCount() + "条）");

        /*百度坐标系转高德坐标系*/
        double[] point = GpsUtil.bd09_To_Gcj02(bean.getInfo().getLat(), bean.getInfo().getLng());
        // point[0] and point[1] are used as latitude and longitude, the same order as the
        // arguments given to the conversion.
        LatLng latLng = new LatLng(point[0], point[1]);
        mapView.getMap().addMarker(new MarkerOptions().position(latLng));
        // Centres on the house first, then applies zoom 12 as a separate camera move.
        mapView.getMap().moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(12f));

        //其他好房
        showSame(bean.getSamelist());

        // Opens the listing screen with the community name as its search keyword, covering all
        // houses there rather than the two shown here.
        llSameAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//查看小区其他好房
                Intent intent = new Intent();
                intent.setClass(UsedHouseDetailActivity.this, UsedHouseActivity.class);
                intent.putExtra("keyword", bean.getInfo().getCommunity_name());
                startActivity(intent);
            }
        });

        drawLineChart(bean);

        /*小区当月均价*/
        tvAveragePrice.setText("本月均价 " + bean.getAverageData().getAverage_unit_price() + "元/平");

        tvRelativeRatio.setText("环比上月 " + bean.getAverageData().getRelative_ratio() + "%");
    }

    private void drawLineChart(UsedDetailBean bean) {

        UsedDetailBean.ScaleDataBean scaleDataBean = bean.getScaleData();
        UsedDetailBean.ChartDataBean chartDataBean = bean.getChartData();

        Legend legend = lineChart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(11f);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);

        // Each series uses the point's index as x, so the n-th price lines up with the n-th x
        // label from the scale data.
        List<Integer> comm = chartDataBean.getCommunityData().getData();

        List<Entry> communityList = new ArrayList<>();

        for (int i = 0; i < comm.size(); i++) {
            communityList.add(new Entry(i, comm.get(i)));
        }

        // The community line is thin with small dots, the district line below is thicker with
        // larger dots, both are filled, and the legend labels each by its name.
        LineDataSet commLine = new LineDataSet(communityList, chartDataBean.getCommunityData().getCommunity_name());

        commLine.setLineWidth(1.5f);
        commLine.setCircleRadius(1.5f);
        commLine.setDrawFilled(true);
        commLine.setValueTextSize(6f);

        List<Integer> region = chartDataBean.getDistrictData().getData();

        List<Entry> regionList = new ArrayList<>();

        for (int i = 0; i < region.size(); i++) {
            regionList.add(new Entry(i, region.get(i)));
        }

        LineDataSet regionLine = new LineDataSet(regionList, chartDataBean.getDistrictData().getDistrict_name());
        regionLine.setLineWidth(2.0f);
        regionLine.setCircleRadius(3f);
        regionLine.setDrawFilled(true);
        regionLine.setFormLineWidth(6f);

        List<ILineDataSet> sets = new ArrayList<>();
        sets.add(commLine);
        sets.add(regionLine);

        LineData lineData = new LineData(sets);
        // Value labels and highlighting are off for both lines, in keeping with the touch handling
        // disabled in init.
        lineData.setDrawValues(false);
        lineData.setHighlightEnabled(false);
        lineChart.setData(lineData);

        List<String> linex = scaleDataBean.getX();
        //设置x轴显示范围
        lineChart.getXAxis().setAxisMinimum(0);
        // The x range is exactly 0 to size-1 with one label per entry; for example, 6 labels give
        // a range of 0..5.
        lineChart.getXAxis().setAxisMaximum(linex.size() - 1);
        lineChart.getXAxis().setLabelCount(linex.size());
        lineChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Truncates the float position to an index; any position outside the label list
                // shows an empty string instead of throwing.
                int pos = (int) value;
                return pos < linex.size() && pos >= 0 ? linex.get(pos) : "";
            }
        });

        List<String> liney = scaleDataBean.getY();
        // Both bounds start at 0, so the y range always contains 0: values "5000", "6000" and
        // "7000" give min 0 and max 7000, and only negative values lower the minimum. Each entry
        // must parse as a float.
        float max = 0;
        float min = 0;

        for (int i = 0; i < liney.size(); i++) {
            float f = Float.parseFloat(liney.get(i));
            if (f > max) {
                max = f;
            }
            if (f < min) {
                min = f;
            }
        }
        //设置y轴显示范围
        lineChart.getAxisLeft().setAxisMinimum(min);
        lineChart.getAxisLeft().setAxisMaximum(max);
        lineChart.getAxisLeft().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return "" + value;
            }
        });
        // The label count follows the number of y scale entries without forcing it exactly;
        // invalidate then redraws with the new data and axes.
        lineChart.getAxisLeft().setLabelCount(liney.size(), false);
        lineChart.invalidate();
    }

    //推荐小区二手房
    private void showSame(final List<UsedHouseBean.ListBean> list) {

        // With no houses, the header row, the divider and the list are all hidden.
        if (list == null || list.size() == 0) {
            llSameAll.setVisibility(View.GONE);
            findViewById(R.id.v_other_line).setVisibility(View.GONE);
            rvOther.setVisibility(View.GONE);
        } else {
            List<UsedHouseBean.ListBean> data = new ArrayList<>();
            // At most two houses are shown: five results still display the first two, and the rest
            // are reached through the header row.
            if (list.size() > 2) {
                data.add(list.get(0));
                data.add(list.get(1));
            } else {
                data.addAll(list);
            }

            // Nested scrolling is off so the list moves with the surrounding NestedScrollView
            // instead of scrolling on its own.
            rvOther.setNestedScrollingEnabled(false);
            rvOther.setLayoutManager(new LinearLayoutManager(this));
            rvOther.setAdapter(new RecyclerAdapter<UsedHouseBean.ListBean>(this, R.layout.item_rental_house, data) {
                @Override
                public void convert(ViewHolder vh, final UsedHouseBean.ListBean item, int position) {
                    final View line = vh.getView(R.id.v_line);
                    // Hides the separator above the first row only, so lines appear just between
                    // rows.
                    line.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);

                    ImageView iv = vh.getView(R.id.iv_pic);
                    GlideUtil.load(UsedHouseDetailActivity.this, item.getHead_image(), iv);

                    vh.setText(R.id.tv_address, item.getAddress());
                    vh.setText(R.id.tv_title, item.getTitle());//标题
                    vh.setText(R.id.tv_price, item.getTotal_price() + "万元");

                    String type = item.getHouse_type();
                    String rooms = "";
                    // Uses the same dash-to-rooms rule as showDetail, but the area is printed as
                    // received, without whole-number trimming.
                    if (type.contains("-")) {
                        String[] result = type.split("-");
                        for (int i = 0; i < result.length; i++) {
                            rooms += result[i] + (i == 0 ? "室" : (i == 1 ? "厅" : "卫"));
                        }
                    } else {
                        rooms = type + "室";
                    }
                    /*户型和面积*/
                    vh.setText(R.id.tv_layout, rooms + "   " + item.getArea() + "m\u00B2");

                    //房源特色装修
                    FlowGroupView layout = vh.getView(R.id.ll_tag_contain);
                    // Rows are reused, so the previous item's tags are removed before this item's
                    // tags are added.
                    layout.removeAllViews();

                    String tag = item.getTag();

                    if (!TextUtils.isEmpty(tag)) {
                        // tag is a JSON string array; a null or empty tag string adds no tags.
                        String[] tags = GsonHelper.parse(tag,String[].class);
                        addTagView(layout, tags);
                    }
                    vh.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Targets another instance of this screen for the tapped house, but
                            // the intent goes to DetailApis.queryHouseDetail with 2 rather than
                            // being started here.
                            Intent intent = new Intent(UsedHouseDetailActivity.this, UsedHouseDetailActivity.class);
                            intent.putExtra("id", item.getOld_house_id());
                            intent.putExtra("image", item.getHead_image());
                            DetailApis.queryHouseDetail(UsedHouseDetailActivity.this, intent, 2);
                        }
                    });
                }
            });
        }
    }

    //添加房源特色装修
    private void addTagView(FlowGroupView contain, String[] strings) {
        LayoutInflater inflater = getLayoutInflater();
        for (String str : strings) {
            // Inflated without a parent, so the margins are set in code: 5dp on every side of each
            // tag.
            TextView textView = (TextView) inflater.inflate(R.layout.view_text_tag, null);
            textView.setText(str);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = DensityUtil.dp2px(this, 5);
            params.setMargins(margin, margin, margin, margin);
            textView.setLayoutParams(params);
            contain.addView(textView);
        }
    }

    @Override
    protected void onResume() {
        // Syncs the star with the presenter's stored favourite id each time the screen resumes,
        // for example after returning from login.
        if (UserManager.isLogin()) {
            ivIconCollection.setSelected(presenter.getFavoriteId() != 0);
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
    public String getTypeArea() {
        // Joins the layout and area text with two spaces, such as "3室2厅1卫  89m²", read from the
        // views as showDetail last wrote them.
        return tvLayout.getText().toString().trim() + "  " + tvSize.getText().toString().trim();
    }
}
