/*
 * Callbacks HomePresenter uses to show errors and refresh each home section.
 */
package com.lorvator.ui.main.view;

public interface IHomeView {
    void showT(String msg);
    void notifyTops();
    void notifyBanner();
    void notifyRecommendData();
}
