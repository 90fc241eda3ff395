package com.lorvator.ui.sellhouse.view;

import com.lorvator.bean.HouseSourceBean;
import com.lorvator.bean.UnityInfoListBean;

/**
 * Screen contract for the sell-house form: SellPresenter reads the listing fields through the
 * getters, reports messages with showT, and toggles loading around the uploads and the publish
 * request.
 */
public interface ISellView {
    void showT(String msg);

    String getTitleInput();

    String getAddress();

    String getDeco();

    int getHouseId();

    void success();

    HouseSourceBean getSourceBean();

    String getHouseType();

    int getTotalPrice();

    double getArea();

    String getCommunityName();

    UnityInfoListBean getUnityInfo();

    void showLoading();

    void hideLoading();
}
