/*
 * Callbacks a subscription-list screen offers: selected data, type, messages, list refresh and
 * leaving edit mode.
 */
package com.lorvator.ui.subscribe.view;

import com.lorvator.bean.MySubscribeBean;

import java.util.List;

public interface ISubListView {
    String getSelectedData();

    void showT(String string);

    void notifyList(List<MySubscribeBean.ListBean> data);

    void exitEdit();

    int getType();
}
