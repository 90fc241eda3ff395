/*
 * Drives a paged, filterable list of second-hand listings for an IUsedHouseView. Filter values
 * come from a UsedMenuWidget built in initMenu, which is handed this presenter. initMenu must run
 * before requestData, because requestData reads the widget without a null check. Rows accumulate
 * in list, which the view reads through getList, and curPage holds the next page to ask for.
 */
package com.lorvator.ui.usedhouse.presenter;

import android.content.Context;
import android.view.View;

import com.google.gson.JsonObject;
import com.lorvator.api.HttpApis;
import com.lorvator.bean.ErrorMsg;
import com.lorvator.bean.UsedHouseBean;
import com.lorvator.interfaces.OnRequestListener;
import com.lorvator.ui.usedhouse.view.IUsedHouseView;
import com.lorvator.ui.usedhouse.view.UsedMenuWidget;

import java.util.ArrayList;
import java.util.List;

public class UsedHousePresenter {
    private IUsedHouseView iView;
    private UsedMenuWidget widget;
    /**
     * Next page to request, counted from 1. It advances only after a page that returned rows.
     */
    private int curPage = 1;
    private List<UsedHouseBean.ListBean> list = new ArrayList<>();

    public UsedHousePresenter(IUsedHouseView iView) {
        this.iView = iView;
    }

    /**
     * Must run before any requestData call, which reads every filter from this widget.
     */
    public void initMenu(List<View> views) {
        widget = new UsedMenuWidget(views, this);
    }

    public List<UsedHouseBean.ListBean> getList() {
        return list;
    }

    public Context getContext() {
        return (Context) iView;
    }

    public void showT(String msg) {
        iView.showT(msg);
    }

    public void hideMenu() {
        iView.hideMenu();
    }

    /**
     * Shows the refresh indicator, then reloads from page 1; both callbacks clear the indicator.
     */
    public void refreshData() {
        iView.isRefreshing(true);
        requestData(true);
    }

    public void requestData(final boolean isRefresh) {
        JsonObject object = new JsonObject();
        // Refresh always asks for the first page.
        object.addProperty("page_count", 20);
        object.addProperty("cur_page", isRefresh ? 1 : curPage);
        object.addProperty("keyword", iView.getKeyword());
        object.addProperty("district", widget.getDistrict());
        object.addProperty("house_type", widget.getHouseType());
        object.addProperty("orientation", widget.getOrient());
        object.addProperty("decoration_state", widget.getDeco());
        int type = widget.getPriceType();
        object.addProperty("price_type", type);
        String[] times = widget.getAge();
        object.addProperty("build_time_start", times[0]);
        object.addProperty("build_time_end", times[1]);
        // A price_type of 1 picks the unit-price range, and any other value picks the total-price
        // range; both bounds follow the same choice.
        object.addProperty("min_price", type == 1 ? widget.getUnitMinMax()[0] :
                widget.getTotalMinMax()[0]);
        object.addProperty("max_price", type == 1 ? widget.getUnitMinMax()[1] :
                widget.getTotalMinMax()[1]);

        HttpApis.sendRequest("oldhouse/getlist", object, UsedHouseBean.class,
                new OnRequestListener<UsedHouseBean>() {
                    @Override
                    public void onOk(UsedHouseBean bean) {
                        int code = bean.getCode();

                        iView.isRefreshing(false);

                        if (code == 200) {
                            // Rows are cleared, and paging restarted, only after a successful
                            // response, so a failed refresh keeps the old rows and next page.
                            if (isRefresh) {
                                list.clear();
                                curPage = 1;
                            }
                            List<UsedHouseBean.ListBean> data = bean.getList();
                            // Example: a refresh returning 20 rows sets curPage to 1 and then to
                            // 2, so the next load-more asks for page 2. An empty page leaves
                            // curPage as it is, marks the end and returns before state 3 is set.
                            if (data.size() > 0) {
                                list.addAll(data);
                                curPage++;
                                iView.notifyList();
                            } else {
                                iView.notifyList();
                                // no more data to load
                                iView.setLoadState(2);
                                return;
                            }
                        } else {
                            iView.showT(ErrorMsg.getMsg(code));
                        }
                        // Reached after a non-empty page or after an error code.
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
