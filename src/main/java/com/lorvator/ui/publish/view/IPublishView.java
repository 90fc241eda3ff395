/*
 * Callbacks a publish presenter uses to show a toast and redraw its list.
 */
package com.lorvator.ui.publish.view;

public interface IPublishView {
    void showT(String string);

    void notifyList();
}
