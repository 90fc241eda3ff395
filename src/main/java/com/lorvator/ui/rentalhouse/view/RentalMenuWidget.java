/*
 * Wires the four filter panels of the rental listing menu (district, price, room count, and
 * orientation plus decoration) and turns their selections into the query values
 * RentalHousePresenter puts in each list request. Selection state lives in two places: the
 * district, price and room lists keep it in their beans' selected flags, which their adapters
 * redraw, while orientation and decoration keep it in the selected state of their TextViews.
 * Confirm buttons ask the presenter to refresh, which then reads getDistrict, getHouseType,
 * getOrient, getDeco and getMinMax; typed price bounds take priority over the price presets.
 */
package com.lorvator.ui.rentalhouse.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jackist.lib.adapter.CommonAdapter;
import com.jackist.lib.adapter.ViewHolder;
import com.lorvator.R;
import com.lorvator.bean.AreaBean;
import com.lorvator.bean.MenuPriceBean;
import com.lorvator.bean.MenuRoomBean;
import com.lorvator.engine.GsonHelper;
import com.lorvator.ui.rentalhouse.presenter.RentalHousePresenter;
import com.lorvator.util.ResUtil;
import com.lorvator.widget.KeyboardLayout;

import java.util.ArrayList;
import java.util.List;

public class RentalMenuWidget implements View.OnClickListener {
    private RentalHousePresenter presenter;
    private List<MenuPriceBean> priceBeans;
    private List<MenuRoomBean> roomBeans;
    private List<AreaBean> areaBeans;
    //区域选择
    private ListView lvCity;
    private Button btnRegionReset;
    private Button btnRegionConfirm;
    //价格选择
    private EditText etPriceLow;
    private EditText etPriceHigh;
    private ListView lvPrice;
    private KeyboardLayout flPrice;
    private Button btnPriceConfirm;
    //户型
    private ListView lvLayout;
    private Button btnLayoutConfirm;

    //更多筛选
    private Button btnMoreConfirm;

    private Button btnMoreReset;
    private TextView tvMoreDirSouth;
    private TextView tvMoreDirUnlimited;
    private TextView tvMoreDirSn;
    private TextView tvMoreDecoUnlimited;
    private TextView tvMoreDecoNone;
    private TextView tvMoreDecoSimple;
    private TextView tvMoreDecoFully;

    /**
     * The bean lists and the presenter are set before initView, because it selects the first
     * district, binds the lists to adapters and asks the presenter for a context.
     */
    public RentalMenuWidget(List<View> menuV, RentalHousePresenter presenter) {
        priceBeans = getPriceList();
        roomBeans = getRoomBeans();
        areaBeans = getAreaList();
        this.presenter = presenter;
        initView(menuV);
    }

