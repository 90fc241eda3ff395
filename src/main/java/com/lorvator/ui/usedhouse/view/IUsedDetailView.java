/*
 * Inputs and callbacks that UsedDetailPresenter needs from the listing detail screen.
 */
package com.lorvator.ui.usedhouse.view;

import com.lorvator.bean.UsedDetailBean;

public interface IUsedDetailView {
    void showT(String msg);

    int getHouseId();

    String getHeadImage();//用于收藏房源

    String getTypeArea();

    void showDetail(UsedDetailBean detailBean);

    void setStarSelected(boolean flag);
}
