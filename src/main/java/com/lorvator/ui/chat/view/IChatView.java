/*
 * Callbacks that ChatPresenter uses to read input and update the chat screen.
 */
package com.lorvator.ui.chat.view;

public interface IChatView {
    void showT(String text);

    String getInput();

    void clearInput();

    void notifyList();

}
