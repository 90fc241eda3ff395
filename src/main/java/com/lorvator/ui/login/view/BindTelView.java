/*
 * Screen contract used by BindTelPresenter: it reads the form fields and drives the toasts,
 * loading indicator, countdown, code button and navigation.
 */
package com.lorvator.ui.login.view;

public interface BindTelView {
    void showToast(String message);

    void showCountdown(int time);

    void setVerifyCodeEnabled(boolean isEnable);

    String getTel();

    String getVerifyCode();

    String getPassword();

    boolean isAgreementChecked();

    void showLoading();

    void hideLoading();

    void gotoMain();
}
