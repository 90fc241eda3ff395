/*
 * Lists the user's subscriptions in two tabs and supports deleting selected ones. The rent tab
 * maps to type 3 and the used tab to type 2, and getType reads the current tab from the tab view's
 * selected state. The presenter fills the list through notifyList. A toolbar button toggles an
 * edit mode that shows a checkbox per row and a delete bar. Each row's selection is stored on its
 * ListBean, and getSelectedData turns the selected rows into the comma-joined ids that a delete
 * request uses.
 */
package com.lorvator.ui.subscribe;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jackist.lib.adapter.CommonAdapter;
import com.jackist.lib.adapter.ViewHolder;
import com.jackist.lib.util.ToastUtil;
import com.lorvator.R;
import com.lorvator.base.ToolBarActivity;
import com.lorvator.bean.MySubscribeBean;
import com.lorvator.ui.subscribe.presenter.MySubscribePresenter;
import com.lorvator.ui.subscribe.view.ISubListView;
import com.lorvator.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class MySubscribeActivity extends ToolBarActivity implements ISubListView {
    @Bind(R.id.tv_rent)
    TextView tvRent;
    @Bind(R.id.tv_used)
    TextView tvUsed;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;

    @Bind(R.id.cb_selected_all)
    CheckBox cbSelectedAll;
    @Bind(R.id.tv_delete)
    TextView tvDelete;
    @Bind(R.id.tv_selected_all)
    TextView tvSelectedAll;

    @Bind(R.id.fl_delete)
    FrameLayout flDelete;

    private CommonAdapter adapter;
    private MySubscribePresenter presenter;
    /**
     * Read by the toolbar toggle, by convert to decide checkbox visibility, by row taps and by
     * onBackPressed, so they must agree on its value.
     */
    private boolean isEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_subscribe;
    }

    @Override
    protected void init() {
        toolBarBuilder.setTitle("我的订阅");
        toolBarBuilder.setRightText("删除");
        toolBarBuilder.setRightTextColorRes(R.color.main_color);
        toolBarBuilder.setRightLayoutClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering edit mode only redraws rows so convert shows the checkboxes. Leaving it
                // also clears every selection through unSelected.
                if (isEdit == false) {
                    isEdit = true;
                    flDelete.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                    toolBarBuilder.setRightText("取消");
                } else {
                    isEdit = false;
                    unSelected();
                    toolBarBuilder.setRightText("删除");
                    flDelete.setVisibility(View.GONE);
                }
            }
        });
        // The rent tab starts selected, so the first request at the end of init asks for type 3.
        tvRent.setSelected(true);
        tvUsed.setSelected(false);
        tvRent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvRent.setSelected(true);
                tvUsed.setSelected(false);
                // A tab switch reloads through the presenter with 3 for rent or 2 for used,
                // matching getType.
                presenter.refreshData(3);
            }
        });
        tvUsed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvRent.setSelected(false);
                tvUsed.setSelected(true);
                presenter.refreshData(2);
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.deleteSubscribe();
            }
        });

        tvSelectedAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedAll();
                // setChecked(true) here and in the checkbox listener overrides the toggle, so
                // tapping the select-all box can never uncheck it; only unSelected clears it.
                cbSelectedAll.setChecked(true);
            }
        });
        cbSelectedAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cbSelectedAll.setChecked(true);
                selectedAll();
            }
        });

        // The presenter's callbacks call notifyList, which uses the adapter, so the adapter is
        // built and attached before requestData runs.
        presenter = new MySubscribePresenter(this);
        adapter = new CommonAdapter<MySubscribeBean.ListBean>(this, new ArrayList(), R.layout.item_my_subscribe) {
            @Override
            public void convert(ViewHolder vh, final MySubscribeBean.ListBean item, int pos) {
                CheckBox checkBox = vh.getView(R.id.cb_selected);
                // Visibility is decided on every redraw, which is why each change to isEdit is
                // followed by notifyDataSetChanged.
                checkBox.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                checkBox.setChecked(item.isSelected());
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The bean's flag is flipped and the list redrawn, so a recycled row shows
                        // the bean's state rather than the checkbox's leftover state.
                        item.setSelected(!item.isSelected());
                        notifyDataSetChanged();
                    }
                });
                int type = item.getSubscribe_type();
                vh.setText(R.id.tv_region,"地段：" + item.getSubscribe_district());
                vh.setText(R.id.tv_room,"居室：" + item.getHouse_type());
                // Type 2 gets the 万元 suffix and any other type gets the monthly 元/月 one.
                vh.setText(R.id.tv_balance,"预算：" + item.getPre_price() + (type == 2 ? "万元" : "元/月"));

                vh.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Row taps toggle selection only in edit mode; outside it they do nothing.
                        if (isEdit) {
                            item.setSelected(!item.isSelected());
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        };
        listview.setAdapter(adapter);

        presenter.requestData(getType());
    }

    @Override
    public void showT(String msg) {
        ToastUtil.showCenter(this, msg);
    }

    @Override
    public void notifyList(List<MySubscribeBean.ListBean> list) {
        // Replaces the whole list. With zero rows the empty view shows, the list hides, and the
        // toolbar button hides so edit mode cannot be entered with nothing to delete.
        adapter.clear();
        adapter.addItem(list);
        adapter.notifyDataSetChanged();
        int count = adapter.getCount();
        llNoData.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        listview.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        toolBarBuilder.setRightLayoutVisibility(count == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public String getSelectedData() {
        // Joins selected ids in list order: with selected ids 4 and 9 it returns "4,9"; with none
        // selected it returns "".
        String str = "";
        List<MySubscribeBean.ListBean> list = adapter.getDatas();
        for (int i = 0; i < list.size(); i++) {
            MySubscribeBean.ListBean bean = list.get(i);
            if (bean.isSelected()) {
                // The comma is added only once str already holds an id, so the result never starts
                // with a comma.
                if(!"".equals(str)){
                    str += ",";
                }
                str += bean.getSubscribe_id();
            }
        }
        return str;
    }

    @Override
    public int getType() {
        // Mirrors the tab values used in the click handlers: 3 when rent is selected, otherwise 2.
        return tvRent.isSelected() ? 3 : 2;
    }

    @Override
    public void exitEdit() {
        // Same steps as leaving edit mode from the toolbar, for the presenter to call through
        // ISubListView.
        isEdit = false;
        toolBarBuilder.setRightText("删除");
        flDelete.setVisibility(View.GONE);
        unSelected();
    }

    private void selectedAll() {
        List<MySubscribeBean.ListBean> list = adapter.getDatas();
        for (MySubscribeBean.ListBean item : list) {
            item.setSelected(true);
        }
        // Redrawing is required because the checkboxes take their state from the beans in convert.
        adapter.notifyDataSetChanged();
    }

    private void unSelected(){
        List<MySubscribeBean.ListBean> list = adapter.getDatas();
        for (MySubscribeBean.ListBean item : list) {
            item.setSelected(false);
        }
        adapter.notifyDataSetChanged();
        // Also unchecks the select-all box, which the select-all handlers never uncheck
        // themselves.
        cbSelectedAll.setChecked(false);
    }

    @Override
    public void onBackPressed() {
        // While editing, back only leaves edit mode and clears selections; a second press closes
        // the screen.
        if (isEdit) {
            isEdit = false;
            toolBarBuilder.setRightText("删除");
            flDelete.setVisibility(View.GONE);
            unSelected();
        } else {
            super.onBackPressed();
        }
    }
}
