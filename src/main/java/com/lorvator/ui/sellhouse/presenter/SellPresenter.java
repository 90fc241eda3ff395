/*
 * Collects a house-for-sale listing from the view, uploads its images one request per image, and
 * posts the listing once every upload has returned a URL. commit checks the form fields in a fixed
 * order and stops at the first missing one with a toast; it then sizes pics to the number of real
 * images and starts all uploads. Each upload writes its URL into pics at its own index, and
 * publish builds a JSON body from the view and those URLs. Loading is shown in commit and hidden
 * by whichever upload or publish callback ends the attempt. commit treats every entry of images
 * but the last as an image path.
 */
package com.lorvator.ui.sellhouse.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.jackist.lib.util.StringUtil;
import com.lorvator.api.HttpApis;
import com.lorvator.bean.ErrorMsg;
import com.lorvator.bean.ResultBean;
import com.lorvator.bean.UploadBean;
import com.lorvator.engine.GsonHelper;
import com.lorvator.interfaces.OnRequestListener;
import com.lorvator.ui.sellhouse.view.ISellView;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import rx.Observer;

public class SellPresenter {
    private ISellView iView;
    /**
     * Image paths to upload; the caller fills it through getImages, so size 1 means only the
     * placeholder is present and no image was chosen.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Uploaded image URLs, each at its image's index in images; null until that upload succeeds.
     */
    private Vector<String> pics = new Vector<>();

    public SellPresenter(ISellView iView) {
        this.iView = iView;
        // trailing empty entry, never uploaded
        images.add("");
    }

    public List<String> getImages() {
        return images;
    }

    public void commit() {
        // The placeholder counts as one entry, so at least two entries are needed for one real
        // image.
        if (images.size() <= 1) {
            iView.showT("请选择图片");
            return;
        }

        if (TextUtils.isEmpty(iView.getTitleInput())) {
            iView.showT("请填写标题");
            return;
        }
        if (TextUtils.isEmpty(iView.getCommunityName())) {
            iView.showT("请选择小区");
            return;
        }

        if (TextUtils.isEmpty(iView.getHouseType())) {
            iView.showT("请选择户型");
            return;
        }

        // Area and price are numbers; zero is taken as not entered.
        if (iView.getArea() == 0) {
            iView.showT("请输入建筑面积");
            return;
        }
        if (TextUtils.isEmpty(iView.getAddress())) {
            iView.showT("请输入地址");
            return;
        }

        if (iView.getTotalPrice() == 0) {
            iView.showT("请输入售价");
            return;
        }

        if (TextUtils.isEmpty(iView.getDeco())) {
            iView.showT("请选择装修状态");
            return;
        }

        // publish reads the source bean without a null check and relies on this guard passing
        // first.
        if (iView.getSourceBean() == null) {
            iView.showT("请填写房源详情");
        } else {
            // Clearing and then resizing leaves every slot null, which the contains(null) check in
            // the upload callback needs: 4 entries give 3 null slots at indexes 0 to 2. Without
            // the clear, URLs from an earlier commit could let publish fire early.
            pics.clear();
            pics.setSize(images.size() - 1);
            iView.showLoading();
            // The bound stops before the trailing placeholder.
            for (int i = 0; i < (images.size() - 1); i++) {
                uploadImage(images.get(i), i);
            }
        }
    }

    /**
     * Uploads one image. Publish is triggered by whichever successful upload fills the last
     * missing URL. A failed or unparseable response hides loading and shows a message. After
     * that a URL stays missing, so publish is not called for that attempt.
     */
    private void uploadImage(String imgPath, final int index) {
        HttpApis.uploadFile(imgPath).subscribe(new Observer<JsonObject>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iView.hideLoading();
                iView.showT("上传失败");
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                if (jsonObject != null) {
                    // An error value of 0 marks a successful upload.
                    UploadBean uploadBean = GsonHelper.parse(jsonObject.toString(), UploadBean.class);
                    if (uploadBean != null && uploadBean.getError() == 0) {
                        pics.set(index, uploadBean.getUrl());

                        // With 3 real images, publish fires on the third successful upload,
                        // whichever image that is; the URLs keep the images' order.
                        if (!pics.contains(null)) {
                            publish(pics);
                        }
                        // Returning here skips the failure handling below, which covers a null
                        // response, a failed parse and a non-zero error.
                        return;
                    }
                }

                iView.hideLoading();
                iView.showT("上传失败");

            }
        });
    }

    /**
     * Reads every field from the view again at send time. head_image is the first URL, which is
     * the first image's. image_list holds the URL list serialized by GsonHelper as one string
     * value.
     */
    public void publish(List<String> urls) {
        JsonObject params = new JsonObject();
        params.addProperty("old_house_id", iView.getHouseId());
        params.addProperty("image_list", GsonHelper.toJson(urls));
        params.addProperty("area", iView.getArea());
        params.addProperty("block", iView.getSourceBean().getBlock());
        params.addProperty("address", iView.getAddress());
        params.addProperty("community_name", iView.getCommunityName());
        params.addProperty("decoration_state", iView.getDeco());
        params.addProperty("district", iView.getUnityInfo().getArea());
        params.addProperty("head_image", urls.get(0));
        params.addProperty("house_type", iView.getHouseType());
        params.addProperty("lat", iView.getUnityInfo().getLat());
        params.addProperty("lng", iView.getUnityInfo().getLng());
        params.addProperty("layers_current", iView.getSourceBean().getLayers_current());
        params.addProperty("layers_total", iView.getSourceBean().getLayers_total());
        params.addProperty("orientation", iView.getSourceBean().getOrientation());

        // Building time falls back in order: the source bean's value, then the community's
        // create_time, then today's date as yyyy-MM-dd when both are empty.
        String buildingTime = iView.getSourceBean().getBuilding_time();
        if (TextUtils.isEmpty(buildingTime)) {
            buildingTime = iView.getUnityInfo().getCreate_time();
            if (TextUtils.isEmpty(buildingTime)) {
                buildingTime = StringUtil.getDataTime("yyyy-MM-dd");
            }
        }
        params.addProperty("building_time", buildingTime);
        params.addProperty("remark", iView.getSourceBean().getRemark());
        params.addProperty("room", iView.getSourceBean().getRoom());
        params.addProperty("total_price", iView.getTotalPrice());
        params.addProperty("tag", iView.getSourceBean().getTag());
        params.addProperty("title", iView.getTitleInput());
        params.addProperty("unit", iView.getSourceBean().getUnit());
        params.addProperty("city", "珠海");

        // Both callbacks hide the loading that commit showed. Only code 200 counts as success; any
        // other code is mapped to a message by ErrorMsg.
        HttpApis.sendRequest("oldhouse/publish", params, ResultBean.class, new OnRequestListener<ResultBean>() {
            @Override
            public void onOk(ResultBean bean) {
                iView.hideLoading();
                int code = bean.getCode();
                if (code == 200) {
                    iView.success();
                } else {
                    iView.showT(ErrorMsg.getMsg(code));
                }
            }

            @Override
            public void onFail() {
                iView.hideLoading();
                iView.showT("网络异常");
            }
        });
    }
}
