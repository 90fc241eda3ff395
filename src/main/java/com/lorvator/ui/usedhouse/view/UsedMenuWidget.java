/*
 * Holds the filter choices for a listing query across four menu panels (region, price, room count,
 * and a panel of orientation, building age and decoration options) and reports them to the
 * presenter. The constructor takes the four panel views and wires their list adapters and click
 * handlers; the preset lists are built by field initializers before that. List row clicks keep one
 * selected bean per list and redraw the adapter, while onClick handles the panel buttons and the
 * single-choice text views through their selected state. Confirm buttons call
 * presenter.refreshData, and the public getters turn the current selections and typed price bounds
 * into filter values.
 */
package com.lorvator.ui.usedhouse.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jackist.lib.adapter.CommonAdapter;
import com.jackist.lib.adapter.ViewHolder;
import com.lorvator.R;
import com.lorvator.bean.AreaBean;
import com.lorvator.bean.MenuRoomBean;
import com.lorvator.bean.MenuTotalPriceBean;
import com.lorvator.bean.MenuUsedPriceBean;
import com.lorvator.engine.GsonHelper;
import com.lorvator.ui.usedhouse.presenter.UsedHousePresenter;
import com.lorvator.util.ResUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements OnClickListener so that one onClick serves every panel button and option view
 * registered in initView.
 */
public class UsedMenuWidget implements View.OnClickListener {

    /**
     * Field initializers run before the constructor body, so all four lists exist when initView
     * binds them to adapters; the area list is parsed by GsonHelper from a JSON string resource.
     */
    private List<MenuUsedPriceBean> priceUnitBeans = getUnitPriceList();
    private List<MenuTotalPriceBean> priceTotalBeans = getTotalPriceList();
    private List<MenuRoomBean> roomBeans = getRoomBeans();
    private List<AreaBean> areaBeans = getAreaList();
    private ListView lvCity;
    private Button btnRegionReset, btnRegionConfirm;

    private UsedHousePresenter presenter;
    private TextView tvUnit, tvTotal;
    private ListView lvPrice;
    /**
     * Both price adapters are built once and swapped on the same lvPrice, so each list keeps its
     * own selection while hidden.
     */
    private BaseAdapter unitAdapter, totalAdapter;
    private EditText etPriceLow, etPriceHigh;
    private Button btnPriceConfirm;
    private ListView lvLayout;
    private Button btnLayoutConfirm;
    private Button btnMoreConfirm, btnMoreReset;
    private TextView tv_direction_unlimited, tv_direction_south, tv_direction_sn;//朝向
    private TextView tv_age_unlimited, tv_age_10, tv_age_10_20, tv_age_20;//楼龄
    private TextView tv_decoration_unlimited, tv_decoration_none, tv_decoration_simple, tv_decoration_fully;

    /**
     * views must hold at least four panels in the order region, price, room layout, more; initView
     * reads indexes 0 to 3.
     */
    public UsedMenuWidget(List<View> views, UsedHousePresenter presenter) {
        this.presenter = presenter;
        initView(views);
    }

