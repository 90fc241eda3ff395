/*
 * Finds six views by id in the source and assigns them to the activity's fields. unbind sets the
 * same six fields to null, so the activity no longer holds references to them.
 */
package com.lorvator.ui.mycommission;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvator.R;

public class MyCommissionActivity$$ViewBinder<T extends MyCommissionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails when its id is absent. The layout must therefore contain
    // toolbar, tv_sum, listview, btn_all_people, tv_list_title and ll_no_data.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_sum, "field 'tvSum'");
    target.tvSum = finder.castView(view, R.id.tv_sum, "field 'tvSum'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.btn_all_people, "field 'btnAllPeople'");
    target.btnAllPeople = finder.castView(view, R.id.btn_all_people, "field 'btnAllPeople'");
    view = finder.findRequiredView(source, R.id.tv_list_title, "field 'tvListTitle'");
    target.tvListTitle = finder.castView(view, R.id.tv_list_title, "field 'tvListTitle'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
  }

  @Override
  public void unbind(T target) {
    // This must clear exactly the fields that bind sets. Any field added to bind needs a matching
    // null assignment here.
    target.toolbar = null;
    target.tvSum = null;
    target.listview = null;
    target.btnAllPeople = null;
    target.tvListTitle = null;
    target.llNoData = null;
  }
}
