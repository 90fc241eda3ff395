/*
 * Loads the new-house list page by page, 20 items per request, filtered by the view's keyword, and
 * keeps the accumulated items for the view's adapter. A refresh asks for page 1 and replaces the
 * items; a load-more asks for curPage and appends. Each response, good or failed, stops the
 * refresh indicator and sets a load state on the view.
 */
package com.lorvator.ui.newhouse.presenter;

import com.google.gson.JsonObject;
import com.lorvator.api.HttpApis;
import com.lorvator.bean.ErrorMsg;
import com.lorvator.bean.NewHouseResultBean;
import com.lorvator.interfaces.OnRequestListener;
import com.lorvator.ui.newhouse.view.INewView;

import java.util.ArrayList;
import java.util.List;

public class NewPresenter {
    private INewView iView;

    private List<NewHouseResultBean.ListBean> list = new ArrayList<>();
    /**
     * Next page to request on load-more. For example, a refresh sends 1 and then sets this to 2
     * after a non-empty page; the next load-more sends 2 and moves it to 3.
     */
    private int curPage = 1;

    public NewPresenter(INewView iView) {
        this.iView = iView;
    }

    public List<NewHouseResultBean.ListBean> getList() {
        return list;
    }

    public void requestData(final boolean isRefresh) {
        JsonObject params = new JsonObject();
        params.addProperty("page_count", 20);
        params.addProperty("cur_page", isRefresh ? 1 : curPage);
        params.addProperty("keyword", iView.getKeyword());

        HttpApis.sendRequest("newhouse/getlist", params, NewHouseResultBean.class, new OnRequestListener<NewHouseResultBean>() {
            @Override
            public void onOk(NewHouseResultBean newHouseResultBean) {
                int code = newHouseResultBean.getCode();
                iView.isRefreshing(false);

                if (code == 200) {
                    List<NewHouseResultBean.ListBean> listBeen = newHouseResultBean.getList();
                    int size = listBeen.size();

                    // An empty page sets state 2 and returns before curPage moves and before state
                    // 3, so the same page is asked for next time.
                    if (size <= 0) {
                        iView.setLoadState(2);
                        return;
                    }

                    // Cleared, and paging restarted, only after a non-empty result, so an empty or
                    // failed refresh keeps the old items and the next page to load.
                    if (isRefresh) {
                        list.clear();
                        curPage = 1;
                    }

                    list.addAll(listBeen);

                    curPage += 1;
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
}
