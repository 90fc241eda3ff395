/*
 * Callbacks MsgPresenter uses to show a message summary or an error text.
 */
package com.lorvator.ui.main.view;

import com.lorvator.bean.MsgBean;

public interface IMsgView {
    void showNewMsg(MsgBean bean);
    void showT(String str);
}
