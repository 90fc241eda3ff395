/*
 * Backs a rental detail screen: it loads one house by the id the view supplies, caches the
 * returned detail, and adds or removes that house as a favorite, pushing each result back through
 * the view. The cached detail bean gates favoriting, because the add request copies its title,
 * price and address. favoriteId gates removal: it is 0 when no favorite is known, is set by a
 * successful add, is cleared by a successful delete, and can be seeded through setFavoriteId.
 * Every request casts the view to Activity, so the view implementation must be one.
 */
package com.lorvator.ui.rentalhouse.presenter;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.lorvator.api.HttpApis;
import com.lorvator.bean.CollectResultBean;
import com.lorvator.bean.ErrorMsg;
import com.lorvator.bean.RentalDetailBean;
import com.lorvator.bean.ResultBean;
import com.lorvator.interfaces.OnRequestListener;
import com.lorvator.ui.rentalhouse.view.IRentalDetailView;

public class RentalDetailPresenter {
    private IRentalDetailView iView;
    /**
     * Server id of this house's favorite entry; 0 means none is known, which makes deleteCollect
     * do nothing.
     */
    private int favoriteId;
    private RentalDetailBean detailBean;

    public RentalDetailPresenter(IRentalDetailView detailView) {
        iView = detailView;

    }

    /**
     * Shows a detail bean obtained elsewhere without sending a request, and caches it so
     * requestCollect can proceed just as after a successful requestData.
     */
    public void showData(RentalDetailBean bean) {
        detailBean = bean;
        iView.showDetail(bean);
    }

    public void requestData() {
        JsonObject object = new JsonObject();
        object.addProperty("rental_house_id", iView.getHouseId());
        HttpApis.sendRequest((Activity) iView, "rentalhouse/get_rentalhouse", object, RentalDetailBean.class, new OnRequestListener<RentalDetailBean>() {
            @Override
            public void onOk(RentalDetailBean bean) {
                int code = bean.getCode();
                // Only a 200 code replaces the cached bean; any other code keeps an earlier detail
                // and shows the message ErrorMsg maps for that code.
                if (code == 200) {
                    detailBean = bean;
                    iView.showDetail(bean);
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

    public void requestCollect() {
        // With no detail cached yet, before showData or a successful requestData, the call returns
        // silently and nothing is sent.
        if (detailBean != null) {
            JsonObject object = new JsonObject();
            object.addProperty("favorite_type", 3);
            object.addProperty("data_id", iView.getHouseId());
            object.addProperty("title", detailBean.getTitle());
            // The price is truncated to an int and sent as text, so 1500.8 becomes "1500".
            object.addProperty("price", "" + (int) detailBean.getPrice());
            object.addProperty("address", detailBean.getAddress());
            object.addProperty("head_image", iView.getHeadImage());
            object.addProperty("more_info", iView.getTypeArea());
            HttpApis.sendRequest((Activity) iView, "favorite/add", object, CollectResultBean.class, new OnRequestListener<CollectResultBean>() {
                @Override
                public void onOk(CollectResultBean bean) {
                    int code = bean.getCode();
                    if (code == 200) {
                        // Keeping the returned id is what later lets deleteCollect name this
                        // entry.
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
    }

    public void deleteCollect() {
        // Skipped while favoriteId is 0, that is, until an add succeeds or setFavoriteId supplies
        // an id.
        if (favoriteId != 0) {
            JsonObject object = new JsonObject();
            object.addProperty("dellist", favoriteId);
            HttpApis.sendRequest((Activity) iView, "favorite/delete", object, ResultBean.class, new OnRequestListener<ResultBean>() {
                @Override
                public void onOk(ResultBean bean) {
                    int code = bean.getCode();
                    if (code == 200) {
                        // Resetting to 0 makes a repeat delete a no-op until the house is
                        // favorited again.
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
    }

    /**
     * Sends a report for the current house id; it needs no cached detail, changes no state, and
     * only shows the outcome.
     */
    public void reportHouse() {
        JsonObject object = new JsonObject();
        object.addProperty("rental_house_id", iView.getHouseId());
        HttpApis.sendRequest((Activity) iView, "rentalhouse/report", object, ResultBean.class, new OnRequestListener<ResultBean>() {
            @Override
            public void onOk(ResultBean bean) {
                int code = bean.getCode();
                if (code == 200) {
                    iView.showT("举报成功");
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

    public void setFavoriteId(int favoriteId) {
        this.favoriteId = favoriteId;
    }

    public int getFavoriteId() {
        return favoriteId;
    }

    public RentalDetailBean getDetailBean() {
        return detailBean;
    }
}
