/*
 * Runs keyword searches for the search screen and keeps the screen's search history.
 * requestKeyword reads the keyword, type and city from the view and posts them to "head/search".
 * On a 200 answer it replaces the shared result list and asks the view to refresh; other codes are
 * shown as messages. History is an in-memory list: readHistory fills it from a JSON array in
 * shared preferences, and saveHistory writes it back. addHistory (for new entries), readHistory
 * and cleanHistory then tell the view to redraw it.
 */
package com.lorvator.ui.search.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.jackist.lib.util.SpUtil;
import com.lorvator.api.HttpApis;
import com.lorvator.bean.ErrorMsg;
import com.lorvator.bean.SearchResultBean;
import com.lorvator.engine.GsonHelper;
import com.lorvator.interfaces.OnRequestListener;
import com.lorvator.ui.search.view.ISearchView;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenter {

    private ISearchView iView;
    /**
     * getData returns this same instance, and results are cleared and refilled in place, so a
     * caller holding the reference sees each new result set.
     */
    private List<SearchResultBean.ListBean> data = new ArrayList<>();
    private List<String> history = new ArrayList<>();

    public SearchPresenter(ISearchView iView) {
        this.iView = iView;
    }

    public List<SearchResultBean.ListBean> getData() {
        return data;
    }

    public List<String> getHistory() {
        return history;
    }

    public void requestKeyword() {
        JsonObject object = new JsonObject();
        // Captured as final so the callback can compare it with whatever text the view holds when
        // the answer arrives.
        final String keyword = iView.getKeyword();
        object.addProperty("keyword", keyword);
        object.addProperty("search_type", iView.getType());
        object.addProperty("city_name", iView.getCityName());
        // The view must also be an Activity; any other ISearchView implementation fails this cast.
        HttpApis.sendRequest((Activity) iView, "head/search", object, SearchResultBean.class,
                new OnRequestListener<SearchResultBean>() {
                    @Override
                    public void onOk(SearchResultBean result) {
                        int code = result.getCode();
                        // An answer for text that is no longer in the box is dropped.
                        if (!keyword.equals(iView.getKeyword())) return;
                        if (code == 200) {
                            // Clearing first makes each successful answer replace the previous
                            // results instead of adding to them.
                            data.clear();
                            data.addAll(result.getList());
                            iView.notifyKeyword();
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

    public void saveHistory(Context context) {
        String json = GsonHelper.toJson(history);
        SpUtil.put(context, "search-history", json);
    }

    public void addHistory(String keyword) {
        // Keeps entries unique; a repeated keyword leaves both order and view unchanged.
        if (!history.contains(keyword)) {
            history.add(keyword);
            iView.updateHistory();
        }
    }

    /**
     * Appends to what is already in memory without a duplicate check, so calling it twice doubles
     * every stored entry.
     */
    public void readHistory(Context context) {
        // A missing key yields the "" default, which the isEmpty check skips.
        String json = (String) SpUtil.get(context, "search-history", "");
        if (!TextUtils.isEmpty(json)) {
            List<String> list = GsonHelper.parseArray(json, String.class);
            history.addAll(list);
            iView.updateHistory();
        }
    }

    public void cleanHistory() {
        history.clear();
        iView.updateHistory();
    }
}
