/*
 * Collects a house listing's details on one form and returns them to the caller as a
 * HouseSourceBean. init wires each field: plain text inputs for floor, building, unit and room, a
 * list dialog for orientation, a checkbox list dialog for tags loaded by SourcePresenter, and
 * wheel dialogs for payment method and building date. The "isRent" intent extra decides whether
 * payment or building date is shown and required. The ISourceView getters read the current form
 * state, and the save button validates through them and then sets the result and finishes. getPay
 * and getAge depend on the false view tags that init sets before any call.
 */
package com.lorvator.ui.source;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.jackist.lib.adapter.CommonAdapter;
import com.jackist.lib.adapter.ViewHolder;
import com.jackist.lib.util.ToastUtil;
import com.lorvator.R;
import com.lorvator.base.ToolBarActivity;
import com.lorvator.bean.HouseSourceBean;
import com.lorvator.engine.GsonHelper;
import com.lorvator.ui.source.presenter.SourcePresenter;
import com.lorvator.ui.source.view.ISourceView;
import com.lorvator.util.ResUtil;
import com.lorvator.widget.BottomListDialog;
import com.lorvator.widget.BottomWheelDialog;
import com.lorvator.widget.KeyboardLayout;
import com.lorvator.widget.loopview.OnItemSelectedListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Serves as the view for SourcePresenter: the presenter reads form values through the getters and
 * refreshes the tag list through notifyList.
 */
public class HouseSourceActivity extends ToolBarActivity implements ISourceView {

