/*
 * Binds the six view fields of the second-hand subscription screen: each id is looked up in the
 * source, cast to the field's declared type, and stored on the target activity. unbind clears the
 * same fields. bind must run before the activity reads any of these fields.
 */
package com.lorvator.ui.subscribe;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvator.R;

public class SubscribeUsedActivity$$ViewBinder<T extends com.lorvator.ui.subscribe.SubscribeUsedActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView gets the field description so that a missing id can be reported by field
    // name instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.tv_region, "field 'tvRegion'");
    target.tvRegion = finder.castView(view, R.id.tv_region, "field 'tvRegion'");
    view = finder.findRequiredView(source, R.id.fl_region, "field 'flRegion'");
    target.flRegion = finder.castView(view, R.id.fl_region, "field 'flRegion'");
    view = finder.findRequiredView(source, R.id.tv_rooms, "field 'tvRooms'");
    target.tvRooms = finder.castView(view, R.id.tv_rooms, "field 'tvRooms'");
    view = finder.findRequiredView(source, R.id.fl_rooms, "field 'flRooms'");
    target.flRooms = finder.castView(view, R.id.fl_rooms, "field 'flRooms'");
    view = finder.findRequiredView(source, R.id.et_budget, "field 'etBudget'");
    target.etBudget = finder.castView(view, R.id.et_budget, "field 'etBudget'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the six fields that bind set, so the target no longer holds its views; the
    // fields must not be used after this.
    target.tvRegion = null;
    target.flRegion = null;
    target.tvRooms = null;
    target.flRooms = null;
    target.etBudget = null;
    target.btnCommit = null;
  }
}
