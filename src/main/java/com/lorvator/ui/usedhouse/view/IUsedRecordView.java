/*
 * Inputs and callbacks that UsedRecordPresenter needs from the records screen.
 */
package com.lorvator.ui.usedhouse.view;

public interface IUsedRecordView {
    String getCommunityName();

    void notifyList();

    void showT(String msg);
}
