/*
 * Callbacks CommissionPresenter uses for messages, list redraws and the commission total.
 */
package com.lorvator.ui.mycommission.view;

public interface ICommissionView {
    void showT(String msg);
    void notifyList();
    void showTotal(int amount);
}
