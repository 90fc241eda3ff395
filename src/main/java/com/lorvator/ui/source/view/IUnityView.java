/*
 * Contract UnityPresenter calls: search keyword, toast messages and list redraws.
 */
package com.lorvator.ui.source.view;

public interface IUnityView {
    String getKeyword();
    void showT(String msg);
    void setLoadState(int state);
    void notifyList();
}
