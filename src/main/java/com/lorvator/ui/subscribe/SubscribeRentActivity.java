/*
 * Form for subscribing to rental listings: a district from a wheel dialog, a room count from a
 * list dialog and a typed monthly budget. The dialog buttons write the choices into tvRegion and
 * tvRooms, and roomChosen and the region view's tag record whether a choice was made. The commit
 * button hands off to SubscribePresenter. The getters turn the widgets into the values
 * ISubscribeView asks for, using "" or 0 when nothing usable was entered. success closes the
 * screen.
 */
package com.lorvator.ui.subscribe;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jackist.lib.adapter.CommonAdapter;
import com.jackist.lib.adapter.ViewHolder;
import com.jackist.lib.util.ToastUtil;
import com.lorvator.R;
import com.lorvator.base.ToolBarActivity;
import com.lorvator.bean.AreaBean;
import com.lorvator.engine.GsonHelper;
import com.lorvator.ui.subscribe.presenter.SubscribePresenter;
import com.lorvator.ui.subscribe.view.ISubscribeView;
import com.lorvator.util.ResUtil;
import com.lorvator.widget.BottomListDialog;
import com.lorvator.widget.BottomWheelDialog;

import java.util.ArrayList;
import java.util.List;

public class SubscribeRentActivity extends ToolBarActivity implements ISubscribeView {
    @Bind(R.id.tv_region)
    TextView tvRegion;
    @Bind(R.id.fl_region)
    FrameLayout flRegion;

    @Bind(R.id.tv_rooms)
    TextView tvRooms;
    @Bind(R.id.fl_rooms)
    FrameLayout flRooms;

    @Bind(R.id.et_budget)
    EditText etBudget;
    @Bind(R.id.btn_commit)
    Button btnCommit;
    @Bind(R.id.tv_unit)
    TextView tvUnit;

    private BottomListDialog roomDialog;
    private BottomWheelDialog wheelDialog;
    /**
     * The row tapped last in the room dialog, -1 before any tap.
     */
    private int roomIndex = -1;
    /**
     * The row confirmed with the button; -1 means no room count chosen yet.
     */
    private int roomChosen = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscribe_rent;
    }

    @Override
    protected void init() {
        toolBarBuilder.setTitle("订阅租房信息");
        tvUnit.setText("元/月");

        roomDialog = new BottomListDialog(this);
        wheelDialog = new BottomWheelDialog(this);
        roomDialog.setAdapter(new CommonAdapter<String>(this, getRoomText(), R.layout.item_rental_price) {
            @Override
            public void convert(ViewHolder vh, String item, int position) {
                // The tick follows roomIndex, so it marks the row tapped last, which may not have
                // been confirmed yet.
                vh.getView(R.id.iv_selected).setVisibility(position == roomIndex ? View.VISIBLE : View.GONE);
                vh.setText(R.id.tv_price, item);
            }
        });
        roomDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                roomIndex = i;
                // Redraws the list so the tick moves to the newly tapped row.
                roomDialog.getAdapter().notifyDataSetChanged();
            }
        });
        roomDialog.setRightTextColor(R.color.main_color);
        roomDialog.setRightBtnText("确定");
        roomDialog.setTitle("请选择户型");
        roomDialog.setRightBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming before any tap leaves roomChosen and the text unchanged, and the
                // dialog closes either way.
                if(roomIndex >=0){
                    roomChosen = roomIndex;
                    // The shown text is the adapter item at that row, so it always matches the
                    // getRoomText order that getRoom relies on.
                    tvRooms.setText((String) roomDialog.getAdapter().getItem(roomIndex));
                    tvRooms.setTextColor(ResUtil.getColor(R.color.black));
                }
                roomDialog.dismiss();
            }
        });

        // Final so the confirm listener can map the wheel's left index back to a district name.
        final List<String> list = getAreaList();
        wheelDialog.setLeftItems(list);
        wheelDialog.setRightWheelVisible(View.GONE);
        wheelDialog.setRightTextColor(R.color.main_color);
        wheelDialog.setRightBtnText("确定");
        // The tag holds a Boolean that getRegion casts and reads, so it must be set before any
        // call to getRegion.
        tvRegion.setTag(false);
        wheelDialog.setRightBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvRegion.setTextColor(ResUtil.getColor(R.color.black));
                // Marks the region as chosen only after the wheel is confirmed.
                tvRegion.setText(list.get(wheelDialog.getLeftIndex()));
                tvRegion.setTag(true);
                wheelDialog.dismiss();
            }
        });

        flRooms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                roomDialog.show();
            }
        });

        flRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wheelDialog.show();
            }
        });

        // Kept only as a local; the commit listener holds the sole reference to it.
        final SubscribePresenter presenter = new SubscribePresenter(this);
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.commit();
            }
        });
    }

    /**
     * Row positions 0 to 5 map to room counts 1 to 5 and then to "5+" in getRoom, so adding or
     * reordering rows changes the value sent.
     */
    private List<String> getRoomText(){
        List<String> list = new ArrayList();
        list.add("一室");
        list.add("二室");
        list.add("三室");
        list.add("四室");
        list.add("五室");
        list.add("五室以上");
        return list;
    }

    private List<String> getAreaList(){
        List<String> list = new ArrayList();
        // The string resource is parsed as a JSON array of AreaBean, and the district names keep
        // the array's order.
        List<AreaBean> beanList = GsonHelper.parseArray(ResUtil.getStr(R.string.area), AreaBean.class);
        for(AreaBean bean : beanList){
            list.add(bean.getDistrict());
        }
        return list;
    }

    @Override
    public void showT(String msg) {
        ToastUtil.showCenter(this, msg);
    }

    @Override
    public String getRegion() {
        // Returns the trimmed district text only after the wheel was confirmed; before that it
        // returns "".
        boolean isSelected = (boolean) tvRegion.getTag();
        if(isSelected){
            return tvRegion.getText().toString().trim();
        }else {
            return "";
        }
    }

    @Override
    public String getRoom() {
        if(roomChosen >=0){
            // roomChosen 0 gives "1", 2 gives "3", and 5 gives "5+"; with no confirmed choice the
            // result is "".
            return roomChosen >= 5 ? "5+" : (roomChosen + 1) + "";
        }else {
            return "";
        }
    }

    @Override
    public int getPrePrice() {
        String budget = etBudget.getText().toString().trim();
        int price = 0;
        // Empty, non-numeric or out-of-int-range input makes parseInt throw, which is swallowed:
        // "3000" gives 3000, and "" or "abc" gives 0.
        try {
            price = Integer.parseInt(budget);
        }catch (Exception e){}
        return price;
    }

    @Override
    public int getSubscribeType() {
        // Type 3 matches the rent tab value that MySubscribeActivity sends through getType.
        return 3;
    }

    @Override
    public int getSubscribeId() {
        return 0;
    }

    @Override
    public void success() {
        // Closes the form once the presenter reports success.
        finish();
    }
}
