/*
 * ButterKnife binder that finds the list view and the no-data layout in the source and assigns
 * them to MyCustomerActivity's fields. findRequiredView fails if either id is absent, and castView
 * converts each view to the field's type. unbind nulls both fields so the activity stops holding
 * the views.
 */
package com.lorvator.ui.mycustomer;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lorvator.R;
import com.lorvator.widget.ListView;

public class MyCustomerActivity$$ViewBinder<T extends MyCustomerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
