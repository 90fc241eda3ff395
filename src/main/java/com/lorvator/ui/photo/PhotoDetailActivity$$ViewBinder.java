/*
 * Butter Knife binder for PhotoDetailActivity. bind looks up the pager and the indicator by id in
 * the source and stores them in the target's fields, and unbind clears both references.
 */
package com.lorvator.ui.photo;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvator.R;
import com.lorvator.widget.HackyViewPager;

// Generated code from Butter Knife. Do not modify!
public class PhotoDetailActivity$$ViewBinder<T extends PhotoDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, naming the field in its message; castView then
    // casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
  }

  @Override public void unbind(T target) {
    target.pager = null;
    target.indicator = null;
  }
}
