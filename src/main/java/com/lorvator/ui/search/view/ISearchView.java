/*
 * Inputs and screen updates that the search presenter needs from its view.
 */
package com.lorvator.ui.search.view;

public interface ISearchView {
    void notifyKeyword();
    String getKeyword();
    int getType();
    String getCityName();
    void showT(String msg);
    void updateHistory();
    void showHideList(boolean visible);
}
