/*
 * Second-hand housing subscription form. The user picks a district from a one-column wheel and a
 * room type from a bottom list, then types a budget. Commit hands validation and the request to
 * SubscribePresenter, which reads the form back through the ISubscribeView getters. Those getters
 * turn the widget state into request values: a district only after it is confirmed, a room code,
 * and a budget number. success closes the screen.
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

/**
 * 二手房订阅
 */

public class SubscribeUsedActivity extends ToolBarActivity implements ISubscribeView {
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
    /**
     * Created in init. Its adapter rows come from getRoomText, so a row position maps directly to
     * a room count.
     */
    private BottomListDialog roomDialog;
    /**
     * The row tapped last in the room dialog, -1 before any tap.
     */
    private int roomIndex = -1;
    /**
     * The row confirmed with the button. -1 means no room type chosen yet; getRoom then returns
     * "", which commit rejects.
     */
    private int roomChosen = -1;
    /**
     * Shows district names from getAreaList; only the left wheel is used.
     */
    private BottomWheelDialog wheelDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscribe_rent;
    }

    @Override
    protected void init() {
        toolBarBuilder.setTitle("订阅二手房信息");
        roomDialog = new BottomListDialog(this);
        wheelDialog = new BottomWheelDialog(this);
        // convert runs for each visible row and shows the check mark only on roomIndex, so the
        // highlight follows the last tap even if it was never confirmed.
        roomDialog.setAdapter(new CommonAdapter<String>(this, getRoomText(), R.layout.item_rental_price) {
            @Override
            public void convert(ViewHolder vh, String data, int position) {
                vh.getView(R.id.iv_selected).setVisibility(position == roomIndex ? View.VISIBLE : View.GONE);
                vh.setText(R.id.tv_price, data);
            }
        });
        roomDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap only moves the highlight. notifyDataSetChanged redraws the rows so the
                // mark moves; the choice is not kept until the right button is pressed.
                roomIndex = position;
                roomDialog.getAdapter().notifyDataSetChanged();
            }
        });
        roomDialog.setRightTextColor(R.color.main_color);
        roomDialog.setRightBtnText("确定");
        roomDialog.setTitle("请选择户型");
        roomDialog.setRightBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming with no row tapped leaves roomChosen and the label unchanged. Closing
                // the dialog another way keeps roomIndex, so the tapped row is still highlighted
                // next time.
                if (roomIndex >= 0) {
                    roomChosen = roomIndex;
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
        // The tag records whether a district was confirmed. getRegion casts it to boolean, so it
        // must be set here before any commit.
        tvRegion.setTag(false);
        wheelDialog.setRightBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvRegion.setTextColor(ResUtil.getColor(R.color.black));
                // Copies the district at the wheel's current left index, then marks the region as
                // chosen.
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

        // One presenter is shared by all commits. It sees this activity only through
        // ISubscribeView.
        final SubscribePresenter presenter = new SubscribePresenter(this);
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.commit();
            }
        });
    }


    private List<String> getRoomText() {
        List<String> list = new ArrayList<>();
        list.add("一室");
        list.add("二室");
        list.add("三室");
        list.add("四室");
        list.add("五室");
        list.add("五室以上");
        return list;
    }

    private List<String> getAreaList() {
        List<String> list = new ArrayList<>();
        // The district list is parsed from a JSON string resource into AreaBean items, and only
        // each district name is kept, in resource order.
        List<AreaBean> areaList = GsonHelper.parseArray(ResUtil.getStr(R.string.area), AreaBean.class);
        for (AreaBean bean : areaList) {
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
        // Returns "" until the wheel is confirmed, so the placeholder text in tvRegion is never
        // sent as a district.
        boolean alreadySelected = (boolean) tvRegion.getTag();
        return alreadySelected ? tvRegion.getText().toString().trim() : "";
    }

    @Override
    public String getRoom() {
        // Maps the confirmed row to a room code. Row 0 gives "1" and row 4 gives "5". Row 5
        // ("五室以上") gives "5+". -1 gives "", which commit rejects.
        return roomChosen >= 0 ? roomChosen >= 5 ? "5+" : (roomChosen + 1) + "" : "";
    }

    @Override
    public int getPrePrice() {
        // Text that is empty or not an integer, such as "12a", yields 0, which commit treats as no
        // budget. Any other parsed value, including a negative one, is passed through.
        String budget = etBudget.getText().toString().trim();
        int price = 0;
        try {
            price = Integer.parseInt(budget);
        } catch (Exception e) {

        }
        return price;
    }

    @Override
    public int getSubscribeType() {
        //二手房2
        return 2;
    }

    @Override
    public int getSubscribeId() {
        // 0 is sent as subscribe_id from this screen.
        return 0;
    }

    @Override
    public void success() {
        finish();
    }
}
