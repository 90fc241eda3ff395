/*
 * Callbacks MyCustomerPresenter uses to show messages and redraw the list.
 */
package com.lorvator.ui.mycustomer.view;

public interface ICustomerView {
    void showT(String msg);
    void notifyList();
}
