/*
 * Presents one new-house listing: gets its detail (fetched or passed in), parses the embedded
 * house-type JSON into a list the view renders, and adds or removes the listing as a favorite. The
 * loaded detail is kept so that favoriting and the service phone lookup can use it. favoriteId
 * links a successful add to a later delete. Every request passes the view as the Activity context,
 * and all results go back through IDetailView callbacks.
 */
package com.lorvator.ui.newhouse.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.lorvator.api.HttpApis;
import com.lorvator.bean.CollectResultBean;
import com.lorvator.bean.ErrorMsg;
import com.lorvator.bean.NewHouseDetailBean;
import com.lorvator.bean.ResultBean;
import com.lorvator.bean.SalesHouseTypeBean;
import com.lorvator.engine.GsonHelper;
import com.lorvator.interfaces.OnRequestListener;
import com.lorvator.ui.newhouse.view.IDetailView;

import java.util.ArrayList;
import java.util.List;

public class DetailPresenter {
    private IDetailView iView;
    /**
     * Server id of the saved favorite, where 0 means none is known and makes deleteCollect do
     * nothing. A successful add or setFavoriteId sets it, and a successful delete resets it to 0.
     */
    private int favoriteId;
    private NewHouseDetailBean detailBean;

    /**
     * Backing list handed out by getList for the view's adapter. Parsed types are appended, never
     * replaced, so each successful showData or requestData adds to what is already there.
     */
    private List<SalesHouseTypeBean> list= new ArrayList<SalesHouseTypeBean>();

    public DetailPresenter(IDetailView iView) {
        this.iView = iView;
    }

    public List<SalesHouseTypeBean> getList() {
        return list;
    }

    /**
     * Same handling as a successful requestData, for a detail obtained elsewhere. The type list is
     * notified only when the detail carries a non-empty type string, while showDetail always runs.
     */
    public void showData(NewHouseDetailBean detailBean) {
        this.detailBean = detailBean;

        String houseStr = detailBean.getSales_house_type();
        if (!TextUtils.isEmpty(houseStr)) {
            List<SalesHouseTypeBean> houseList = GsonHelper.parseArray(houseStr,
                    SalesHouseTypeBean.class);
            list.addAll(houseList);
            iView.notifyTypeList();
        }
        iView.showDetail(detailBean);
    }

     public void requestData() {
        JsonObject params = new JsonObject();
        params.addProperty("new_house_id", iView.getHouseId());
        // iView is cast to Activity, so the view implementation must be an Activity or this call
        // throws ClassCastException.
        HttpApis.sendRequest((Activity) iView, "newhouse/get_newhouse", params, NewHouseDetailBean.class,
                new OnRequestListener<NewHouseDetailBean>() {
                    @Override
                    public void onOk(NewHouseDetailBean detailBean) {
                        int code = detailBean.getCode();
                        if (code == 200) {
                            DetailPresenter.this.detailBean = detailBean;

                            String houseStr = detailBean.getSales_house_type();
                            if (!TextUtils.isEmpty(houseStr)) {
                                List<SalesHouseTypeBean> houseList = GsonHelper.parseArray(houseStr,
                                        SalesHouseTypeBean.class);
                                list.addAll(houseList);
                                iView.notifyTypeList();
                            }
                            iView.showDetail(detailBean);
                        } else {
                            // Non-200 codes become a message through ErrorMsg and leave the stored
                            // detail and list untouched.
                            iView.showT(ErrorMsg.getMsg(code));
                        }
                    }

                    @Override
                    public void onFail() {
                        iView.showT("网络异常");
                    }
                });
    }

    public void requestCollect() {
        // Needs a loaded detail; before showData or a successful requestData this returns without
        // sending anything.
        if (null == detailBean) return;
        JsonObject params = new JsonObject();
        params.addProperty("favorite_type", 1);
        params.addProperty("data_id", detailBean.getNew_house_id());
        params.addProperty("title", detailBean.getTitle());
        // Total price is sent as text by string concatenation, not as a number.
        params.addProperty("price", detailBean.getTotal_price() + "");
        params.addProperty("address", detailBean.getAddress());
        params.addProperty("head_image", iView.getHeadImage());
        params.addProperty("more_info", "");
        HttpApis.sendRequest((Activity) iView, "favorite/add", params, CollectResultBean.class,
                new OnRequestListener<CollectResultBean>() {
            @Override
            public void onOk(CollectResultBean bean) {
                int code = bean.getCode();
                if (code == 200) {
                    // Keep the new favorite's id so deleteCollect can remove it later.
                    favoriteId = bean.getFavorite_id();
                    iView.setStarSelected(true);
                    iView.showT("收藏成功");
                } else {
                    iView.showT(ErrorMsg.getMsg(code));
                }
            }

            @Override
            public void onFail() {
                iView.showT("网络异常");
            }
        });
    }

    public void deleteCollect() {
        // No known favorite, so there is nothing to delete and no request is sent.
        if (0 == favoriteId) return;
        JsonObject params = new JsonObject();
        params.addProperty("dellist", favoriteId);
        HttpApis.sendRequest((Activity) iView, "favorite/delete", params, ResultBean.class,
                new OnRequestListener<ResultBean>() {
                    @Override
                    public void onOk(ResultBean bean) {
                        int code = bean.getCode();
                        if (code == 200) {
                            favoriteId = 0;
                            iView.setStarSelected(false);
                            iView.showT("取消成功");
                        } else {
                            iView.showT(ErrorMsg.getMsg(code));
                        }
                    }

                    @Override
                    public void onFail() {
                        iView.showT("网络异常");
                    }
                });
    }

    /**
     * Lets the caller seed an already saved favorite id, so a delete works without an add in this
     * session.
     */
    public void setFavoriteId(int favoriteId) {
        this.favoriteId = favoriteId;
    }

    public int getFavoriteId() {
        return favoriteId;
    }

    public String getSerTel() {
        // Empty string until a detail has been loaded, so callers never get null from here.
        return detailBean == null ? "" : detailBean.getService_tel();
    }
}