    /**
     * The bound fields stay package-private because the binder assigns them directly; making them
     * private would stop that binding from reaching them.
     */
    @Bind(R.id.et_layer_current)
    EditText   etLayerCurrent;
    @Bind(R.id.et_layer_total)
    EditText   etLayerTotal;
    @Bind(R.id.fl_floor)
    FrameLayout  flFloor;
    @Bind(R.id.et_building)
    EditText   etBuilding;
    @Bind(R.id.et_unit)
    EditText   etUnit;
    @Bind(R.id.et_num)
    EditText   etNum;
    @Bind(R.id.fl_doorplate)
    FrameLayout  flDoorplate;
    @Bind(R.id.tv_direction)
    TextView   tvDirection;
    @Bind(R.id.fl_direction)
    FrameLayout  flDirection;
    @Bind(R.id.tv_tags)
    TextView   tvTags;
    @Bind(R.id.fl_tags)
    FrameLayout flTags;
    @Bind(R.id.tv_pay)
    TextView   tvPay;
    @Bind(R.id.fl_pay)
    FrameLayout  flPay;
    @Bind(R.id.tv_age)
    TextView   tvAge;
    @Bind(R.id.fl_age)
    FrameLayout  flAge;
    @Bind(R.id.et_des)
    EditText   etDes;
    @Bind(R.id.fl_des)
    FrameLayout flDes;
    @Bind(R.id.btn_save)
    Button    btnSave;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.keyboardlayout)
    KeyboardLayout keyboardlayout;
    /**
     * Each dialog is built once in init and then reused, so a selection made in it persists
     * between openings.
     */
    private   BottomListDialog  direDialog;
    private   BottomListDialog  tagDialog;
    private   BottomWheelDialog payWheel;
    private   BottomWheelDialog dateWheel;
    /**
     * Index into the orientation list; -1 means nothing has been picked, and getOrientation
     * returns an empty string in that state.
     */
    private   int               dirIndex = -1;
    private   SourcePresenter   presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_source;
    }

    @Override
    protected void init() {
        toolBarBuilder.setTitle("房源详情");
        addLayoutListener();
        // Only the sale case is changed here; for rent the visibility of the age and pay rows is
        // whatever the layout sets.
        if (!isRent()) {
            flAge.setVisibility(View.VISIBLE);
            flPay.setVisibility(View.GONE);
        }
        presenter = new SourcePresenter(this);
        // Tags are requested as soon as the screen opens; the tag row click requests them again if
        // the list is still empty.
        presenter.requestTags();
        // The orientation labels live only in this local list; the confirm handler reads the
        // chosen label from it by dirIndex.
        final List<String> list = new ArrayList<>();
        list.add("南北");
        list.add("南");
        list.add("东南");
        list.add("东");
        list.add("西南");
        list.add("北");
        list.add("西");
        list.add("西北");
        list.add("东北");
        direDialog = new BottomListDialog(this);
        tagDialog = new BottomListDialog(this);
        payWheel = new BottomWheelDialog(this);
        dateWheel = new BottomWheelDialog(this);
        direDialog.setAdapter(new CommonAdapter<String>(this, list, R.layout.item_rental_price) {
            @Override
            public void convert(ViewHolder vh, String item, int pos) {
                // The check mark shows only on the row whose position equals dirIndex, so
                // rebinding after a tap moves it to the new row.
                vh.getView(R.id.iv_selected).setVisibility(pos == dirIndex ? View.VISIBLE :
                        View.GONE);
                vh.setText(R.id.tv_price, item);
            }
        });
        direDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap only records the index and redraws the list; the text row is not updated
                // until the confirm button.
                dirIndex = position;
                direDialog.getAdapter().notifyDataSetChanged();
            }
        });
        direDialog.setRightTextColor(R.color.main_color);
        direDialog.setRightBtnText("确定");
        direDialog.setTitle("请选择朝向");
        direDialog.setRightBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming without ever tapping a row leaves the placeholder text unchanged.
                if (dirIndex >= 0) {
                    tvDirection.setText(list.get(dirIndex));
                    tvDirection.setTextColor(ResUtil.getColor(R.color.black));
                }
                direDialog.dismiss();
            }
        });
        flDirection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                direDialog.show();
            }
        });
        // The adapter and getTags both read presenter.getData(). Each entry is a map with a String
        // under "tag" and a Boolean under "select".
        tagDialog.setAdapter(new CommonAdapter<Map<String, Object>>(this, presenter.getData(),
                R.layout
                        .item_round_check) {
            @Override
            public void convert(ViewHolder vh, final Map<String, Object> item, int pos) {
                vh.setText(R.id.tv_title, ((String) item.get("tag")));
                final CheckBox cb = vh.getView(R.id.cb_selected);
                // Unboxing fails if an entry has no "select" value, so every map in the
                // presenter's data must carry one.
                final boolean selected = (Boolean) item.get("select");
                cb.setChecked(selected);
                cb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // selected is the value at bind time. The notify rebinds every row, so the
                        // next tap flips from the fresh value.
                        item.put("select", !selected);
                        notifyDataSetChanged();
                    }
                });
                // Tapping anywhere on the row flips the flag in the same way as tapping the
                // checkbox itself.
                vh.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        item.put("select", !selected);
                        notifyDataSetChanged();
                    }
                });
            }
        });
        tagDialog.setRightTextColor(R.color.main_color);
        tagDialog.setRightBtnText("确定");
        tagDialog.setTitle("请选择标签");
        tagDialog.setRightBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getTags returns "" when nothing is checked, so the row keeps its previous text
                // instead of showing an empty value.
                String tags = getTags();
                if (!TextUtils.isEmpty(tags)) {
                    tvTags.setText(tags);
                    tvTags.setTextColor(ResUtil.getColor(R.color.black));
                }
                tagDialog.dismiss();
            }
        });
        flTags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty list opens no dialog; the tap starts a new request instead, and the
                // user has to tap again once the data arrives.
                if (presenter.getData().size() == 0) {
                    presenter.requestTags();
                } else {
                    tagDialog.show();
                }
            }
        });
        final List<String> pays = new ArrayList<>();
        pays.add("押二付一");
        pays.add("押一付一");
        pays.add("半年付");
        pays.add("年付");
        pays.add("面议");
        payWheel.setTitle("请选择支付方式");
        // Payment is a single choice, so only the left wheel is used.
        payWheel.setRightWheelVisible(View.GONE);
        payWheel.setLeftItems(pays);
        payWheel.setRightTextColor(R.color.main_color);
        payWheel.setRightBtnText("确定");
        // The tag marks whether a payment has been confirmed. getPay casts it to boolean, so it
        // must be set before getPay runs, or unboxing a null tag throws.
        tvPay.setTag(false);
        payWheel.setRightBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payWheel.dismiss();
                // From this point getPay returns the shown text instead of "", because the text
                // now holds a real choice rather than the placeholder.
                tvPay.setTag(true);
                tvPay.setTextColor(ResUtil.getColor(R.color.black));
                tvPay.setText(pays.get(payWheel.getLeftIndex()));
            }
        });
        flPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payWheel.show();
            }
        });

        final List<String> year = new ArrayList<>();
        Calendar         calendar = Calendar.getInstance();
        // Years run from 1900 to the current year inclusive, so the list size is the current year
        // minus 1899.
        for (int i = 1900; i <= calendar.get(Calendar.YEAR); i++) {
            year.add(i + "");
        }
        final List<String> month = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            month.add(i + "");
        }
        dateWheel.setTitle("请选择建筑年代");
        dateWheel.setCenterWheelVisible(View.VISIBLE);
        dateWheel.setLeftItems(year);
        dateWheel.setCenterItems(month);
        // Opens on the fifth-to-last entry, four years before the current year, with month "1"
        // selected.
        dateWheel.setLeftIndex(year.size() - 5);
        dateWheel.setCenterIndex(0);
        // The day wheel must match the selected year and month, so it is filled from getDates
        // before the dialog is first shown.
        dateWheel.setRightItems(getDates(year.get(dateWheel.getLeftIndex()), month.get(dateWheel
                .getCenterIndex())));
        // Both listeners ignore the index they are given and read the wheel indexes again, then
        // rebuild the day list; for example, moving to month "2" shortens the days to 28 or 29.
        dateWheel.setLeftItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                dateWheel.setRightItems(getDates(year.get(dateWheel
                        .getLeftIndex()), month.get(dateWheel
                        .getCenterIndex())));
            }
        });
        dateWheel.setCenterItemSelectedLisener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                dateWheel.setRightItems(getDates(year.get(dateWheel
                        .getLeftIndex()), month.get(dateWheel
                        .getCenterIndex())));
            }
        });
        dateWheel.setRightTextColor(R.color.main_color);
        dateWheel.setRightBtnText("确定");
        tvAge.setTag(false);
        dateWheel.setRightBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the age as chosen so getAge stops returning "".
                tvAge.setTag(true);
                dateWheel.dismiss();
                String y = year.get(dateWheel
                        .getLeftIndex());
                String m = month.get(dateWheel
                        .getCenterIndex());
                tvAge.setTextColor(ResUtil.getColor(R.color.black));
                // The text is year, month and day joined by hyphens, without zero padding, built
                // from the same lists the wheels show.
                tvAge.setText(y + "-" + m + "-" + getDates(y, m).get(dateWheel
                        .getRightIndex()));
            }
        });
        flAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateWheel.show();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String curL  = getCurrentL();
                String totalL = getTotalL();
                String block = getBlock();
                String unit  = getUnit();
                String room  = getRoom();
                String dir   = getOrientation();
                String pay   = getPay();
                String age   = getAge();
                // The checks run in form order and stop at the first empty field, so only one
                // toast appears per tap.
                if (TextUtils.isEmpty(curL)) {
                    showT("请输入第几层");
                } else if (TextUtils.isEmpty(totalL)) {
                    showT("请输入共多少层");
                } else if (TextUtils.isEmpty(block)) {
                    showT("请输入楼栋");
                } else if (TextUtils.isEmpty(unit)) {
                    showT("请输入单元");
                } else if (TextUtils.isEmpty(room)) {
                    showT("请输入门牌号");
                } else if (TextUtils.isEmpty(dir)) {
                    showT("请选择朝向");
                } else if (isRent() && TextUtils.isEmpty(pay)) {
                    showT("请选择支付方式");
                } else if (!isRent() && TextUtils.isEmpty(age)) {
                    showT("请选择建筑年代");
                } else {
                    HouseSourceBean bean = new HouseSourceBean();
                    bean.setBlock(block);
                    // Both the building time and the payment are stored whatever the mode, so the
                    // field that was not asked for is usually "".
                    bean.setBuilding_time(getAge());
                    bean.setLayers_current(curL);
                    bean.setOrientation(dir);
                    bean.setPay_method(pay);
                    bean.setLayers_total(totalL);
                    bean.setRemark(getRemark());
                    bean.setRoom(room);
                    bean.setTag(getTag());
                    bean.setUnit(unit);
                    // Result code 10 is sent back with the launching intent, which now carries the
                    // bean under "source".
                    setResult(10, getIntent().putExtra("source", bean));
                    finish();
                }
            }
        });
    }

    /**
     * Fills the text fields and the tag text from a HouseSourceBean passed under the "bean" extra;
     * when there is no such extra, nothing changes.
     */
    private void update() {
        Serializable bean = getIntent().getSerializableExtra("bean");
        if (bean != null) {
            HouseSourceBean source = (HouseSourceBean) bean;
            etLayerCurrent.setText(source.getLayers_current());
            etLayerTotal.setText(source.getLayers_total());
            etBuilding.setText(source.getBlock());
            etUnit.setText(source.getUnit());
            etNum.setText(source.getRoom());
            tvTags.setText(source.getTag());

        }
    }

    /**
     * year and month are the strings taken from the wheel lists; month is 1-based, so "2" becomes
     * Calendar.FEBRUARY.
     */
    private List<String> getDates(String year, String month) {
        Calendar calendar = Calendar.getInstance();
        // start from the first day so that changing the month cannot roll over into the next one
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, Integer.parseInt(year));
        calendar.set(Calendar.MONTH, Integer.parseInt(month) - 1);
        // The actual maximum takes leap years into account: month "2" gives 29 entries in a leap
        // year and 28 otherwise.
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= days; i++) {
            list.add(i + "");
        }
        return list;
    }

    /**
     * Collects the checked tag names in list order and turns them into a JSON array string with
     * GsonHelper, for example two checked tags give a two-element array.
     */
    private String getTags() {
        List<Map<String, Object>> list  = presenter.getData();
        List<String>              datas = new ArrayList<>();
        for (Map<String, Object> map : list) {
            if ((boolean) map.get("select")) {
                datas.add((String) map.get("tag"));
            }
        }
        // No checked tags gives "", which the tag confirm handler and callers read as "nothing
        // chosen".
        return datas.size() == 0 ? "" : GsonHelper.toJson(datas);
    }

    /**
     * Called from init before the presenter exists, so it relies only on bound views.
     */
    public void addLayoutListener() {
        keyboardlayout.setKeyboardListener(new KeyboardLayout.KeyboardLayoutListener() {
            @Override
            public void onKeyboardStateChanged(boolean isActive, int keyboardHeight) {
                if (isActive) {
                    scrollToBottom();
                }
            }
        });
    }


    private void    scrollToBottom() {
        // Posting with a short delay lets the scroll run after the current event rather than
        // during it. It scrolls only when the description field has focus, so keyboards opened for
        // other fields leave the position alone.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (etDes.isFocused()) {
                    scrollView.smoothScrollTo(0, scrollView.getBottom());
                }
            }
        }, 10);
    }
    @Override
    public boolean isRent() {
        return getIntent().getBooleanExtra("isRent", true);
    }

    @Override
    public void showT(String text) {
        ToastUtil.showCenter(this, text);
    }

    @Override
    public void notifyList() {
        tagDialog.getAdapter().notifyDataSetChanged();
    }

    @Override
    public String getCurrentL() {
        return etLayerCurrent.getText().toString().trim();
    }

    @Override
    public String getTotalL() {
        return etLayerTotal.getText().toString().trim();
    }

    @Override
    public String getBlock() {
        return etBuilding.getText().toString().trim();
    }

    @Override
    public String getUnit() {
        return etUnit.getText().toString().trim();
    }

    @Override
    public String getRoom() {
        return etNum.getText().toString().trim();
    }

    @Override
    public String getOrientation() {
        return dirIndex >= 0 ? tvDirection.getText().toString().trim() : "";
    }

    @Override
    public String getTag() {
        return getTags();
    }

    @Override
    public String getAge() {
        // Casts the tag set to false in init and to true on confirm, so this returns "" until a
        // date is confirmed.
        boolean flag = (boolean) tvAge.getTag();
        return flag ? tvAge.getText().toString().trim() : "";
    }

    @Override
    public String getRemark() {
        return etDes.getText().toString().trim();
    }

    @Override
    public String getPay() {
        boolean flag = (boolean) tvPay.getTag();
        return flag ? tvPay.getText().toString().trim() : "";
    }
}
