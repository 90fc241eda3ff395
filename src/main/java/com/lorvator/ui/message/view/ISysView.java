/*
 * Callbacks SysPresenter drives: refresh indicator, toast text, list redraw, load state.
 */
package com.lorvator.ui.message.view;

public interface ISysView {
    void isRefreshing(boolean isrefresh);
    void showT(String s);
    void notifyList();
    void setLoadState(int state);

}
