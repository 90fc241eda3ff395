/*
 * Callbacks InfoPresenter drives: toast text, refresh spinner, load-more footer state, list
 * redraw.
 */
package com.lorvator.ui.main.view;

public interface IInfoView {
    void showT(String msg);
    void isRefreshing(boolean isRefresh);
    void setLoadState(int state);
    void notifyList();
}