    /**
     * Expects at least four panel views in this order: district at 0, price at 1, room count at 2,
     * and the more filters at 3.
     */
    private void initView(List<View> menuV) {
        //----------------------区域选择
        View regionV = menuV.get(0);
        lvCity = regionV.findViewById(R.id.lv_region_city);
        btnRegionReset = regionV.findViewById(R.id.btn_region_reset);
        btnRegionConfirm = regionV.findViewById(R.id.btn_region_confirm);
        btnRegionConfirm.setOnClickListener(this);
        btnRegionReset.setOnClickListener(this);
        //-----------------------价格选择
        View priceV = menuV.get(1);
        flPrice = priceV.findViewById(R.id.keyboard_layout);
        lvPrice = priceV.findViewById(R.id.lv_price);
        etPriceLow = priceV.findViewById(R.id.et_low);
        etPriceHigh = priceV.findViewById(R.id.et_high);
        btnPriceConfirm = priceV.findViewById(R.id.btn_confirm);
        btnPriceConfirm.setOnClickListener(this);
        //------------------------户型选择
        View layoutV = menuV.get(2);
        lvLayout = layoutV.findViewById(R.id.lv_layout);
        btnLayoutConfirm = layoutV.findViewById(R.id.btn_confirm);
        btnLayoutConfirm.setOnClickListener(this);
        //-----------------------更多筛选
        View moreV = menuV.get(3);

        // The price, room-count and more panels each take their confirm button from
        // R.id.btn_confirm, so those three buttons share an id; onClick tells them apart by
        // reference instead of by id.
        btnMoreConfirm = moreV.findViewById(R.id.btn_confirm);

        btnMoreReset = moreV.findViewById(R.id.btn_reset);
        tvMoreDirSouth = moreV.findViewById(R.id.tv_direction_south);
        tvMoreDirUnlimited = moreV.findViewById(R.id.tv_direction_unlimited);
        tvMoreDirSn = moreV.findViewById(R.id.tv_direction_sn);

        tvMoreDecoUnlimited = moreV.findViewById(R.id.tv_decoration_unlimited);
        tvMoreDecoNone = moreV.findViewById(R.id.tv_decoration_none);
        tvMoreDecoSimple = moreV.findViewById(R.id.tv_decoration_simple);
        tvMoreDecoFully = moreV.findViewById(R.id.tv_decoration_fully);
        //--------------
        tvMoreDirUnlimited.setSelected(true);
        tvMoreDirSouth.setOnClickListener(this);
        btnMoreReset.setOnClickListener(this);
        tvMoreDirUnlimited.setOnClickListener(this);
        btnMoreConfirm.setOnClickListener(this);
        tvMoreDirSn.setOnClickListener(this);
        // Unlimited is the starting choice for both orientation and decoration, which makes
        // getOrient and getDeco return an empty string until another view is picked.
        tvMoreDecoUnlimited.setSelected(true);
        tvMoreDecoUnlimited.setOnClickListener(this);
        tvMoreDecoNone.setOnClickListener(this);
        tvMoreDecoSimple.setOnClickListener(this);
        tvMoreDecoFully.setOnClickListener(this);
        //region  区域
        areaBeans.get(0).setSelected(true);
        // The first parsed district starts selected, so the area list must not be empty; the reset
        // button instead selects whichever entry has district_id 1.
        lvCity.setAdapter(new CommonAdapter<AreaBean>(presenter.getContext(), areaBeans, R.layout.item_rental_price) {
            @Override
            public void convert(ViewHolder vh, AreaBean item, final int pos) {
                TextView tv = vh.getView(R.id.tv_price);
                tv.setText(item.getDistrict());
                tv.setSelected(item.isSelected());
                vh.getView(R.id.iv_selected).setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
                vh.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Marks only the tapped row as selected and redraws, so one district is
                        // selected after any tap; the price and room lists below use the same
                        // single-choice pattern.
                        for (int i = 0; i < areaBeans.size(); i++) {
                            AreaBean bean = areaBeans.get(i);
                            bean.setSelected(pos == i);
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        });
        //endregion
        //region 价格
        lvPrice.setAdapter(new CommonAdapter<MenuPriceBean>(presenter.getContext(), priceBeans, R.layout.item_rental_price) {
            @Override
            public void convert(ViewHolder vh, MenuPriceBean item, final int pos) {
                TextView tv = vh.getView(R.id.tv_price);
                tv.setText(item.getText());
                tv.setSelected(item.isSelected());
                vh.getView(R.id.iv_selected).setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
                vh.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (int i = 0; i < priceBeans.size(); i++) {
                            MenuPriceBean bean = priceBeans.get(i);
                            bean.setSelected(pos == i);
                        }
                        // Picking a preset clears the typed bounds. getMinMax prefers typed values
                        // whenever a field is filled.
                        etPriceHigh.setText("");
                        etPriceLow.setText("");
                        notifyDataSetChanged();
                    }
                });
            }
        });
        //endregion
        //region  户型
        lvLayout.setAdapter(new CommonAdapter<MenuRoomBean>(presenter.getContext(), roomBeans, R.layout.item_rental_room) {
            @Override
            public void convert(ViewHolder vh, MenuRoomBean item, final int pos) {
                TextView tv = vh.getView(R.id.tv_price);
                tv.setText(item.getText());
                tv.setSelected(item.isSelected());
                CheckBox checkBox = vh.getView(R.id.cb_selected);
                // The checkbox is reset from the bean flag on each bind, so a reused row never
                // keeps an earlier row's check.
                checkBox.setChecked(item.isSelected());
                vh.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (int i = 0; i < roomBeans.size(); i++) {
                            MenuRoomBean bean = roomBeans.get(i);
                            bean.setSelected(pos == i);
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        });
        //endregion
    }


    /**
     * 获取城区
     */
    private List<AreaBean> getAreaList() {
        // Districts are parsed with Gson from a JSON string resource, whose order sets the list
        // positions; the entry with district_id 1 yields no district filter in getDistrict and is
        // the one the reset button restores.
        String json = ResUtil.getStr(R.string.area);
        return GsonHelper.parseArray(json, AreaBean.class);
    }

    /**
     * 获取价格区间
     */
    private List<MenuPriceBean> getPriceList() {
        // Presets are min/max pairs in which 0 stands for an open end: the first, [0, 0], is
        // unfiltered and starts selected, and the last, [3000, 0], has no upper bound.
        List<MenuPriceBean> list = new ArrayList<>();
        MenuPriceBean all = new MenuPriceBean();
        all.setMinMax(0, 0);
        all.setSelected(true);
        list.add(all);
        MenuPriceBean beanSub500 = new MenuPriceBean();
        beanSub500.setMinMax(0, 500);
        list.add(beanSub500);
        MenuPriceBean bean_500_1000 = new MenuPriceBean();
        bean_500_1000.setMinMax(501, 1000);
        list.add(bean_500_1000);
        MenuPriceBean bean_1000_2000 = new MenuPriceBean();
        bean_1000_2000.setMinMax(1001, 2000);
        list.add(bean_1000_2000);
        MenuPriceBean bean_2000_3000 = new MenuPriceBean();
        bean_2000_3000.setMinMax(2001, 3000);
        list.add(bean_2000_3000);
        MenuPriceBean bean_out3000 = new MenuPriceBean();
        bean_out3000.setMinMax(3000, 0);
        list.add(bean_out3000);

        return list;
    }

    private List<MenuRoomBean> getRoomBeans() {
        List<MenuRoomBean> list = new ArrayList<>();
        // The first entry, built from an empty string, is the unlimited choice and starts
        // selected.
        MenuRoomBean unLimit = new MenuRoomBean("");
        unLimit.setSelected(true);
        list.add(unLimit);
        MenuRoomBean bean1 = new MenuRoomBean("1");
        list.add(bean1);
        MenuRoomBean bean2 = new MenuRoomBean("2");
        list.add(bean2);
        MenuRoomBean bean3 = new MenuRoomBean("3");
        list.add(bean3);
        MenuRoomBean bean4 = new MenuRoomBean("4");
        list.add(bean4);
        MenuRoomBean bean5 = new MenuRoomBean("5");
        list.add(bean5);
        MenuRoomBean beanMore = new MenuRoomBean("5+");
        list.add(beanMore);
        return list;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Orientation views form one single-choice group: the tapped one becomes selected and its
        // two siblings are cleared; the decoration group below works the same way with four views.
        if (id == tvMoreDirSouth.getId() || id == tvMoreDirSn.getId() || id == tvMoreDirUnlimited.getId()) {
            tvMoreDirSouth.setSelected(id == tvMoreDirSouth.getId());
            tvMoreDirSn.setSelected(id == tvMoreDirSn.getId());
            tvMoreDirUnlimited.setSelected(id == tvMoreDirUnlimited.getId());
        } else if (id == tvMoreDecoUnlimited.getId() || id == tvMoreDecoNone.getId() || id == tvMoreDecoSimple.getId() || id == tvMoreDecoFully.getId()) {
            tvMoreDecoUnlimited.setSelected(id == tvMoreDecoUnlimited.getId());
            tvMoreDecoNone.setSelected(id == tvMoreDecoNone.getId());
            tvMoreDecoSimple.setSelected(id == tvMoreDecoSimple.getId());
            tvMoreDecoFully.setSelected(id == tvMoreDecoFully.getId());
        } else if (id == btnMoreReset.getId()) {
            // Restores only the more-panel defaults and sends no request, so the list changes only
            // on a later confirm.
            tvMoreDirUnlimited.setSelected(true);
            tvMoreDirSouth.setSelected(false);
            btnMoreReset.setSelected(false);
            tvMoreDirSn.setSelected(false);

            tvMoreDecoUnlimited.setSelected(true);
            tvMoreDecoNone.setSelected(false);
            tvMoreDecoSimple.setSelected(false);
            tvMoreDecoFully.setSelected(false);
        } else if (view == btnPriceConfirm) {
            // For typed bounds, -1 means empty and 0 means unparsable. Input is rejected when both
            // are 0 or min > a typed max. An empty bound is an open end. Both fields empty
            // (-1,-1) passes and keeps the preset.
            int min = getMinPrice();
            int max = getMaxPrice();
            // Examples: "abc" and "xyz" give (0, 0) and are rejected; 2000 and 1000 are rejected;
            // 800 with an empty high gives (800, -1) and passes, because the min > max test is
            // skipped when max is -1.
            if ((max == 0 && min == 0) || max != -1 && min > max) {
                presenter.showT("您输入的价格区间有误");
            } else {
                presenter.hideMenu();
                presenter.refreshData();
                // With a bound typed, every preset is deselected so that none appears active.
                if (min != -1 || max != -1) {
                    for (int i = 0; i < priceBeans.size(); i++) {
                        MenuPriceBean bean = priceBeans.get(i);
                        bean.setSelected(false);
                    }
                    CommonAdapter adapter = (CommonAdapter) lvPrice.getAdapter();
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (view == btnLayoutConfirm) {
            // Refreshes with the chosen room count; unlike the price and district confirms, this
            // branch does not call hideMenu.
            presenter.refreshData();
        } else if (view == btnMoreConfirm) {
            presenter.refreshData();
        } else if (id == btnRegionConfirm.getId()) {
            presenter.refreshData();
            presenter.hideMenu();
        } else if (id == btnRegionReset.getId()) {
            // The district with district_id 1, rather than the first position, becomes selected
            // again; no request is sent until confirm.
            for (AreaBean bean : areaBeans) {
                bean.setSelected(bean.getDistrict_id() == 1);
            }
            CommonAdapter adapter = (CommonAdapter) lvCity.getAdapter();
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Returns the name of the first selected district, or an empty string when that district has
     * district_id 1 or none is selected, which leaves the district filter empty.
     */
    public String getDistrict() {
        for (AreaBean bean : areaBeans) {
            if (bean.isSelected()) {
                if (bean.getDistrict_id() != 1) {
                    return bean.getDistrict();
                }
                return "";
            }
        }
        return "";
    }

    /**
     * Sends the selected view's trimmed label text; the unlimited choice, or no selection, gives
     * an empty string.
     */
    public String getOrient() {
        if (tvMoreDirSouth.isSelected()) {
            return tvMoreDirSouth.getText().toString().trim();
        } else if (tvMoreDirSn.isSelected()) {
            return tvMoreDirSn.getText().toString().trim();
        } else {
            return "";
        }
    }

    /**
     * Returns -1 for an empty field and 0 when the trimmed text does not parse as an int,
     * including numbers beyond int range; otherwise the typed number, which may itself be 0 or
     * negative.
     */
    public int getMinPrice() {
        String input = etPriceLow.getText().toString().trim();
        int min = -1;
        if (!TextUtils.isEmpty(input)) {
            try {
                min = Integer.parseInt(input);
            } catch (Exception e) {
                min = 0;
            }
        }

        return min;
    }

    /**
     * Uses the same encoding as getMinPrice, for the high field.
     */
    public int getMaxPrice() {
        String input = etPriceHigh.getText().toString().trim();
        int max = -1;
        if (!TextUtils.isEmpty(input)) {
            try {
                max = Integer.parseInt(input);
            } catch (Exception e) {
                max = 0;
            }
        }
        return max;
    }

    /**
     * Typed bounds win when either field is filled, an empty one as 0 (open); otherwise the
     * selected preset supplies them. With no preset selected and both fields empty, the result is
     * [0, 0].
     */
    public int[] getMinMax() {
        int[] minMax = new int[2];
        int min = getMinPrice();
        int max = getMaxPrice();
        if (min != -1 || max != -1) {
            // Math.max folds the -1 and 0 markers into 0; for example, low 800 with high empty
            // gives [800, 0], and a negative typed value also becomes 0.
            minMax[0] = Math.max(min, 0);
            minMax[1] = Math.max(max, 0);

        } else {
            // The loop has no break, so the last selected preset would win, but the click handler
            // keeps at most one selected. Example: with 1001 to 2000 selected and both fields
            // empty, the result is [1001, 2000].
            for (MenuPriceBean bean : priceBeans) {
                if (bean.isSelected()) {
                    minMax[0] = bean.getMin();
                    minMax[1] = bean.getMax();
                }
            }
        }
        return minMax;
    }

    /**
     * Follows the same rule as getOrient for the decoration group: the label of the first selected
     * of none, simple and fully, else an empty string.
     */
    public String getDeco() {
        if (tvMoreDecoNone.isSelected()) {
            return tvMoreDecoNone.getText().toString().trim();
        } else if (tvMoreDecoSimple.isSelected()) {
            return tvMoreDecoSimple.getText().toString().trim();
        } else if (tvMoreDecoFully.isSelected()) {
            return tvMoreDecoFully.getText().toString().trim();
        } else {
            return "";
        }
    }

    /**
     * Returns the count of the first selected room entry, which by default is the unlimited entry;
     * an empty string comes back if none is selected.
     */
    public String getHouseType() {
        for (MenuRoomBean bean : roomBeans) {
            if (bean.isSelected()) {
                return bean.getCount();
            }
        }
        return "";
    }
}
