/*
 * Lists published sale and rental listings and lets the user edit them, delete them or open them.
 * The presenter owns the list that the adapter shows. onResume asks the presenter to reload, and
 * the presenter calls notifyList, which switches between the list and the empty state. The isEdit
 * flag can be flipped by the toolbar button, by a back press, or by opening an editor. It decides
 * whether each row shows remove and edit icons or its status text, and every change to it redraws
 * all rows.
 */
package com.lorvator.ui.publish;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jackist.lib.adapter.CommonAdapter;
import com.jackist.lib.adapter.ViewHolder;
import com.jackist.lib.util.ToastUtil;
import com.lorvator.R;
import com.lorvator.api.DetailApis;
import com.lorvator.base.ToolBarActivity;
import com.lorvator.bean.MyPublishBean;
import com.lorvator.engine.GsonHelper;
import com.lorvator.ui.publish.presenter.MyPublishPresenter;
import com.lorvator.ui.publish.view.IPublishView;
import com.lorvator.ui.rentalhouse.RentalHouseDetailActivity;
import com.lorvator.ui.rentout.RentOutHouseActivity;
import com.lorvator.ui.sellhouse.SellHouseActivity;
import com.lorvator.ui.usedhouse.UsedHouseDetailActivity;
import com.lorvator.util.GlideUtil;
import com.lorvator.widget.ListView;

import java.text.DecimalFormat;

public class MyPublishActivity extends ToolBarActivity implements IPublishView {

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;
    private MyPublishPresenter presenter;
    private BaseAdapter adapter;
    /**
     * True while rows show delete and edit controls; every place that changes it also resets the
     * toolbar text and colour and refreshes the adapter.
     */
    private boolean isEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_customer;
    }

    @Override
    protected void init() {
        toolBarBuilder.setTitle("我的发布");
        toolBarBuilder.setRightText("编辑");
        toolBarBuilder.setRightTextColorRes(R.color.font_333);
        toolBarBuilder.setRightLayoutClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEdit) {
                    isEdit = true;
                    toolBarBuilder.setRightText("完成");
                    toolBarBuilder.setRightTextColorRes(R.color.main_color);
                    adapter.notifyDataSetChanged();
                } else {
                    isEdit = false;
                    toolBarBuilder.setRightText("编辑");
                    toolBarBuilder.setRightTextColorRes(R.color.font_333);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // Created before the adapter because the adapter is built over the presenter's list.
        presenter = new MyPublishPresenter(this);
        adapter = new CommonAdapter<MyPublishBean.ListBean>(this, presenter.getList(), R.layout.item_my_publish) {
            @Override
            public void convert(ViewHolder holder, final MyPublishBean.ListBean item, final int pos) {
                final String type = item.getPublish_type();
                View ivRemove = holder.getView(R.id.iv_remove);
                ivRemove.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                ivRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.deletePublish(item.getId(), type, pos);
                    }
                });
                View ivEdit = holder.getView(R.id.iv_edit);
                ivEdit.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                ivEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // publish_type must parse as an int. Type 2 opens the sale editor and any
                        // other value opens the rental editor; the whole item goes along as JSON
                        // under "edit".
                        int type = Integer.parseInt(item.getPublish_type());
                        Intent intent = new Intent();
                        intent.setClass(MyPublishActivity.this, type == 2 ? SellHouseActivity.class : RentOutHouseActivity.class);
                        intent.putExtra("edit", GsonHelper.toJson(item));
                        startActivity(intent);
                        // Leaves edit mode, so the list shows status text again when the user
                        // comes back.
                        if (isEdit) {
                            isEdit = false;
                            toolBarBuilder.setRightText("编辑");
                            toolBarBuilder.setRightTextColorRes(R.color.font_333);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });

                TextView tvState = holder.getView(R.id.tv_state);
                tvState.setVisibility(isEdit ? View.GONE : View.VISIBLE);
                tvState.setText(getState(item.getData_status()));
                holder.setText(R.id.tv_name, item.getCommunity_name());
                // Sale rows (type "2") show the price in units of ten thousand yuan, e.g. 120
                // gives "120万元"; other rows show monthly rent, e.g. 3000 gives "3000元/月".
                holder.setText(R.id.tv_price, "2".equals(type) ? item.getPrice() + "万元" : item.getPrice() + "元/月");
                String house_type = item.getHouse_type();
                String layout = "";
                // A dash-separated value such as "3-2-1" becomes "3室2厅1卫" (rooms, halls, baths).
                // Every part after the second is labelled bath, and a plain value such as "2"
                // becomes "2室".
                if (house_type.contains("-")) {
                    String[] types = house_type.split("-");
                    for (int i = 0; i < types.length; i++) {
                        layout += types[i] + (i == 0 ? "室" : (i == 1 ? "厅" : "卫"));
                    }
                } else {
                    layout = house_type + "室";
                }
                String size;
                double area = item.getArea();
                // Whole areas drop the decimal (89.0 gives "89m²"); any other area keeps one digit
                // (89.46 gives "89.5m²").
                size = (area % 1.0) == 0 ? (int) area + "m²" : new DecimalFormat("#.0").format(area) + "m²";
                holder.setText(R.id.tv_room_size, layout + "   " + size);
                holder.setText(R.id.tv_region, item.getDistrict());
                final ImageView iv = holder.getView(R.id.iv_pic);
                GlideUtil.load(MyPublishActivity.this, item.getHead_image(), iv);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Row taps open the detail page only outside edit mode. The intent and
                        // type are handed to DetailApis rather than started here.
                        if (!isEdit) {
                            int type = Integer.parseInt(item.getPublish_type());
                            Intent intent = new Intent(MyPublishActivity.this, type == 2 ? UsedHouseDetailActivity.class :
                                    RentalHouseDetailActivity.class);
                            intent.putExtra("id", item.getId());
                            intent.putExtra("image", item.getHead_image());
                            DetailApis.queryHouseDetail(MyPublishActivity.this, intent, type);
                        }
                    }
                });
            }
        };
        listview.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the first one after init, so the list is fetched only
        // once the presenter and adapter exist.
        presenter.requestData();
        super.onResume();
    }

    /**
     * Maps data_status "0" to "4" to under review, listed, delisted, rejected and sold. Any other
     * value, including null, gives an empty string.
     */
    private String getState(String type) {
        return "0".equals(type) ? "审核中" : ("1".equals(type) ? "已上架" :
                ("2".equals(type) ? "已下架" : ("3".equals(type) ? "审核不通过" : "4".equals(type) ? "已成交" : "")));
    }

    @Override
    public void showT(String msg) {
        ToastUtil.showCenter(this, msg);
    }

    @Override
    public void notifyList() {
        adapter.notifyDataSetChanged();
        int count = adapter.getCount();
        // An empty list shows the no-data view and hides both the list and the edit button.
        llNoData.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        listview.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        toolBarBuilder.setRightLayoutVisibility(count == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode; only a press outside edit mode closes the screen.
        if (isEdit) {
            isEdit = false;
            toolBarBuilder.setRightText("编辑");
            toolBarBuilder.setRightTextColorRes(R.color.font_333);
            adapter.notifyDataSetChanged();
        } else super.onBackPressed();
    }
}
