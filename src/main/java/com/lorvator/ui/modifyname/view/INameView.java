/*
 * Contract NamePresenter uses: read the entered name, show a message, close the screen.
 */
package com.lorvator.ui.modifyname.view;

public interface INameView {
    String getNameInput();
    void showT(String str);
    void finishAct();

}
