/*
 * Callbacks that UserPresenter uses to show messages, show the new picture and toggle the loading
 * dialog.
 */
package com.lorvator.ui.userinfo.view;

public interface IUserView {

    void showT(String msg);

    void showPic(String url);

    void showLoading();

    void hideLoading();
}
