/*
 * Callbacks MainPresenter uses for the version dialog, the message content and the unread badge
 * dot.
 */
package com.lorvator.ui.main.view;

import com.lorvator.bean.CheckVerBean;
import com.lorvator.bean.MsgBean;

public interface IMainView {
    void showDialog(CheckVerBean.InfoBean bean);
    void showContent(MsgBean bean);
    void showDot(boolean isShow);
}
