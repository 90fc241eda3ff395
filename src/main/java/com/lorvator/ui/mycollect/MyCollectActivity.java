/*
 * Shows the user's saved listings of three kinds in a list, and switches to an empty-state layout
 * when there are none. The presenter owns the backing list, and the adapter is built over the list
 * the presenter returns. A refresh therefore consists of the presenter refilling that list and
 * then calling notifyList. Data is requested on every onResume. Tapping a row builds an intent for
 * a detail screen chosen by the item's favorite type and passes it to DetailApis.
 */
package com.lorvator.ui.mycollect;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.jackist.lib.adapter.CommonAdapter;
import com.jackist.lib.adapter.ViewHolder;
import com.jackist.lib.util.ToastUtil;
import com.lorvator.R;
import com.lorvator.api.DetailApis;
import com.lorvator.base.ToolBarActivity;
import com.lorvator.bean.MyCollectBean;
import com.lorvator.ui.mycollect.presenter.MyCollectPresenter;
import com.lorvator.ui.mycollect.view.ICollectView;
import com.lorvator.ui.newhouse.NewHouseDetailActivity;
import com.lorvator.ui.rentalhouse.RentalHouseDetailActivity;
import com.lorvator.ui.usedhouse.UsedHouseDetailActivity;
import com.lorvator.util.GlideUtil;
import com.lorvator.widget.ListView;

public class MyCollectActivity extends ToolBarActivity implements ICollectView {

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;

    private BaseAdapter adapter;

    private MyCollectPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_customer;
    }


    @Override
    protected void init() {
        toolBarBuilder.setTitle("我的收藏");
        toolBarBuilder.setRightTextColorRes(R.color.font_333);
        toolBarBuilder.setRightLayoutClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        presenter = new MyCollectPresenter(this);

        // The adapter is given presenter.getList(). notifyList relies on the presenter refilling
        // that same list in place rather than replacing it.
        adapter = new CommonAdapter<MyCollectBean.ListBean>(this, presenter.getList(), R.layout.item_my_collect) {
            @Override
            public void convert(ViewHolder helper, final MyCollectBean.ListBean item, int position) {


                ImageView iv = helper.getView(R.id.iv_pic);
                GlideUtil.load(MyCollectActivity.this, item.getHead_image(), iv);

                // The type drives both the label and the price format. For example, type 2 with
                // price 150 shows "二手房" and "150万元".
                int type = item.getFavorite_type();
                helper.setText(R.id.tv_name, item.getTitle());
                helper.setText(R.id.tv_type, getType(type));
                helper.setText(R.id.tv_price, getPrice(type, item.getPrice()));
                helper.setText(R.id.tv_region, item.getAddress());


                helper.setText(R.id.tv_room_size, item.getMore_info());


                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // This uses the same mapping as getType: 1 and 2 pick their own screens,
                        // and every other value, including unknown ones, falls through to the
                        // rental detail screen.
                        int type = item.getFavorite_type();
                        Class target;
                        if (type == 1) {
                            target = NewHouseDetailActivity.class;
                        } else if (type == 2) {
                            target = UsedHouseDetailActivity.class;
                        } else {
                            target = RentalHouseDetailActivity.class;
                        }


                        Intent intent = new Intent(MyCollectActivity.this, target);

                        intent.putExtra("id", item.getData_id());
                        intent.putExtra("image", item.getHead_image());

                        // The intent is not started here. It is handed to DetailApis together with
                        // the type.
                        DetailApis.queryHouseDetail(MyCollectActivity.this, intent, type);
                    }
                });

            }
        };

        listview.setAdapter(adapter);

    }

    private String getType(int type) {
        String s;
        if (type == 1) {
            //新房
            s = "新房";
        } else if (type == 2) {
            s = "二手房";
        } else {
            s = "出租房";
        }

        return s;
    }

    /**
     * Unlike getType, an unknown type gets an empty price instead of the rental format. For
     * example, type 3 with 2500 gives "2500元/月", while type 0 gives "".
     */
    private String getPrice(int type, int price) {
        String s;
        if (type == 3) {
            s = price + "元/月";
        } else if (type == 2) {
            s = price + "万元";
        } else if (type == 1) {
            s = price + "元/m²";
        } else {
            s = "";
        }

        return s;
    }

    @Override
    protected void onResume() {
        //请求列表
        presenter.requestData();
        // requestData runs before super.onResume, on the first display and again each time the
        // screen comes back to the foreground.
        super.onResume();
    }

    @Override
    public void showT(String msg) {
        ToastUtil.showCenter(this, msg);
    }

    @Override
    public void notifyList() {
        adapter.notifyDataSetChanged();

        // The count is read after notifyDataSetChanged, so it reflects the refilled list. A count
        // of zero swaps the list for the empty-state layout.
        int count = adapter.getCount();

        llNoData.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        listview.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
    }
}
