/*
 * Pages a news list from the server into one list that the view shows, and caches page 1 in shared
 * preferences for a fast start. requestData either refreshes from page 1 or asks for curPage. A
 * successful reply appends items, advances curPage and notifies the view. loadCache fills the list
 * from the stored JSON but leaves curPage at 1, so loading more does nothing until a refresh has
 * arrived.
 */
package com.lorvator.ui.main.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.jackist.lib.util.SpUtil;
import com.lorvator.api.HttpApis;
import com.lorvator.application.LorvaTorApp;
import com.lorvator.bean.ErrorMsg;
import com.lorvator.bean.InfoItemBean;
import com.lorvator.bean.InfoResultBean;
import com.lorvator.engine.GsonHelper;
import com.lorvator.interfaces.OnRequestListener;
import com.lorvator.ui.main.view.IInfoView;

import java.util.ArrayList;
import java.util.List;

public class InfoPresenter {
    private IInfoView iView;
    private List<InfoItemBean> list;
    /**
     * Next page to request; 1 means no page has arrived since creation.
     */
    private int curPage = 1;

    public InfoPresenter(IInfoView iView) {
        list = new ArrayList<>();
        this.iView = iView;
    }

    public List<InfoItemBean> getList() {
        return list;
    }


    public void requestData(final boolean isRefresh) {
        // Loading more from the cached list before page 1 has arrived would add page 1 twice.
        if (!isRefresh && curPage == 1)
            return;
        JsonObject object = new JsonObject();
        object.addProperty("page_count", 20);
        // Example: after a refresh curPage is 2, so the next load-more sends cur_page 2 and then
        // leaves curPage at 3.
        object.addProperty("cur_page", isRefresh ? 1 : curPage);
        object.addProperty("keyword", "");

        HttpApis.sendRequest("news/getlist", object, InfoResultBean.class, new OnRequestListener<InfoResultBean>() {
            @Override
            public void onOk(InfoResultBean bean) {
                int code = bean.getCode();
                iView.isRefreshing(false);

                if (code == 200) {
                    List<InfoItemBean> data = bean.getList();
                    if (data.size() <= 0) {
                        // An empty page returns here without clearing the list or setting state 3,
                        // so a refresh that gets no items keeps the old entries.
                        iView.setLoadState(2);
                        return;
                    }
                    // Paging restarts only when the refresh brings page 1.
                    if(isRefresh) {
                        list.clear();
                        curPage = 1;
                    }

                    list.addAll(data);
                    //cache
                    if (curPage == 1)
                        saveCache(list);
                    curPage++;
                    iView.notifyList();

                } else {
                    iView.showT(ErrorMsg.getMsg(code));
                }
                iView.setLoadState(3);
            }

            @Override
            public void onFail() {
                iView.showT("网络异常");
                iView.isRefreshing(false);
                iView.setLoadState(3);
            }
        });
    }

    public void saveCache(List<InfoItemBean> arrayList) {
        String result = GsonHelper.toJson(arrayList);
        SpUtil.put(LorvaTorApp.getContext(), "info-cache", result);
    }

    public void loadCache() {
        String result = (String) SpUtil.get(LorvaTorApp.getContext(), "info-cache", "");
        if (!TextUtils.isEmpty(result)) {
            ArrayList<InfoItemBean> arrayList = GsonHelper.parseArray(result, InfoItemBean.class);
            list.addAll(arrayList);
        }
    }
}
