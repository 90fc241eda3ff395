/*
 * Looks up the required et_content view and assigns it to FeedbackActivity.etContent, and
 * findRequiredView throws if the layout lacks that id. Unbind sets the field back to null.
 */
package com.lorvator.ui.feedback;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lorvator.R;

public class FeedbackActivity$$ViewBinder<T extends com.lorvator.ui.feedback.FeedbackActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
        target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    }

    @Override
    public void unbind(T target) {
        target.etContent = null;
    }
}