    private void initView(List<View> views) {
        View regionV = views.get(0);
        lvCity = regionV.findViewById(R.id.lv_region_city);
        btnRegionReset = regionV.findViewById(R.id.btn_region_reset);
        btnRegionConfirm = regionV.findViewById(R.id.btn_region_confirm);
        btnRegionConfirm.setOnClickListener(this);
        btnRegionReset.setOnClickListener(this);

        View priceV = views.get(1);
        lvPrice = priceV.findViewById(R.id.lv_price);
        etPriceLow = priceV.findViewById(R.id.et_low);
        etPriceHigh = priceV.findViewById(R.id.et_high);
        btnPriceConfirm = priceV.findViewById(R.id.btn_confirm);
        tvUnit = priceV.findViewById(R.id.tv_unit_price);
        // Unit price is the starting mode, matching unitAdapter being set on lvPrice below and
        // getPriceType returning 1.
        tvUnit.setSelected(true);
        tvTotal = priceV.findViewById(R.id.tv_total_price);
        btnPriceConfirm.setOnClickListener(this);
        tvUnit.setOnClickListener(this);
        tvTotal.setOnClickListener(this);

        View layoutV = views.get(2);
        lvLayout = layoutV.findViewById(R.id.lv_layout);
        // The price, layout and more panels all use R.id.btn_confirm, so onClick tells these
        // buttons apart by reference, not by id.
        btnLayoutConfirm = layoutV.findViewById(R.id.btn_confirm);
        btnLayoutConfirm.setOnClickListener(this);

        View moreV = views.get(3);
        btnMoreConfirm = moreV.findViewById(R.id.btn_confirm);
        btnMoreReset = moreV.findViewById(R.id.btn_reset);
        tv_direction_unlimited = moreV.findViewById(R.id.tv_direction_unlimited);
        tv_direction_south = moreV.findViewById(R.id.tv_direction_south);
        tv_direction_sn = moreV.findViewById(R.id.tv_direction_sn);
        tv_age_unlimited = moreV.findViewById(R.id.tv_age_unlimited);
        tv_age_10 = moreV.findViewById(R.id.tv_age_10);
        tv_age_10_20 = moreV.findViewById(R.id.tv_age_10_20);
        tv_age_20 = moreV.findViewById(R.id.tv_age_20);
        tv_decoration_unlimited = moreV.findViewById(R.id.tv_decoration_unlimited);
        tv_decoration_none = moreV.findViewById(R.id.tv_decoration_none);
        tv_decoration_simple = moreV.findViewById(R.id.tv_decoration_simple);
        tv_decoration_fully = moreV.findViewById(R.id.tv_decoration_fully);
        btnMoreReset.setOnClickListener(this);
        btnMoreConfirm.setOnClickListener(this);
        tv_direction_unlimited.setOnClickListener(this);
        tv_direction_south.setOnClickListener(this);
        tv_direction_sn.setOnClickListener(this);
        tv_age_unlimited.setOnClickListener(this);
        tv_age_10.setOnClickListener(this);
        tv_age_10_20.setOnClickListener(this);
        tv_age_20.setOnClickListener(this);
        tv_decoration_unlimited.setOnClickListener(this);
        tv_decoration_none.setOnClickListener(this);
        tv_decoration_simple.setOnClickListener(this);
        tv_decoration_fully.setOnClickListener(this);

        // Selecting the first area up front gives getDistrict a starting choice; the parsed list
        // must not be empty or get(0) throws.
        areaBeans.get(0).setSelected(true);
        lvCity.setAdapter(new CommonAdapter<AreaBean>(presenter.getContext(),
                areaBeans, R.layout.item_rental_price) {
            @Override
            public void convert(ViewHolder holder, AreaBean bean, final int pos) {
                TextView tv = holder.getView(R.id.tv_price);
                tv.setText(bean.getDistrict());
                tv.setSelected(bean.isSelected());
                holder.getView(R.id.iv_selected).setVisibility(bean.isSelected() ? View.VISIBLE : View.GONE);
                // The listener is set again on each bind because a recycled row view can be bound
                // to another position; pos holds the position of this bind.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Single choice: the clicked position becomes the only selected bean.
                        // Tapping row 2 leaves only index 2 selected, and notifyDataSetChanged
                        // redraws every row.
                        for (int i = 0; i < areaBeans.size(); i++) {
                            AreaBean bean = areaBeans.get(i);
                            bean.setSelected(pos == i);
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        });

        unitAdapter = new CommonAdapter<MenuUsedPriceBean>(presenter.getContext(), priceUnitBeans, R.layout.item_rental_price) {
            @Override
            public void convert(ViewHolder holder, MenuUsedPriceBean bean, final int pos) {
                // The divider is hidden in both price lists but kept in the area and room lists.
                holder.getView(R.id.v_line).setVisibility(View.GONE);
                TextView tv = holder.getView(R.id.tv_price);
                tv.setText(bean.getText());
                tv.setSelected(bean.isSelected());
                holder.getView(R.id.iv_selected).setVisibility(bean.isSelected() ? View.VISIBLE : View.GONE);

                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < priceUnitBeans.size(); i++) {
                            MenuUsedPriceBean bean = priceUnitBeans.get(i);
                            bean.setSelected(pos == i);
                        }
                        // Clearing both fields makes getMinPrice and getMaxPrice return -1, so
                        // getUnitMinMax reads this preset instead of typed bounds.
                        etPriceHigh.setText("");
                        etPriceLow.setText("");
                        notifyDataSetChanged();
                    }
                });
            }
        };
        lvPrice.setAdapter(unitAdapter);
        totalAdapter = new CommonAdapter<MenuTotalPriceBean>(presenter.getContext(), priceTotalBeans, R.layout.item_rental_price) {
            @Override
            public void convert(ViewHolder holder, MenuTotalPriceBean bean, final int pos) {
                holder.getView(R.id.v_line).setVisibility(View.GONE);
                TextView tv = holder.getView(R.id.tv_price);
                tv.setText(bean.getText());
                tv.setSelected(bean.isSelected());
                holder.getView(R.id.iv_selected).setVisibility(bean.isSelected() ? View.VISIBLE : View.GONE);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same single-choice rule as the unit list; clearing the fields lets
                        // getTotalMinMax use this preset.
                        for (int i = 0; i < priceTotalBeans.size(); i++) {
                            MenuTotalPriceBean bean = priceTotalBeans.get(i);
                            bean.setSelected(pos == i);
                        }
                        etPriceHigh.setText("");
                        etPriceLow.setText("");
                        notifyDataSetChanged();
                    }
                });
            }

        };
        lvLayout.setAdapter(new CommonAdapter<MenuRoomBean>(presenter.getContext(), roomBeans, R.layout.item_rental_room) {
            @Override
            public void convert(ViewHolder holder, MenuRoomBean bean, final int pos) {
                TextView tv = holder.getView(R.id.tv_price);
                tv.setText(bean.getText());
                tv.setSelected(bean.isSelected());
                // The checkbox is set from the bean on every bind, so a recycled row does not keep
                // the state of its old position.
                CheckBox checkBox = holder.getView(R.id.cb_selected);
                checkBox.setChecked(bean.isSelected());
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Room count is single choice as well, even though it is drawn with a
                        // checkbox.
                        for (int i = 0; i < roomBeans.size(); i++) {
                            MenuRoomBean bean = roomBeans.get(i);
                            bean.setSelected(pos == i);
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * The parsed list feeds the region adapter, getDistrict and the region reset, and the last two
     * match on district id 1.
     */
    private List<AreaBean> getAreaList() {
        return GsonHelper.parseArray(ResUtil.getStr(R.string.area), AreaBean.class);
    }

    /**
     * Seven unit price presets. The first has both bounds at 0, is selected by default and yields
     * {0, 0} from getUnitMinMax. The last has min 4 and max 0, the open top band under the
     * 0-as-open rule the getters use.
     */
    private List<MenuUsedPriceBean> getUnitPriceList() {
        List<MenuUsedPriceBean> list = new ArrayList<>();
        MenuUsedPriceBean bean = new MenuUsedPriceBean();
        bean.setMinMax(0, 0);
        bean.setSelected(true);
        list.add(bean);

        bean = new MenuUsedPriceBean();
        bean.setMinMax(0, 1);
        list.add(bean);

        bean = new MenuUsedPriceBean();
        bean.setMinMax(1, 1.5f);
        list.add(bean);

        bean = new MenuUsedPriceBean();
        bean.setMinMax(1.5f, 2);
        list.add(bean);

        bean = new MenuUsedPriceBean();
        bean.setMinMax(2, 3);
        list.add(bean);

        bean = new MenuUsedPriceBean();
        bean.setMinMax(3, 4);
        list.add(bean);

        bean = new MenuUsedPriceBean();
        bean.setMinMax(4, 0);
        list.add(bean);

        return list;
    }

    /**
     * Six total price presets built the same way: a default with both bounds 0, then 0–30 up to
     * 50–60, and 60 with max 0 as the open top.
     */
    private List<MenuTotalPriceBean> getTotalPriceList() {
        List<MenuTotalPriceBean> list = new ArrayList<>();
        MenuTotalPriceBean bean = new MenuTotalPriceBean();
        bean.setMinMax(0, 0);
        bean.setSelected(true);
        list.add(bean);

        bean = new MenuTotalPriceBean();
        bean.setMinMax(0, 30);
        list.add(bean);

        bean = new MenuTotalPriceBean();
        bean.setMinMax(30, 40);
        list.add(bean);

        bean = new MenuTotalPriceBean();
        bean.setMinMax(40, 50);
        list.add(bean);

        bean = new MenuTotalPriceBean();
        bean.setMinMax(50, 60);
        list.add(bean);

        bean = new MenuTotalPriceBean();
        bean.setMinMax(60, 0);
        list.add(bean);
        return list;
    }

    /**
     * The first bean is made from an empty string and is selected by default; getHouseType returns
     * the count of whichever bean is selected.
     */
    private List<MenuRoomBean> getRoomBeans() {
        List<MenuRoomBean> list = new ArrayList<>();
        MenuRoomBean bean = new MenuRoomBean("");
        bean.setSelected(true);
        list.add(bean);


        bean = new MenuRoomBean("1");
        list.add(bean);

        bean = new MenuRoomBean("2");
        list.add(bean);

        bean = new MenuRoomBean("3");
        list.add(bean);

        bean = new MenuRoomBean("4");
        list.add(bean);

        bean = new MenuRoomBean("5");
        list.add(bean);

        bean = new MenuRoomBean("5+");
        list.add(bean);
        return list;
    }

    @Override
    public void onClick(View v) {
        // In each of the three option groups below, the tapped view becomes the only selected one,
        // and tapping an already selected view leaves it selected.
        int vid = v.getId();
        if (vid == tv_direction_unlimited.getId()
                || vid == tv_direction_south.getId()
                || vid == tv_direction_sn.getId()) {
            tv_direction_unlimited.setSelected(vid == tv_direction_unlimited.getId());
            tv_direction_south.setSelected(vid == tv_direction_south.getId());
            tv_direction_sn.setSelected(vid == tv_direction_sn.getId());
        } else if (vid == tv_age_10.getId() || vid == tv_age_10_20.getId()
                || vid == tv_age_20.getId() || vid == tv_age_unlimited.getId()) {
            tv_age_10.setSelected(vid == tv_age_10.getId());
        	tv_age_10_20.setSelected(vid == tv_age_10_20.getId());
        	tv_age_20.setSelected(vid == tv_age_20.getId());
        	tv_age_unlimited.setSelected(vid == tv_age_unlimited.getId());
        } else if (vid == tv_decoration_unlimited.getId()
                || vid == tv_decoration_none.getId()
                || vid == tv_decoration_simple.getId()
                || vid == tv_decoration_fully.getId()) {
            tv_decoration_unlimited.setSelected(vid == tv_decoration_unlimited.getId());
            tv_decoration_none.setSelected(vid == tv_decoration_none.getId());
            tv_decoration_simple.setSelected(vid == tv_decoration_simple.getId());
            tv_decoration_fully.setSelected(vid == tv_decoration_fully.getId());
        } else if (vid == tvUnit.getId()) {
            // The mode only switches when the other mode is active, so repeat taps do not reset
            // the adapter. Typed bounds stay in the fields across a switch and then apply to the
            // new mode.
            if (!tvUnit.isSelected()) {
                tvUnit.setSelected(true);
                tvTotal.setSelected(false);
                lvPrice.setAdapter(unitAdapter);
                unitAdapter.notifyDataSetChanged();
            }
        } else if (vid == tvTotal.getId()) {
            if (!tvTotal.isSelected()) {
                tvTotal.setSelected(true);
                tvUnit.setSelected(false);
                lvPrice.setAdapter(totalAdapter);
                totalAdapter.notifyDataSetChanged();
            }
        } else if (v == btnPriceConfirm) {// 确定点击事件
            // Low 50 and high 30 give min 50 > max 30 and are rejected. Low 30 with a blank high
            // gives max -1 and passes. Both blank give -1 and -1 and pass, leaving the preset in
            // charge. Both unreadable give 0 and 0 and are rejected.
            float min = getMinPrice();
            float max = getMaxPrice();
            // Blank fields read as -1 and unreadable text as 0. The check rejects a range where
            // both bounds are 0 or min is above a typed max. A blank bound is an open end.
            if ((max == 0 && min == 0) || max != -1 && min > max) {
                presenter.showT("您输入的价格区间有误");
            } else {
                presenter.hideMenu();
                presenter.refreshData();
                // When a bound is typed the presets in both price lists are deselected. Neither
                // list then shows a choice that the typed range overrides.
                if (min != -1 || max != -1) {
                    // Only the adapter now on lvPrice is notified; the hidden one redraws when
                    // onClick swaps it back in. The getters ignore presets once a bound is typed,
                    // so clearing them after refreshData does not change the range it reads.
                    for (int i = 0; i < priceUnitBeans.size(); i++) {
                        MenuUsedPriceBean bean = priceUnitBeans.get(i);
                        bean.setSelected(false);
                    }
                    for (int i = 0; i < priceTotalBeans.size(); i++) {
                        MenuTotalPriceBean bean = priceTotalBeans.get(i);
                        bean.setSelected(false);
                    }
                    ((CommonAdapter) lvPrice.getAdapter()).notifyDataSetChanged();
                }
            }
        } else if (v == btnLayoutConfirm) { // 户型确定点击事件
            // The layout and more confirms refresh without calling hideMenu, unlike the price and
            // region confirms.
            presenter.refreshData();
        } else if (v == btnMoreConfirm) {// 更多确定点击事件
            presenter.refreshData();
        } else if (vid == btnMoreReset.getId()) {// 更多重置点击事件
            // Reset clears every option, the unlimited ones included, so getOrient and getDeco
            // return an empty string and getAge returns two empty strings until the next tap.
            tv_direction_unlimited.setSelected(false);
            tv_direction_south.setSelected(false);
            tv_direction_sn.setSelected(false);
            tv_age_10.setSelected(false);
            tv_age_10_20.setSelected(false);
            tv_age_20.setSelected(false);
            tv_age_unlimited.setSelected(false);
            tv_decoration_unlimited.setSelected(false);
            tv_decoration_none.setSelected(false);
            tv_decoration_simple.setSelected(false);
            tv_decoration_fully.setSelected(false);
        } else if (vid == btnRegionConfirm.getId()) {// 地区确定点击事件
            // Region confirm refreshes first and then hides the menu, the reverse of the order
            // used by price confirm.
            presenter.refreshData();
            presenter.hideMenu();
        } else if (vid == btnRegionReset.getId()) {// 地区重置点击事件
            // Every area whose district id is 1 gets selected, and getDistrict reports that id as
            // no district filter. With no such id, nothing stays selected and getDistrict also
            // returns an empty string.
            for (AreaBean bean : areaBeans) {
                bean.setSelected(bean.getDistrict_id() == 1);
            }
            ((CommonAdapter) lvCity.getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * 计价方式 1表示单价，2表示总价
     *
     * @return
     */
    public int getPriceType() {
        // Only tvUnit is read; when it is unselected the mode is total price, whatever tvTotal
        // shows.
        return tvUnit.isSelected() ? 1 : 2;
    }

    /**
     * 建筑年代过滤
     *
     * @return
     */
    public String[] getAge() {
        // The result is {from, to} as date strings. Both default to empty, which is what the
        // unlimited option or no selection returns, and an empty side is left open.
        String[] ages = new String[2];
        ages[0] = "";
        ages[1] = "";
        // The years count back from this year: in 2018 these are 2008 and 1998.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // For a current year Y, the 10–20 option gives {(Y-20)-01-01, (Y-10)-12-31}, and over 20
        // gives {"", (Y-20)-12-31}.
        if (tv_age_10.isSelected()) {
            ages[0] = (year - 10) + "-01-01";
            ages[1] = "";
        } else if (tv_age_10_20.isSelected()) {
            ages[0] = (year - 20) + "-01-01";
            ages[1] = (year - 10) + "-12-31";
        } else if (tv_age_20.isSelected()) {
            ages[0] = "";
            ages[1] = (year - 20) + "-12-31";
        }
        return ages;
    }

    /**
     * 地区过滤
     *
     * @return
     */
    public String getDistrict() {
        // The first selected area decides. Id 1 returns an empty string, so that entry means no
        // district filter; any other selected entry returns its district name.
        for (AreaBean bean : areaBeans) {
            if (bean.isSelected()) {
                if (bean.getDistrict_id() == 1) {
                    return "";
                }
                return bean.getDistrict();
            }
        }
        return "";
    }

    /**
     * 朝向过滤
     *
     * @return
     */
    public String getOrient() {
        // Returns the trimmed label of the first selected view, checked in the order unlimited,
        // south, sn. So the unlimited option yields its label text, while no selection yields an
        // empty string.
        return tv_direction_unlimited.isSelected() ? tv_direction_unlimited.getText().toString().trim()
                : (tv_direction_south.isSelected() ? tv_direction_south.getText().toString().trim()
                : (tv_direction_sn.isSelected() ? tv_direction_sn.getText().toString().trim() : ""));
    }

    /**
     * 获取输入框最低价的值
     *
     * @return
     */
    public float getMinPrice() {
        // Returns -1 for blank input and 0 for text that Float.parseFloat rejects, such as "abc";
        // "12" gives 12 and "1.5" gives 1.5. Negative numbers are returned as parsed.
        String sMin = etPriceLow.getText().toString().trim();
        float min = -1;
        if (!TextUtils.isEmpty(sMin)) {
            min = 0;
            try {
                min = Float.parseFloat(sMin);
            } catch (Exception e) {
            }
        }
        return min;
    }

    /**
     * 获取输入框最高价的值
     *
     * @return
     */
    public float getMaxPrice() {
        // Same rules as getMinPrice: -1 for a blank field, 0 for unreadable text, otherwise the
        // parsed float.
        String sMax = etPriceHigh.getText().toString().trim();
        float max = -1;
        if (!TextUtils.isEmpty(sMax)) {
            max = 0;
            try {
                max = Float.parseFloat(sMax);
            } catch (Exception e) {
            }
        }
        return max;
    }

    /**
     * 获取总价范围
     *
     * @return
     */
    public float[] getTotalMinMax() {
        float[] nums = new float[2];
        float min = getMinPrice();
        float max = getMaxPrice();
        // With both bounds blank the selected preset applies; with no preset selected the array
        // stays {0, 0}. Otherwise the typed bounds apply, a blank one as 0 (open): low 30 and
        // high 50 give {30, 50}, low 30 alone {30, 0}.
        if (min == -1 && max == -1) {
            // The loop does not stop at a match, so the last selected preset would win; the row
            // click handlers keep at most one selected.
            for (MenuTotalPriceBean bean : priceTotalBeans) {
                if (bean.isSelected()) {
                    nums[0] = bean.getMin();
                    nums[1] = bean.getMax();
                }
            }
        } else {
            // Math.max turns -1 into 0 and raises a typed negative to 0. Low -5 with high 40
            // passes the onClick check and gives {0, 40}.
            nums[0] = Math.max(min, 0);
            nums[1] = Math.max(max, 0);
        }
        return nums;
    }

    /**
     * 获取单价范围
     *
     * @return
     */
    public float[] getUnitMinMax() {
        float[] nums = new float[2];
        float min = getMinPrice();
        float max = getMaxPrice();
        // Typed bounds keep their fractions, as the unit presets do (1.5).
        if (min == -1 && max == -1) {
            // With both fields blank, the 1–1.5 preset gives {1, 1.5}, read the same way as in
            // getTotalMinMax.
            for (MenuUsedPriceBean bean : priceUnitBeans) {
                if (bean.isSelected()) {
                    nums[0] = bean.getMin();
                    nums[1] = bean.getMax();
                }
            }
        } else {
            nums[0] = Math.max(min, 0);
            nums[1] = Math.max(max, 0);
        }
        return nums;
    }

    /**
     * 获取装修过滤
     *
     * @return
     */
    public String getDeco() {
        // Same pattern as getOrient over the four decoration views, checked from unlimited to
        // fully; no selection returns an empty string.
        return tv_decoration_unlimited.isSelected() ? tv_decoration_unlimited.getText().toString().trim()
                : (tv_decoration_none.isSelected() ? tv_decoration_none.getText().toString().trim()
                : (tv_decoration_simple.isSelected() ? tv_decoration_simple.getText().toString().trim()
                : (tv_decoration_fully.isSelected() ? tv_decoration_fully.getText().toString().trim() : "")));
    }

    /**
     * 获取户型过滤
     *
     * @return
     */
    public String getHouseType() {
        // The first selected bean wins. With the default selection this returns the count of the
        // empty-string bean, and with none selected it returns an empty string.
        for (MenuRoomBean bean : roomBeans) {
            if (bean.isSelected()) {
                return bean.getCount();
            }
        }
        return "";
    }

}
