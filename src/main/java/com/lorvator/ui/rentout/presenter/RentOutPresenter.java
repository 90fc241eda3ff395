/*
 * Drives the rent-out form: commit checks the view's fields in a fixed order and toasts the first
 * one missing, then starts an upload for each chosen image and waits for all of them. Each upload
 * callback writes its URL into pics at its image's index, and the callback that fills the last
 * empty slot calls publish. publish reads the form from the view again and posts it to
 * rentalhouse/publish. The view's loading indicator stays up from the start of the uploads until
 * publish gets a reply or an upload fails.
 */
package com.lorvator.ui.rentout.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.lorvator.api.HttpApis;
import com.lorvator.bean.ErrorMsg;
import com.lorvator.bean.ResultBean;
import com.lorvator.bean.UploadBean;
import com.lorvator.engine.GsonHelper;
import com.lorvator.interfaces.OnRequestListener;
import com.lorvator.ui.rentout.view.IOutView;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import rx.Observer;

public class RentOutPresenter {

    private IOutView iView;
    /**
     * Chosen image paths. The constructor seeds one empty entry, so a size of 1 means no image was
     * chosen, and commit uploads every entry but the last.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Collects the uploaded URLs, each at its image's index. Vector's methods are synchronized, so
     * upload callbacks can set them concurrently.
     */
    private Vector<String> pics = new Vector<>();

    public RentOutPresenter(IOutView iView) {
        this.iView = iView;
        images.add("");
    }

    /**
     * Returns the list itself, not a copy, so entries added through it are what commit uploads.
     */
    public List<String> getImages() {
        return images;
    }

    public void commit() {
        if (images.size() <= 1) {
            iView.showT("请选择图片");
        } else if (TextUtils.isEmpty(iView.getTitleInput())) {
            iView.showT("请填写标题");
        } else if (TextUtils.isEmpty(iView.getCommunityName())) {
            iView.showT("请选择小区");
        } else if (TextUtils.isEmpty(iView.getHouseType())) {
            iView.showT("请选择户型");
        } else if (iView.getArea() == 0) {
            iView.showT("请输入建筑面积");
        } else if (TextUtils.isEmpty(iView.getAddress())) {
            iView.showT("请输入地址");
        } else if (iView.getRentPrice() == 0) {
            iView.showT("请输入租金");
        } else if (TextUtils.isEmpty(iView.getDeco())) {
            iView.showT("请选择装修状态");
        } else if (iView.getSourceBean() == null) {
            iView.showT("请填写房源详情");
        } else {
            // Clearing first drops URLs from an earlier commit. setSize then fills one null per
            // image, so pics.contains(null) stays true until every upload has set its slot. For
            // example, an images list of size 4 gives 3 nulls, and publish runs after the third
            // URL arrives.
            pics.clear();
            pics.setSize(images.size() - 1);
            iView.showLoading();
            // Each upload starts here without waiting on the others, so their callbacks may arrive
            // in any order.
            for (int i = 0; i < images.size() - 1; i++) {
                String file = images.get(i);
                uploadImage(file, i);
            }
        }
    }

    private void uploadImage(String file, final int index) {
        HttpApis.uploadFile(file).subscribe(new Observer<JsonObject>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Each failed upload hides the indicator and shows its own toast, so several
                // failures give several toasts.
                iView.hideLoading();
                iView.showT("上传失败");
            }

            // Every successful upload sets its image's URL. Any other response hides the loading
            // dialog and shows a failure toast, but uploads already started still go on.
            @Override
            public void onNext(JsonObject jsonObject) {
                if (jsonObject != null) {
                    UploadBean bean = GsonHelper.parse(jsonObject.toString(), UploadBean.class);
                    if (bean != null && bean.getError() == 0) {
                        // Setting by index keeps the URL order equal to the image order, whichever
                        // upload finishes first.
                        pics.set(index, bean.getUrl());
                        //调用接口,开始提交
                        if (!pics.contains(null)) {
                            publish(pics);
                        }
                        return;
                    }
                }
                iView.hideLoading();
                iView.showT("上传失败");
            }
        });
    }

    /**
     * Every field except the image URLs is read from the view when this runs, not when commit ran.
     * getSourceBean must be non-null, and commit checks that before any upload starts.
     */
    public void publish(List<String> urls) {
        JsonObject object = new JsonObject();
        object.addProperty("rental_house_id", iView.getHouseId());
        // The URL list is serialized to JSON text and added as a string property, so the request
        // carries it as one escaped string rather than as a nested array.
        object.addProperty("image_list", GsonHelper.toJson(urls));
        object.addProperty("area", iView.getArea());
        object.addProperty("block", iView.getSourceBean().getBlock());
        object.addProperty("address", iView.getAddress());
        object.addProperty("community_name", iView.getCommunityName());
        object.addProperty("decoration_state", iView.getDeco());
        object.addProperty("district", iView.getUnityInfo().getArea());
        // The head image is the first URL in the given list. From the upload callback, that is the
        // first image the user chose.
        object.addProperty("head_image", urls.get(0));
        object.addProperty("house_type", iView.getHouseType());
        object.addProperty("lat", iView.getUnityInfo().getLat());
        object.addProperty("lng", iView.getUnityInfo().getLng());
        object.addProperty("layers_current", iView.getSourceBean().getLayers_current());
        object.addProperty("layers_total", iView.getSourceBean().getLayers_total());
        object.addProperty("orientation", iView.getSourceBean().getOrientation());
        object.addProperty("pay_method", iView.getSourceBean().getPay_method());
        object.addProperty("remark", iView.getSourceBean().getRemark());
        object.addProperty("room", iView.getSourceBean().getRoom());
        object.addProperty("price", iView.getRentPrice());
        object.addProperty("tag", iView.getSourceBean().getTag());
        object.addProperty("title", iView.getTitleInput());
        object.addProperty("supporting_facilities", iView.getSupport());
        object.addProperty("unit", iView.getSourceBean().getUnit());
        object.addProperty("city", "珠海");
        HttpApis.sendRequest("rentalhouse/publish", object, ResultBean.class,
                new OnRequestListener<ResultBean>() {
                    @Override
                    public void onOk(ResultBean bean) {
                        iView.hideLoading();
                        int code = bean.getCode();
                        // Only code 200 counts as success; any other code is shown as the text
                        // ErrorMsg gives for it.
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
