/*
 * Inputs the register presenter reads and callbacks it drives: countdown, button state, loading,
 * toasts and closing.
 */
package com.lorvator.ui.register.view;

public interface IRegisterView {

    String getTelInput();

    String getCodeInput();

    String getPwdInput();

    boolean isCheckAgreement();

    void timer(int time);

    void setTimerEnable(boolean enable);

    void showLoading();

    void hideLoading();

    void showT(String text);

    void finishAct();
}
