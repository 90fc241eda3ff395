/*
 * Connects PublishSuccessActivity's two text fields for ButterKnife: bind looks up each required
 * view by id in the source and casts it into the activity field, and unbind sets both fields back
 * to null.
 */
package com.lorvator.ui.sellhouse;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvator.R;

public class PublishSuccessActivity$$ViewBinder<T extends PublishSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name appears in the error if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.tv_second_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_second_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvContent = null;
  }
}
