/*
 * Callbacks EarnPresenter uses to read the screen's inputs and house id and to report results.
 */
package com.lorvator.ui.earn.view;

public interface IEarnView {

    void showT(String s);
    String getCommunity();
    String getNameInput();
    String getTelInput();
    String getRemark();

    void clearInput();

    void showDialog(boolean isSuc);

    void showDes(String des);

    int getHouseId();

    void toSign();
}
