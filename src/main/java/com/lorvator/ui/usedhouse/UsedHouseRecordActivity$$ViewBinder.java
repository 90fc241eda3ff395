/*
 * Binds UsedHouseRecordActivity's single listview field to R.id.listview, failing if the layout
 * lacks it, and clears the field again in unbind.
 */
package com.lorvator.ui.usedhouse;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvator.R;
import com.lorvator.widget.ListView;

public class UsedHouseRecordActivity$$ViewBinder<T extends com.lorvator.ui.usedhouse.UsedHouseRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override
  public void unbind(T target) {
    target.listview = null;
  }
}
