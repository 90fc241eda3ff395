/*
 * View side of the recommend form: input getters, toast and close.
 */
package com.lorvator.ui.recommend.view;

public interface IRemView {
    void showT(String string);
    String getNameInput();
    String getTelInput();
    String getContent();
    void finishAct();
}
