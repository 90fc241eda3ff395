/*
 * Screen contract for the detail presenter: house id, favorite image and text, messages, details
 * and star state.
 */
package com.lorvator.ui.rentalhouse.view;

import com.lorvator.bean.RentalDetailBean;

public interface IRentalDetailView {


    void showT(String text);

    void showDetail(RentalDetailBean detailBean);

    int getHouseId();

    String getHeadImage();

    String getTypeArea();

    void setStarSelected(boolean selected);
}
