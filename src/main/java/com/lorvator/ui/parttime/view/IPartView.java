/*
 * Form getters and result callbacks a sign-up view gives its presenter.
 */
package com.lorvator.ui.parttime.view;

public interface IPartView {
    void showT(String s);

    String getNameInput();

    String getTel();

    String getIdInput();

    void success();
}
