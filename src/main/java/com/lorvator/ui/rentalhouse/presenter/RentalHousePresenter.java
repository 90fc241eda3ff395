/*
 * Drives a paged rental listing: it builds a list request from the search keyword and the filters
 * held by a RentalMenuWidget, appends each returned page to one list the view reads through
 * getList, and reports refresh and load state back to the view. initMenu must run before any
 * request, since requestData reads every filter from the widget. The widget calls back here for
 * the context, messages, hiding the menu and refreshing, so the view must also be a Context.
 */
package com.lorvator.ui.rentalhouse.presenter;

import android.content.Context;
import android.view.View;

import com.google.gson.JsonObject;
import com.lorvator.api.HttpApis;
import com.lorvator.bean.ErrorMsg;
import com.lorvator.bean.RentalResultBean;
import com.lorvator.interfaces.OnRequestListener;
import com.lorvator.ui.rentalhouse.view.IRentalHouseView;
import com.lorvator.ui.rentalhouse.view.RentalMenuWidget;

import java.util.ArrayList;
import java.util.List;

public class RentalHousePresenter {

    private IRentalHouseView iView;
    private RentalMenuWidget widget;
    private int curPage = 1;
    /**
     * Shared with the view by reference through getList; notifyList tells the view it has changed.
     */
    private List<RentalResultBean.ListBean> list = new ArrayList<>();

    public RentalHousePresenter(IRentalHouseView view) {
        iView = view;
    }


    public void initMenu(List<View> menus) {
        widget = new RentalMenuWidget(menus, this);
    }

    public List<RentalResultBean.ListBean> getList() {
        return list;
    }

    public Context getContext() {
        return (Context) iView;
    }

    public void showT(String text) {
        iView.showT(text);
    }

    public void hideMenu() {
        iView.hideMenu();
    }

    /**
     * Entry point for filter confirms: it shows the refresh indicator, which every response path
     * of requestData turns off again.
     */
    public void refreshData() {
        iView.isRefreshing(true);
        requestData(true);
    }

    /**
     * Pages hold 20 items. curPage is the next page to fetch and only advances after a non-empty
     * page. A refresh asks for page 1 and resets it only when the refresh succeeds.
     */
    public void requestData(final boolean isRefresh) {
        JsonObject object = new JsonObject();
        object.addProperty("page_count", 20);
        object.addProperty("cur_page", isRefresh ? 1 : curPage);
        object.addProperty("keyword", iView.getKeyword());
        object.addProperty("district", widget.getDistrict());
        object.addProperty("house_type", widget.getHouseType());
        object.addProperty("orientation", widget.getOrient());
        object.addProperty("decoration_state", widget.getDeco());
        int minMax[] = widget.getMinMax();
        object.addProperty("min_price", minMax[0]);
        object.addProperty("max_price", minMax[1]);

        HttpApis.sendRequest("rentalhouse/getlist", object, RentalResultBean.class, new OnRequestListener<RentalResultBean>() {
            @Override
            public void onOk(RentalResultBean bean) {
                int code = bean.getCode();
                iView.isRefreshing(false);
                if (code == 200) {
                    if (isRefresh) {
                        // The list is cleared, and paging restarted, only once the refresh has
                        // succeeded, so a failed refresh leaves the old items and next page in place.
                        list.clear();
                        curPage = 1;
                    }
                    List<RentalResultBean.ListBean> data = bean.getList();
                    // An empty page leaves curPage where it was, sets load state 2 and returns
                    // before the final setLoadState(3); after a refresh it also shows the
                    // now-empty list.
                    if (data.size() <= 0) {
                        iView.notifyList();
                        iView.setLoadState(2);
                        return;
                    }
                    list.addAll(data);
                    iView.notifyList();
                    // Example: a refresh that returns 20 items sets curPage to 1 and then 2, so
                    // the next load-more asks for page 2.
                    curPage++;
                } else {
                    iView.showT(ErrorMsg.getMsg(code));
                }
                // Reached after a non-empty page and after a non-200 code; a non-200 code keeps
                // the list and curPage unchanged.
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
