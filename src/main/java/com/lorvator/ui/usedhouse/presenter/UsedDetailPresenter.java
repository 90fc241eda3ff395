/*
 * Loads one second-hand listing's detail and adds or removes it as a favourite, reporting each
 * outcome to an IUsedDetailView that must also be an Activity, since every request casts the view
 * to one. The detail arrives through showData or through the oldhouse/get_oldhouse request, and is
 * cached in detailBean. requestCollect does nothing until that cache holds info. A successful
 * favorite/add stores the returned favourite id, which deleteCollect needs and resets to 0 on
 * success, so 0 stands for not favourited.
 */
package com.lorvator.ui.usedhouse.presenter;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.lorvator.api.HttpApis;
import com.lorvator.bean.CollectResultBean;
import com.lorvator.bean.ErrorMsg;
import com.lorvator.bean.ResultBean;
import com.lorvator.bean.UsedDetailBean;
import com.lorvator.interfaces.OnRequestListener;
import com.lorvator.ui.usedhouse.view.IUsedDetailView;

public class UsedDetailPresenter {
    private IUsedDetailView iView;
    /**
     * Server id of this listing's favourite record, with 0 meaning none. It is set by a successful
     * add, cleared by a successful delete, or supplied through setFavoriteId.
     */
    private int favoriteId;
    /**
     * Last detail shown; requestCollect copies the title, price and address from it.
     */
    private UsedDetailBean detailBean;

    public UsedDetailPresenter(IUsedDetailView iView) {
        this.iView = iView;
    }

    /**
     * Lets a caller that already holds the detail skip the request while still filling the cache
     * that favouriting reads.
     */
    public void showData(UsedDetailBean bean) {
        detailBean = bean;
        iView.showDetail(bean);
    }

    /**
     * 请求数据
     */
    public void requestData() {
        JsonObject object = new JsonObject();
        object.addProperty("old_house_id", iView.getHouseId());

        // A view that is not an Activity fails here with ClassCastException. Only a 200 code
        // replaces the cached detail; any other code shows the message ErrorMsg maps it to.
        HttpApis.sendRequest((Activity) iView, "oldhouse/get_oldhouse", object,
                UsedDetailBean.class, new OnRequestListener<UsedDetailBean>() {
                    @Override
                    public void onOk(UsedDetailBean bean) {
                        int code = bean.getCode();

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

    /**
     * 收藏房源
     */
    public void requestCollect() {
        // With no detail loaded there is nothing to copy into the favourite record, so the call
        // returns without a request.
        if (detailBean == null || detailBean.getInfo() == null) return;
        final UsedDetailBean.InfoBean infoBean = detailBean.getInfo();

        JsonObject object = new JsonObject();
        object.addProperty("favorite_type", 2);//2-二手房
        object.addProperty("data_id", iView.getHouseId());
        object.addProperty("title", infoBean.getTitle());
        // Concatenating with an empty string sends the total price as a string.
        object.addProperty("price", infoBean.getTotal_price() + "");
        object.addProperty("address", infoBean.getAddress());
        object.addProperty("head_image", iView.getHeadImage());
        object.addProperty("more_info", iView.getTypeArea());//类型，面积

        HttpApis.sendRequest((Activity) iView, "favorite/add", object,
                CollectResultBean.class, new OnRequestListener<CollectResultBean>() {
                    @Override
                    public void onOk(CollectResultBean bean) {
                        int code = bean.getCode();

                        if (code == 200) {
                            // Kept so a later deleteCollect can name this record.
                            favoriteId = bean.getFavorite_id();
                            iView.setStarSelected(true);
                            iView.showT("收藏成功");
                        } else iView.showT(ErrorMsg.getMsg(code));
                    }

                    @Override
                    public void onFail() {
                        iView.showT("网络异常");
                    }
                });
    }

    /**
     * 取消收藏
     */
    public void deleteCollect() {
        // No favourite id is known, so there is no record to delete.
        if (favoriteId == 0) return;

        JsonObject object = new JsonObject();
        object.addProperty("dellist", favoriteId);

        HttpApis.sendRequest((Activity) iView, "favorite/delete", object,
                ResultBean.class, new OnRequestListener<ResultBean>() {
                    @Override
                    public void onOk(ResultBean bean) {
                        int code = bean.getCode();

                        if (code == 200) {
                            // Reset to 0 so a repeated delete is skipped.
                            favoriteId = 0;
                            iView.setStarSelected(false);
                            iView.showT("取消成功");
                        } else iView.showT(ErrorMsg.getMsg(code));
                    }

                    @Override
                    public void onFail() {
                        iView.showT("网络异常");
                    }
                });
    }

    /**
     * Lets a caller supply a favourite id obtained elsewhere, so deleteCollect works without a
     * prior requestCollect.
     */
    public void setFavoriteId(int favoriteId) {
        this.favoriteId = favoriteId;
    }

    public int getFavoriteId() {
        return favoriteId;
    }

    public UsedDetailBean getDetailBean() {
        return detailBean;
    }
}
