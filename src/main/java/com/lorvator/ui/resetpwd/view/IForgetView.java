/*
 * Screen contract ForgetPresenter drives: phone and code inputs, feedback, resend countdown, and
 * the hand-off onward.
 */
package com.lorvator.ui.resetpwd.view;

public interface IForgetView {

    String getTelInput();

    String getCodeInput();

    void showLoading();

    void hideLoading();

    void showT(String msg);

    void setTimerEnable(boolean enable);

    void timer(int time);

    void nextStep(int smsId,String tel,String code);
}
