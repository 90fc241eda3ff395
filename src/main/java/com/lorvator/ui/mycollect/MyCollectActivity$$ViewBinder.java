/*
 * Finds the list and empty-state views by id and assigns them to the activity's fields. unbind
 * sets the same two fields to null.
 */
package com.lorvator.ui.mycollect;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lorvator.R;
import com.lorvator.widget.ListView;

public class MyCollectActivity$$ViewBinder<T extends MyCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the layout must contain both listview and
    // ll_no_data.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
  }

  @Override
  public void unbind(T target) {
    target.listview = null;
    target.llNoData = null;
  }
}
