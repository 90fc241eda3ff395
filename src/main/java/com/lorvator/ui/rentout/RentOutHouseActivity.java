/*
 * Collects a rental listing and hands it to RentOutPresenter, which pulls each value back through
 * the IOutView getters. The listing covers photos, title, community, layout, size, address, price,
 * renovation, floor details and amenities. init builds the pickers and amenity chips, creates the
 * presenter before addImage reads its image list, and pre-fills price, layout and community when
 * an "edit" JSON extra is present. Photo, community and floor pickers return through
 * onActivityResult under request codes 10, 11 and 12. A Boolean tag on each picker TextView
 * records whether a value was chosen, and success shows a one-button dialog that finishes the
 * activity.
 */
package com.lorvator.ui.rentout;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jackist.lib.util.ToastUtil;
import com.lorvator.R;
import com.lorvator.application.Constants;
import com.lorvator.base.ToolBarActivity;
import com.lorvator.bean.HouseSourceBean;
import com.lorvator.bean.MyPublishBean;
import com.lorvator.bean.UnityInfoListBean;
import com.lorvator.engine.GsonHelper;
import com.lorvator.rx.permissions.RxPermissions;
import com.lorvator.ui.piccrop.PickOrTakeImageActivity;
import com.lorvator.ui.rentout.presenter.RentOutPresenter;
import com.lorvator.ui.rentout.view.IOutView;
import com.lorvator.ui.source.CommunityInfoActivity;
import com.lorvator.ui.source.HouseSourceActivity;
import com.lorvator.util.GlideUtil;
import com.lorvator.util.ResUtil;
import com.lorvator.widget.BottomWheelDialog;
import com.lorvator.widget.ConfirmDialog;
import com.lorvator.widget.FlowGroupView;
import com.lorvator.widget.KeyboardLayout;
import com.lorvator.widget.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * View.OnClickListener is implemented only for the fl_community and fl_source clicks. Every other
 * view gets its own anonymous listener in init.
 */
