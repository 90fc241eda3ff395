/*
 * Gives the rent-out presenter read access to every form field and lets it show toasts, a loading
 * indicator and the finished state.
 */
package com.lorvator.ui.rentout.view;

import com.lorvator.bean.HouseSourceBean;
import com.lorvator.bean.UnityInfoListBean;

public interface IOutView {

    void showT(String text);

    String getTitleInput();

    String getHouseType();

    String getCommunityName();

    int getHouseId();

    double getArea();

    String getAddress();

    String getSupport();

    int getRentPrice();

    String getDeco();

    HouseSourceBean getSourceBean();

    UnityInfoListBean getUnityInfo();

    void showLoading();

    void hideLoading();

    void success();
}
