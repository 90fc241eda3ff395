/*
 * Fetches all of the user's subscriptions at once into a cache and shows only those whose
 * subscribe_type matches the requested type. requestData fills the cache, refreshData filters it,
 * and getList builds a new list on each call. deleteSubscribe sends the view's selected ids, then
 * removes them from the cache and re-filters by the view's current type. The view is cast to
 * Activity for requests, so it must be an Activity.
 */
package com.lorvator.ui.subscribe.presenter;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.lorvator.api.HttpApis;
import com.lorvator.bean.ErrorMsg;
import com.lorvator.bean.MySubscribeBean;
import com.lorvator.bean.ResultBean;
import com.lorvator.interfaces.OnRequestListener;
import com.lorvator.ui.subscribe.view.ISubListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 我的订阅功能
 */

public class MySubscribePresenter {
    private ISubListView iView;
    /**
     * Holds every subscription from the last non-empty successful fetch; display lists are always
     * filtered copies.
     */
    private List<MySubscribeBean.ListBean> list = new ArrayList<>();

    public MySubscribePresenter(ISubListView iView) {
        this.iView = iView;
    }


    public void refreshData(int type) {
        iView.notifyList(getList(type));
    }

    /**
     * With cached types [1, 2, 2] and type 2, returns the last two entries in cache order; an
     * unknown type returns an empty list.
     */
    public List<MySubscribeBean.ListBean> getList(int type) {
        List<MySubscribeBean.ListBean> listBeen = new ArrayList<>();
        for (MySubscribeBean.ListBean bean : list) {
            if (bean.getSubscribe_type() == type) {
                listBeen.add(bean);
            }
        }
        return listBeen;
    }

    public void requestData(final int type) {
        JsonObject json = new JsonObject();
        HttpApis.sendRequest((Activity) iView, "subscribe/getlist", json, MySubscribeBean.class, new OnRequestListener<MySubscribeBean>() {
            @Override
            public void onOk(MySubscribeBean data) {
                int code = data.getCode();
                if (code == 200) {
                    List<MySubscribeBean.ListBean> listBeen = data.getList();
                    // An empty result leaves the cache as it was and shows an empty list. A later
                    // refreshData or delete re-filters those older entries.
                    if (listBeen.size() > 0) {
                        list.clear();
                        list.addAll(listBeen);
                        refreshData(type);
                    } else {
                        iView.notifyList(new ArrayList<MySubscribeBean.ListBean>());
                    }

                } else {
                    iView.notifyList(new ArrayList<MySubscribeBean.ListBean>());
                    iView.showT(ErrorMsg.getMsg(code));
                }

            }

            @Override
            public void onFail() {
                iView.showT("网络异常");
            }
        });
    }

    public void deleteSubscribe() {
        final String items = iView.getSelectedData();
        // The view reports no selection as an empty string; no request is sent then.
        if ("".equals(items)) {
            iView.showT("请选择要删除订阅的信息");
        } else {
            JsonObject json = new JsonObject();
            json.addProperty("dellist", items);
            HttpApis.sendRequest((Activity) iView, "subscribe/delete", json, ResultBean.class, new OnRequestListener<ResultBean>() {
                @Override
                public void onOk(ResultBean resultBean) {
                    int code = resultBean.getCode();
                    if (code == 200) {
                        iView.showT("删除成功");
                        // The cache is changed only after the server reports 200, so a failed
                        // delete leaves the shown list intact.
                        removeItem(items);
                        iView.exitEdit();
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
     * Splits the id list on commas, so "3,7" gives ["3", "7"] and "3" gives ["3"]. Each id is
     * matched against the string form of subscribe_id, and every matching entry is removed through
     * the iterator.
     */
    private void removeItem(String items) {
        String[] arr;
        if (items.contains(",")) {
            arr = items.split(",");
        } else {
            arr = new String[]{items};
        }
        for (String delId : arr) {
            Iterator<MySubscribeBean.ListBean> iterator = list.iterator();
            while (iterator.hasNext()) {
                MySubscribeBean.ListBean next = iterator.next();
                String id = next.getSubscribe_id() + "";
                if (id.equals(delId)) {
                    iterator.remove();
                }
            }
        }
        // Re-filters by the view's current type rather than the type passed to requestData.
        refreshData(iView.getType());
    }
}
