/*
 * Lists house records for the community named in the launching intent and opens a detail screen on
 * tap. init builds a UsedRecordPresenter held only locally, binds an adapter over
 * presenter.getList() and makes a single requestData call. The presenter reads the community
 * through getCommunityName and answers through showT and notifyList. Rows are drawn the same way
 * as on the house search list, with no paging, refresh or empty state.
 */
package com.lorvator.ui.usedhouse;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.jackist.lib.adapter.CommonAdapter;
import com.jackist.lib.adapter.ViewHolder;
import com.jackist.lib.util.DensityUtil;
import com.jackist.lib.util.ToastUtil;
import com.lorvator.R;
import com.lorvator.base.ToolBarActivity;
import com.lorvator.bean.UsedHouseBean;
import com.lorvator.engine.GsonHelper;
import com.lorvator.ui.usedhouse.presenter.UsedRecordPresenter;
import com.lorvator.ui.usedhouse.view.IUsedRecordView;
import com.lorvator.util.GlideUtil;
import com.lorvator.widget.FlowGroupView;
import com.lorvator.widget.ListView;

public class UsedHouseRecordActivity extends ToolBarActivity implements IUsedRecordView {

    @Bind(R.id.listview)
    ListView listview;

    private BaseAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_customer;
    }

    @Override
    protected void init() {
        toolBarBuilder.setTitle("同小区成交记录");
        // Created before the adapter, which takes presenter.getList() as its data; no field keeps
        // it, so nothing after init calls it again.
        UsedRecordPresenter presenter = new UsedRecordPresenter(this);
        adapter = new CommonAdapter<UsedHouseBean.ListBean>(this, presenter.getList() ,
                R.layout.item_rental_house) {
            @Override
            public void convert(final ViewHolder vh, final UsedHouseBean.ListBean item, int pos) {
                View line = vh.getView(R.id.v_line);
                line.setVisibility(pos == 0 ? View.INVISIBLE : View.VISIBLE);
                ImageView imageView = vh.getView(R.id.iv_pic);
                GlideUtil.load(UsedHouseRecordActivity.this, item.getHead_image(),imageView);
                vh.setText(R.id.tv_address, item.getAddress());
                vh.setText(R.id.tv_title, item.getTitle());
                vh.setText(R.id.tv_price, item.getTotal_price() + "万元");
                // Same dash-split layout text as the search list: "4-2-2" gives "4室2厅2卫", and "1"
                // gives "1室".
                String type = item.getHouse_type();
                String result = "";
                if (type.contains("-")) {
                    String[] room = type.split("-");
                    for (int i=0; i< room.length; i++) {
                       result += room[i] + (i == 0 ? "室" : (i == 1) ? "厅" : "卫");
                    }
                } else {
                    result = type+ "室";
                }
                vh.setText(R.id.tv_layout, result + "   " + item.getArea() + "m²");
                FlowGroupView tagContain = vh.getView(R.id.ll_tag_contain);
                // Cleared first so a reused row view does not keep tags from its previous item.
                tagContain.removeAllViews();
                String tag = item.getTag();
                if (!TextUtils.isEmpty(tag)){
                    String[] tags = GsonHelper.parse(tag, String[].class);
                    addTagView(tagContain, tags);
                }
                vh.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(UsedHouseRecordActivity.this, UsedHouseDetailActivity.class);
                        intent.putExtra("id", item.getOld_house_id());
                        intent.putExtra("image", item.getHead_image());
                        // Unlike the search list, the detail screen is started directly here with
                        // the listing id and cover image.
                        startActivity(intent);
                    }
                });
            }
        };
        listview.setAdapter(adapter);
        presenter.requestData();
    }

    /**
     * Tags are inflated without a parent, so each one gets explicit WRAP_CONTENT params with 5dp
     * margins before joining the FlowGroupView.
     */
    private void addTagView(FlowGroupView contain ,String[] tags) {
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

    @Override
    public String getCommunityName() {
        // A missing or empty "name" extra yields an empty string rather than null.
        String name = getIntent().getStringExtra("name");
        return TextUtils.isEmpty(name)? "" : name;
    }

    @Override
    public void showT(String string) {
        ToastUtil.showCenter(this,string);
    }

    @Override
    public void notifyList() {
        // Only redraws rows; there is no empty-state view here, so an empty result shows an empty
        // list.
        adapter.notifyDataSetChanged();
    }
}
