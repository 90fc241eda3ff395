package com.lorvator.ui.mycollect.view;

/**
 * Callbacks the collect presenter uses to show messages and to refresh the list after it changes.
 */
public interface ICollectView {

    void showT(String msg);

    void notifyList();

}
