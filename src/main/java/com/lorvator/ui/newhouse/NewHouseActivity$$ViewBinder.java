/*
 * ButterKnife binder that finds the list view, the SwipeRefreshLayout and the no-data layout in
 * the source and assigns them to NewHouseActivity's fields. findRequiredView fails when an id is
 * missing from the layout, and castView converts each view to the type of its field. unbind nulls
 * all the fields.
 */
package com.lorvator.ui.newhouse;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lorvator.R;
import com.lorvator.widget.ListView;

public class NewHouseActivity$$ViewBinder<T extends NewHouseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
  }

  @Override
  public void unbind(T target) {
    target.listview = null;
    target.refreshLayout = null;
    target.llNoData = null;
  }
}
