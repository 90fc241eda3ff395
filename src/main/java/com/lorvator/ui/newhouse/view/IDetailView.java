/*
 * Callbacks and inputs DetailPresenter uses to show a listing, its types and favorite state.
 */
package com.lorvator.ui.newhouse.view;

import com.lorvator.bean.NewHouseDetailBean;

public interface IDetailView {
    void showDetail(NewHouseDetailBean detailBean);
    void showT(String msg);
    void setStarSelected(boolean selected);
    int getHouseId();
    String getHeadImage();
    void notifyTypeList();
}
