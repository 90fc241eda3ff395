/*
 * Sets out how the password presenter reads input from the view and reports results back to it.
 */
package com.lorvator.ui.modifypwd.view;

public interface IPwdView {

    String getOldPwd();

    String getFirstPwd();

    String getAgainPwd();

    void showT(String msg);

    void changeOk();

}
