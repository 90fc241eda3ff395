/*
 * Contract SourcePresenter relies on: toast display, list redraw, the isRent switch and getters
 * for form field values.
 */
package com.lorvator.ui.source.view;

public interface ISourceView {
    void showT(String msg);
    String getCurrentL();
    String getTotalL();
    String getRoom();
    String getBlock();
    String getUnit();
    String getAge();
    String getOrientation();
    String getRemark();
    String getTag();
    boolean isRent();
    void notifyList();
    String getPay();
}
