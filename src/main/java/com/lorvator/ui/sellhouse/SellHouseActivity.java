/*
 * Runs the form for listing a house for sale, with photos, title, community, layout, size,
 * address, price, decoration and floor details. It exposes the form through the ISellView getters
 * and hands publishing to SellPresenter.commit. Pickers return their choices through
 * onActivityResult under request codes 10 (images), 11 (community) and 12 (floor details), while
 * decoration and layout come from bottom wheel dialogs built in init. The community, layout and
 * decoration text views each carry a Boolean tag that starts false and turns true once a real
 * choice is shown, and their getters return an empty string until then. An "edit" intent extra
 * pre-fills price, layout and community from an existing listing.
 */
package com.lorvator.ui.sellhouse;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jackist.lib.util.ToastUtil;
import com.lorvator.R;
import com.lorvator.base.ToolBarActivity;
import com.lorvator.bean.HouseSourceBean;
import com.lorvator.bean.MyPublishBean;
import com.lorvator.bean.UnityInfoListBean;
import com.lorvator.engine.GsonHelper;
import com.lorvator.rx.permissions.RxPermissions;
import com.lorvator.ui.piccrop.PickOrTakeImageActivity;
import com.lorvator.ui.sellhouse.presenter.SellPresenter;
import com.lorvator.ui.sellhouse.view.ISellView;
import com.lorvator.ui.source.CommunityInfoActivity;
import com.lorvator.ui.source.HouseSourceActivity;
import com.lorvator.util.GlideUtil;
import com.lorvator.util.ResUtil;
import com.lorvator.widget.BottomWheelDialog;
import com.lorvator.widget.FlowGroupView;
import com.lorvator.widget.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class SellHouseActivity extends ToolBarActivity implements View.OnClickListener, ISellView {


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
    @Bind(R.id.fl_size)
    FrameLayout flSize;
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
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.fl_name)
    FrameLayout flName;
    @Bind(R.id.et_tel)
    EditText etTel;
    @Bind(R.id.fl_tel)
    FrameLayout flTel;
    @Bind(R.id.btn_publish)
    Button btnPublish;

    /**
     * Created in init before addImage, because addImage reads the image list from it.
     */
    private SellPresenter presenter;
    private LoadingDialog dialog;
    private BottomWheelDialog decoDialog;
    private BottomWheelDialog layoutDialog;
    /**
     * Stays null until a result from request 12 sets it, so publishing asks for the details first.
     */
    private HouseSourceBean sourceBean;
    /**
     * Set either by a request-11 result or by the edit data, and null until one of them arrives.
     */
    private UnityInfoListBean unityInfo;
    /**
     * Stays 0 unless the edit extra supplies an id.
     */
    private int houseId;
    /**
     * Holds the raw one-based layout string from the edit data, such as "3-2-1". While it is
     * non-empty, getRooms returns it as is.
     */
    private String houseType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sell_house;
    }

    @Override
    protected void init() {
        toolBarBuilder.setTitle("我要卖房");
        dialog = new LoadingDialog(this);
        // Touch and back cannot close the loading dialog, so it stays up until hideLoading
        // dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        decoDialog = new BottomWheelDialog(this);
        layoutDialog = new BottomWheelDialog(this);

        presenter = new SellPresenter(this);
        addImage();

        btnPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.commit();
            }
        });

        // Each tag must hold a Boolean before any getter casts it, because unboxing a missing tag
        // would throw.
        tvCommunity.setTag(false);

        // decos is captured by the confirm handler, which maps the wheel's left index back to its
        // label; for example, index 1 gives the middle entry.
        final List<String> decos = new ArrayList<>();
        decos.add("毛坯");
        decos.add("简装修");
        decos.add("精装修");
        decoDialog.setTitle("请选择装修状态");
        // Only the left wheel is used for decoration.
        decoDialog.setRightWheelVisible(View.GONE);
        decoDialog.setLeftItems(decos);
        tvRenovation.setTag(false);
        decoDialog.setRightTextColor(R.color.main_color);
        decoDialog.setRightBtnText("确定");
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
        // The defaults point at the third room, second living room and second bathroom entries, so
        // getRooms would build "3-2-2" from them. Even so, getHouseType still reports "" until the
        // user confirms.
        layoutDialog.setLeftIndex(2);
        layoutDialog.setRightIndex(1);
        layoutDialog.setCenterIndex(1);
        layoutDialog.setRightTextColor(R.color.main_color);
        layoutDialog.setRightBtnText("确定");
        tvLayout.setTag(false);
        layoutDialog.setRightBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three lists are rebuilt on each call, always in the same order, so each
                // wheel index picks the label that wheel showed.
                String text = getRoomText().get(layoutDialog.getLeftIndex()) +
                        getLivingText().get(layoutDialog.getCenterIndex()) +
                        getWcText().get(layoutDialog.getRightIndex());
                tvLayout.setText(text);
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
        // In edit mode the extra holds JSON, which GsonHelper turns into a ListBean.
        String result = getIntent().getStringExtra("edit");
        if (!TextUtils.isEmpty(result)) {
            MyPublishBean.ListBean bean = GsonHelper.parse(result, MyPublishBean.ListBean.class);
            houseId = bean.getId();
            etPrice.setText(bean.getPrice() + "");
            String house_type = bean.getHouse_type();
            // house_type holds one-based counts joined by '-'. For example, "3-2-1" sets the
            // wheels to indexes 2, 1 and 0 and the text to 3室2厅1卫, and parts past the third are
            // ignored. Each part must be a number from 1 to the size of its list.
            String[] rooms = house_type.split("-");
            String text = "";
            for (int i = 0; i < rooms.length; i++) {
                int index = Integer.parseInt(rooms[i]);
                if (i == 0) {
                    layoutDialog.setLeftIndex(index - 1);
                    text += getRoomText().get(index - 1);
                } else if (i == 1){
                    layoutDialog.setCenterIndex(index - 1);
                    text += getLivingText().get(index - 1);
                } else if (i == 2) {
                    layoutDialog.setRightIndex(index - 1);
                    text += getWcText().get(index - 1);
                }
            }
            // Kept so that getRooms returns the listing's own string rather than one rebuilt from
            // the wheel indexes.
            houseType = house_type;
            tvLayout.setText(text);
            tvLayout.setTextColor(ResUtil.getColor(R.color.black));
            tvLayout.setTag(true);
            // The listing supplies only a community name and a district. The district fills the
            // address field through update and also becomes unityInfo's address.
            UnityInfoListBean infoListBean = new UnityInfoListBean();
            infoListBean.setName(bean.getCommunity_name());
            infoListBean.setAddress(bean.getDistrict());
            update(infoListBean);
            unityInfo = infoListBean;
        }

    }

    /**
     * Prefers the edited listing's string. Otherwise it turns the zero-based wheel indexes into
     * one-based counts; for example, indexes 1, 0 and 0 give "2-1-1".
     */
    private String getRooms() {
        if (!TextUtils.isEmpty(houseType)) {
            return houseType;
        }
        return (layoutDialog.getLeftIndex() + 1) + "-" + (layoutDialog.getCenterIndex() + 1) + "-" + (layoutDialog.getRightIndex() + 1);
    }

    /**
     * Items for the left wheel, where position i is labelled with the count i+1.
     */
    private List<String> getRoomText() {
        List<String> data = new ArrayList<>();
        data.add("1室");
        data.add("2室");
        data.add("3室");
        data.add("4室");
        data.add("5室");
        data.add("6室");

        return data;
    }

    /**
     * Items for the centre wheel, indexed the same way as the room labels.
     */
    private List<String> getLivingText() {
        List<String> data = new ArrayList<>();
        data.add("1厅");
        data.add("2厅");
        data.add("3厅");
        data.add("4厅");
        return data;
    }

    /**
     * Items for the right wheel, indexed the same way.
     */
    private List<String> getWcText() {
        List<String> data = new ArrayList<>();
        data.add("1卫");
        data.add("2卫");
        data.add("3卫");
        data.add("4卫");
        return data;
    }

    /**
     * Rebuilds the photo grid from scratch out of the presenter's list, so it must run after every
     * change to that list. Each real path gets a thumbnail with a remove button, and the
     * empty-path entry becomes the add tile.
     */
    private void addImage() {
        final List<String> images = presenter.getImages();
        fvImgContain.removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            String path = images.get(i);
            // an empty path stands for the "take photo" tile
            if ("".equals(path)) {
                // With 9 entries (eight photos plus the empty one), the add tile is hidden. With 3
                // entries, the picker is asked for 9 - 3 = 6 more, which brings the total to 8
                // photos.
                if (images.size() < 9) {
                    final View v = getLayoutInflater().inflate(R.layout.item_take_photo, fvImgContain, false);
                    fvImgContain.addView(v);
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestPermissions(9 - images.size());
                        }
                    });
                }
            } else {
                View view = getLayoutInflater().inflate(R.layout.item_img_view, fvImgContain, false);
                ImageView iv = view.findViewById(R.id.iv_image);
                GlideUtil.load(this, images.get(i), iv);
                View remove = view.findViewById(R.id.iv_remove);
                // pos is captured for each thumbnail. The rebuild after a removal captures fresh
                // indexes, so later removals still hit the right entry.
                final int pos = i;
                remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        images.remove(pos);
                        addImage();
                    }
                });
                fvImgContain.addView(view);
            }
            // The empty entry is not counted, so 3 entries show 2/8. The text is set only when the
            // list has at least one entry.
            tvCount.setText((images.size() - 1) + "/8");
        }
    }

    /**
     * Opens the picker only when read access to storage is granted, and a refusal does nothing.
     * count caps how many images the picker may return.
     */
    private void requestPermissions(final int count) {
        RxPermissions.getInstance(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            Intent intent = new Intent(SellHouseActivity.this, PickOrTakeImageActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("isSelectPic", true);
                            intent.putExtra("maxSelectCount", count);
                            startActivityForResult(intent, 10);
                        }
                    }
                });
    }

    /**
     * resultCode is not checked, so any result that carries data is applied, matched only by its
     * request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            if (requestCode == 10) {
                ArrayList<String> list = data.getStringArrayListExtra("images");
                // New paths go in at the front, so the entries already there, including the add
                // tile's empty path, follow them.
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
                    // Shows the current floor and the total number of floors from the returned
                    // details.
                    tvSource.setText("第" + sourceBean.getLayers_current() + "层 （共" + sourceBean.getLayers_total() + "层）");
                }
            }
        }
    }

    private void update(UnityInfoListBean bean) {
        tvCommunity.setTag(true);
        tvCommunity.setTextColor(ResUtil.getColor(R.color.black));
        etAddress.setText(bean.getAddress());
        tvCommunity.setText(bean.getName());
    }

    /**
     * Reached through both the ButterKnife binding and the activity's role as a listener, and only
     * the community and source rows lead here.
     */
    @OnClick({R.id.fl_community, R.id.fl_source})
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.fl_community:
                intent.setClass(this, CommunityInfoActivity.class);
                startActivityForResult(intent, 11);
                break;
            case R.id.fl_source:
                intent.setClass(this, HouseSourceActivity.class);
                intent.putExtra("isRent", false);
                // Sends the previously returned details along with the request, so the earlier
                // choice goes back with it.
                if (sourceBean != null) {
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
     * Empty or unparseable input yields 0; for example, "" or "12a" gives 0.0, while "85.5" gives
     * 85.5.
     */
    @Override
    public double getArea() {
        String size = etSize.getText().toString().trim();
        double d = 0;
        try {
            d = Double.parseDouble(size);
        } catch (Exception e) {
        }
        return d;
    }

    @Override
    public String getHouseType() {
        // An unconfirmed layout reports "" even though the wheels hold defaults.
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
     * Accepts whole numbers only: "120" gives 120, while "120.5" or an empty field falls back to
     * 0.
     */
    @Override
    public int getTotalPrice() {
        String price = etPrice.getText().toString().trim();
        int i = 0;
        try {
            i = Integer.parseInt(price);
        } catch (Exception e) {
        }
        return i;
    }

    @Override
    public void showT(String text) {
        ToastUtil.showCenter(this, text);
    }

    @Override
    public void showLoading() {
        dialog.show();
    }

    @Override
    public void hideLoading() {
        dialog.dismiss();
    }

    /**
     * Finishing after starting the success screen means back does not return to the filled form.
     */
    @Override
    public void success() {
        startActivity(new Intent(this, PublishSuccessActivity.class));
        finish();
    }
}
