/*
 * Supplies ResetPresenter both password inputs plus the phone, code and sms_id carried over.
 */
package com.lorvator.ui.resetpwd.view;

public interface IResetView {

    String getNewInput();

    String getAgainInput();

    String getTel();

    String getCode();

    int getSmsId();

    void showT(String msg);

    void finishAct();
}
