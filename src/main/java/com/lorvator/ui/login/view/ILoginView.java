/*
 * Contract through which LoginPresenter reads the inputs, shows toasts and opens the home screen.
 */
package com.lorvator.ui.login.view;

import com.lorvator.bean.LoginResultBean;

public interface ILoginView {

    String getTelInput();

    String getPwdInput();

    void toHome(LoginResultBean.UserInfoBean info);

    void showT(String st);
}
