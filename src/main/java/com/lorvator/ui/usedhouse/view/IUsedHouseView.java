/*
 * Operations UsedHousePresenter uses to read the keyword and report refresh, list and load state.
 */
package com.lorvator.ui.usedhouse.view;

public interface IUsedHouseView {
    void showT(String msg);

    void isRefreshing(boolean flag);

    void notifyList();

    void setTabSelect(int index);

    void setLoadState(int loadState);

    void hideMenu();

    String getKeyword();
}
