/*
 * Fills MainActivity's two FrameLayout fields from their layout IDs through ButterKnife, and sets
 * both back to null on unbind.
 */
package com.lorvator.ui.main;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.lorvator.R;

public class MainActivity$$ViewBinder<T extends com.lorvator.ui.main.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the ID is not in the layout; the field description only appears in
    // that error message.
    view = finder.findRequiredView(source, R.id.main_container, "field 'mainContainer'");
    target.mainContainer = finder.castView(view, R.id.main_container, "field 'mainContainer'");
    view = finder.findRequiredView(source, R.id.nv_publish, "field 'nvPublish'");
    target.nvPublish = finder.castView(view, R.id.nv_publish, "field 'nvPublish'");
  }

  @Override public void unbind(T target) {
    target.mainContainer = null;
    target.nvPublish = null;
  }
}
