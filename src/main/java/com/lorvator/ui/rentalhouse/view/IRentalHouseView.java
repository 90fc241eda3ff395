/*
 * Screen contract for the rental listing: keyword and drop-down menu, plus message, menu, refresh,
 * list and load-state updates.
 */
package com.lorvator.ui.rentalhouse.view;

import com.lorvator.widget.DropDownMenu;

public interface IRentalHouseView {
    DropDownMenu getDropMenu();

    void showT(String text);

    void setTabSelect(int position);

    String getKeyword();

    void hideMenu();

    void isRefreshing(boolean refreshing);

    void notifyList();

    void setLoadState(int state);
}
