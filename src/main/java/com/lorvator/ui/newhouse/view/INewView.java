/*
 * What NewPresenter reads from and reports to the list screen.
 */
package com.lorvator.ui.newhouse.view;

public interface INewView {
    void notifyList();
    void isRefreshing(boolean isRefreshing);
    void showT(String msg);
    void setLoadState(int state);
    String getKeyword();
}