public class RentOutHouseActivity extends ToolBarActivity implements View.OnClickListener, IOutView {
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.fv_img_contain)
    FlowGroupView fvImgContain;
    @Bind(R.id.et_title)
    EditText etTitle;
    @Bind(R.id.fl_title)
    FrameLayout flTitle;
    @Bind(R.id.tv_community)
    TextView tvCommunity;
    @Bind(R.id.fl_community)
    FrameLayout flCommunity;
    @Bind(R.id.tv_layout)
    TextView tvLayout;
    @Bind(R.id.fl_layout)
    FrameLayout flLayout;
    @Bind(R.id.et_size)
    EditText etSize;
    @Bind(R.id.fl_modify_name)
    FrameLayout flModifyName;
    @Bind(R.id.et_address)
    EditText etAddress;
    @Bind(R.id.fl_address)
    FrameLayout flAddress;
    @Bind(R.id.et_price)
    EditText etPrice;
    @Bind(R.id.fl_price)
    FrameLayout flPrice;
    @Bind(R.id.tv_renovation)
    TextView tvRenovation;
    @Bind(R.id.fl_renovation)
    FrameLayout flRenovation;
    @Bind(R.id.tv_source)
    TextView tvSource;
    @Bind(R.id.fl_source)
    FrameLayout flSource;
    @Bind(R.id.fv_support_contain)
    FlowGroupView fvSupportContain;
    @Bind(R.id.btn_publish)
    Button btnPublish;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.keyboardlayout)
    KeyboardLayout keyboardlayout;
    private LoadingDialog loading;
    private BottomWheelDialog decoDialog;
    private BottomWheelDialog layoutDialog;
    /**
     * Set either from the community picker result or from the edit data. It stays null until one
     * of those happens.
     */
    private UnityInfoListBean unityInfo;
    private HouseSourceBean sourceBean;
    private ConfirmDialog dialog;
    /**
     * Stays 0 unless an edit extra is parsed in init.
     */
    private int houseId;
    /**
     * Holds the layout string from the edit data, in the form "rooms-living-bath". While it is
     * non-empty, getRooms returns it unchanged instead of rebuilding the value from the wheel
     * indexes.
     */
    private String houseType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rent_out_house;
    }

    @Override
    protected void init() {
        toolBarBuilder.setTitle("我要出租");
        addSupport();
        // The presenter must exist before addImage on the next line, because addImage reads
        // presenter.getImages().
        presenter = new RentOutPresenter(this);
        addImage();
        loading = new LoadingDialog(this);
        // Neither touch nor back closes the loading dialog, so only hideLoading dismisses it.
        loading.setCanceledOnTouchOutside(false);
        loading.setCancelable(false);
        decoDialog = new BottomWheelDialog(this);
        layoutDialog = new BottomWheelDialog(this);
        dialog = new ConfirmDialog(this);
        dialog.setCanceledOutside(false);
        dialog.setCancelable(false);
        dialog.setContentText("恭喜您发布成功，房子出租后请及时下架房源！");
        dialog.setBtnNum(1);
        // Only onRightClick acts. It closes the screen once the success dialog is acknowledged.
        dialog.setOnBtnClickListener(new ConfirmDialog.OnBtnClickListner() {
            @Override
            public void onRightClick(View v) {
                finish();
            }

            @Override
            public void onLeftClick(View v) {
            }
        });
        btnPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.commit();
            }
        });
        // The getters cast getTag() to boolean, so each picker TextView needs a Boolean tag before
        // any getter runs. Unboxing a null tag would throw.
        tvCommunity.setTag(false);
        final List<String> decos = new ArrayList<>();
        decos.add("毛坯");
        decos.add("简装修");
        decos.add("精装修");
        decoDialog.setTitle("请选择装修状态");
        decoDialog.setRightWheelVisible(View.GONE);
        decoDialog.setLeftItems(decos);
        tvRenovation.setTag(false);
        decoDialog.setRightTextColor(R.color.main_color);
        decoDialog.setRightBtnText("确定");
        // The confirm handler maps the left wheel index straight into decos, so index 1 shows the
        // second entry. Setting the tag to true makes getDeco return the text.
        decoDialog.setRightBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvRenovation.setTag(true);
                tvRenovation.setTextColor(ResUtil.getColor(R.color.black));
                tvRenovation.setText(decos.get(decoDialog.getLeftIndex()));
                decoDialog.dismiss();
            }
        });
        flRenovation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                decoDialog.show();
            }
        });
        layoutDialog.setTitle("请选择户型");
        layoutDialog.setLeftItems(getRoomText());
        layoutDialog.setCenterWheelVisible(View.VISIBLE);
        layoutDialog.setCenterItems(getLivingText());
        layoutDialog.setRightItems(getWcText());
        // Default wheel positions are left 2, center 1 and right 1, which display as "3室", "2厅"
        // and "2卫".
        layoutDialog.setLeftIndex(2);
        layoutDialog.setRightIndex(1);
        layoutDialog.setCenterIndex(1);
        layoutDialog.setRightTextColor(R.color.main_color);
        layoutDialog.setRightBtnText("确定");
        tvLayout.setTag(false);
        layoutDialog.setRightBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Joins the three selected labels. For example, indexes 2, 1 and 0 produce
                // "3室2厅1卫".
                String s = getRoomText().get(layoutDialog.getLeftIndex()) + getLivingText().get(layoutDialog.getCenterIndex())
                        + getWcText().get(layoutDialog.getRightIndex());
                tvLayout.setText(s);
                tvLayout.setTextColor(ResUtil.getColor(R.color.black));
                tvLayout.setTag(true);
                // the user's own choice replaces the layout loaded for editing
                houseType = null;
                layoutDialog.dismiss();
            }
        });
        flLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutDialog.show();
            }
        });
        String result = getIntent().getStringExtra("edit");
        if (!TextUtils.isEmpty(result)) {
            MyPublishBean.ListBean bean = GsonHelper.parse(result, MyPublishBean.ListBean.class);
            houseId = bean.getId();
            etPrice.setText(bean.getPrice() + "");
            String house_type = bean.getHouse_type();
            // house type is stored as "rooms-livingRooms-bathrooms", each counted from 1
            String[] rooms = house_type.split("-");
            String s = "";
            for (int i = 0; i < rooms.length; i++) {
                int index = Integer.parseInt(rooms[i]);
                if (i == 0) {
                    layoutDialog.setLeftIndex(index - 1);
                    s = getRoomText().get(index - 1);
                } else if (i == 1) {
                    layoutDialog.setCenterIndex(index - 1);
                    s = s + getLivingText().get(index - 1);
                } else if (i == 2) {
                    layoutDialog.setRightIndex(index - 1);
                    s = s + getWcText().get(index - 1);
                }
            }
            // Keeping the original string means an unedited layout is sent back exactly as it was
            // loaded.
            houseType = house_type;
            tvLayout.setText(s);
            tvLayout.setTextColor(ResUtil.getColor(R.color.black));
            tvLayout.setTag(true);
            // Builds community info from the edit data. The district is stored as the address, so
            // update puts it into etAddress.
            UnityInfoListBean infoListBean = new UnityInfoListBean();
            infoListBean.setName(bean.getCommunity_name());
            infoListBean.setAddress(bean.getDistrict());
            update(infoListBean);
            this.unityInfo = infoListBean;
        }
    }

    private String getRooms() {
        // Wheel indexes are 0-based, hence the +1 on each. For example, indexes 2, 1 and 1 give
        // "3-2-2", the same format that init parses in edit mode.
        return !TextUtils.isEmpty(houseType) ? houseType : (layoutDialog.getLeftIndex() + 1) + "-" + (layoutDialog.getCenterIndex() + 1)
                + "-" + (layoutDialog.getRightIndex() + 1);
    }

    /**
     * Builds a new list on each call, and entry i stands for i+1 rooms. getLivingText and
     * getWcText follow the same rule with four entries each.
     */
    private List<String> getRoomText() {
        List<String> rooms = new ArrayList<>();
        rooms.add("1室");
        rooms.add("2室");
        rooms.add("3室");
        rooms.add("4室");
        rooms.add("5室");
        rooms.add("6室");
        return rooms;
    }

    private List<String> getLivingText() {
        List<String> rooms = new ArrayList<>();
        rooms.add("1厅");
        rooms.add("2厅");
        rooms.add("3厅");
        rooms.add("4厅");
        return rooms;
    }

    private List<String> getWcText() {
        List<String> rooms = new ArrayList<>();
        rooms.add("1卫");
        rooms.add("2卫");
        rooms.add("3卫");
        rooms.add("4卫");
        return rooms;
    }

    /**
     * Rebuilds every thumbnail from the presenter's list on each call. The list itself is shared:
     * removal and photo results change it in place and then call this method again. An empty
     * string marks the take-photo tile, which is shown only while the list has fewer than 9
     * entries.
     */
    private void addImage() {
        final List<String> images = presenter.getImages();
        fvImgContain.removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            String s = images.get(i);
            // an empty path marks the "take photo" slot
            if ("".equals(s)) {
                if (images.size() < 9) {
                    View inflate = getLayoutInflater().inflate(R.layout.item_take_photo, fvImgContain, false);
                    fvImgContain.addView(inflate);
                    inflate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // images.size() is read at click time. For example, 3 entries (2
                            // photos plus the slot) allow 6 more picks.
                            requestPermissions(9 - images.size());
                        }
                    });
                }
            } else {
                View view = getLayoutInflater().inflate(R.layout.item_img_view, fvImgContain, false);
                ImageView iv = view.findViewById(R.id.iv_image);
                GlideUtil.load(this, images.get(i), iv);
                View remove = view.findViewById(R.id.iv_remove);
                // Positions are captured per render. Because a removal immediately rebuilds every
                // view, a stale index is never reused.
                final int pos = i;
                remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        images.remove(pos);
                        addImage();
                    }
                });
                fvImgContain.addView(view);
            }
            // One is subtracted for the empty slot entry, so 3 entries show "2/8". The count is
            // set inside the loop, so an empty list leaves the previous text unchanged.
            tvCount.setText(images.size() - 1 + "/8");
        }
    }

    private void requestPermissions(final int count) {
        // The picker opens only if read access is granted. A denial does nothing.
        RxPermissions.getInstance(this).request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {
                    Intent intent = new Intent(RentOutHouseActivity.this, PickOrTakeImageActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("isSelectPic", true);
                    intent.putExtra("maxSelectCount", count);
                    // Request code 10 is handled in onActivityResult.
                    startActivityForResult(intent, 10);
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without a data Intent are ignored, and resultCode is never checked.
        if (data != null) {
            if (requestCode == 10) {
                ArrayList<String> list = data.getStringArrayListExtra("images");
                // New paths are inserted at index 0, so existing entries, including the slot
                // marker, follow the new photos.
                presenter.getImages().addAll(0, list);
                addImage();
            } else if (requestCode == 11) {
                Serializable item = data.getSerializableExtra("item");
                if (item != null) {
                    UnityInfoListBean bean = (UnityInfoListBean) item;
                    update(bean);
                    unityInfo = bean;
                }
            } else if (requestCode == 12) {
                Serializable serializable = data.getSerializableExtra("source");
                if (serializable != null) {
                    sourceBean = (HouseSourceBean) serializable;
                    tvSource.setTextColor(ResUtil.getColor(R.color.black));
                    // For example, current floor 5 of 18 shows "第5层 （共18层）".
                    tvSource.setText("第" + sourceBean.getLayers_current() + "层 （共" + sourceBean.getLayers_total() + "层）");
                }
            }
        }
    }

    /**
     * Setting the tag to true makes getCommunityName return the shown name. It also overwrites
     * whatever the user typed in etAddress.
     */
    private void update(UnityInfoListBean bean) {
        tvCommunity.setTag(true);
        tvCommunity.setTextColor(ResUtil.getColor(R.color.black));
        etAddress.setText(bean.getAddress());
        tvCommunity.setText(bean.getName());
    }

    @OnClick({R.id.fl_community, R.id.fl_source})
    @Override
    public void onClick(View v) {
        // One Intent is reused, and its target class is chosen by the clicked id.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.fl_community:
                intent.setClass(this, CommunityInfoActivity.class);
                startActivityForResult(intent, 11);
                break;
            case R.id.fl_source:
                intent.setClass(this, HouseSourceActivity.class);
                intent.putExtra("isRent", true);
                if (sourceBean != null) {
                    // The previous floor choice is passed back as the "bean" extra when the floor
                    // screen is reopened.
                    intent.putExtra("bean", sourceBean);
                }
                startActivityForResult(intent, 12);
                break;
        }
    }

    @Override
    public HouseSourceBean getSourceBean() {
        return sourceBean;
    }

    @Override
    public UnityInfoListBean getUnityInfo() {
        return unityInfo;
    }

    @Override
    public String getTitleInput() {
        return etTitle.getText().toString().trim();
    }

    @Override
    public int getHouseId() {
        return houseId;
    }

    /**
     * Empty or unparseable input yields 0. For example, "" gives 0 and "85.5" gives 85.5.
     */
    @Override
    public double getArea() {
        String trim = etSize.getText().toString().trim();
        double area = 0;
        try {
            area = Double.parseDouble(trim);
        } catch (Exception e) {

        }
        return area;
    }

    @Override
    public String getHouseType() {
        // The tag becomes true only after the layout dialog is confirmed or edit data is loaded.
        // Until then this returns "".
        boolean chosen = (boolean) tvLayout.getTag();
        return chosen ? getRooms() : "";
    }

    @Override
    public String getCommunityName() {
        boolean chosen = (boolean) tvCommunity.getTag();
        return chosen ? tvCommunity.getText().toString().trim() : "";
    }

    @Override
    public String getDeco() {
        boolean chosen = (boolean) tvRenovation.getTag();
        return chosen ? tvRenovation.getText().toString().trim() : "";
    }

    @Override
    public String getAddress() {
        return etAddress.getText().toString().trim();
    }

    /**
     * Returns the texts of the selected chips as a JSON array string, or "" when none are
     * selected. It uses the display names, not the ids stored in the tags.
     */
    @Override
    public String getSupport() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < fvSupportContain.getChildCount(); i++) {
            // This cast assumes the root of view_text_support is the tv_text_support TextView,
            // because selection is toggled on that view in addSupport.
            TextView child = (TextView) fvSupportContain.getChildAt(i);
            if (child.isSelected()) {
                list.add(child.getText().toString().trim());
            }
        }
        return list.size() > 0 ? GsonHelper.toJson(list) : "";
    }

    /**
     * Only whole numbers parse. For example, "3500" gives 3500, while "3500.5" or "" gives 0.
     */
    @Override
    public int getRentPrice() {
        String trim = etPrice.getText().toString().trim();
        int r = 0;
        try {
            r = Integer.parseInt(trim);
        } catch (Exception e) {
        }
        return r;
    }

    /**
     * Adds one unselected chip per Constants.getAllSupporting entry, with the entry's id as the
     * tag. Each tap flips the chip's selected state, which getSupport reads.
     */
    private void addSupport() {
        for (Constants.Supporting supporting : Constants.getAllSupporting()) {
            View inflate = getLayoutInflater().inflate(R.layout.view_text_support, fvSupportContain, false);
            TextView text = inflate.findViewById(R.id.tv_text_support);
            text.setText(supporting.getName());
            text.setTag(supporting.getId());
            text.setSelected(false);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.setSelected(!view.isSelected());
                }
            });
            fvSupportContain.addView(inflate);
        }
    }

    @Override
    public void showT(String text) {
        ToastUtil.showCenter(this, text);
    }

    @Override
    public void showLoading() {
        loading.show();
    }

    @Override
    public void hideLoading() {
        loading.dismiss();
    }

    /**
     * Assigned in init before any other method touches it. The getter-driven commit and addImage
     * both depend on that assignment.
     */
    private RentOutPresenter presenter;

    @Override
    public void success() {
        dialog.show();
    }
}
