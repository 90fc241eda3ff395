/*
 * Callbacks FeedbackPresenter uses to read content, show messages and close.
 */
package com.lorvator.ui.feedback.view;

public interface IFeedbackView {
    void showT(String s);
    String getContent();
    void finishAct();
}
