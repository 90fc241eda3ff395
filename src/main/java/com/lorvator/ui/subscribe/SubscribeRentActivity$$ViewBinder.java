/*
 * Connects SubscribeRentActivity's annotated fields to the views of its layout and releases them
 * again. bind resolves each id in the source with findRequiredView, casts the result to the
 * field's type with castView, and assigns it to the target. Lookups and casts fail if an id is
 * absent or of another view type. unbind sets the same seven fields back to null.
 */
package com.lorvator.ui.subscribe;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvator.R;

public class SubscribeRentActivity$$ViewBinder<T extends com.lorvator.ui.subscribe.SubscribeRentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * All seven views must exist in the layout, because init uses them right after binding.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'");
    target.tvUnit = finder.castView(view, R.id.tv_unit, "field 'tvUnit'");
  }

  /**
   * Keep this list in step with bind, so that every field assigned there is released here.
   */
  @Override public void unbind(T target) {
    target.tvRegion = null;
    target.flRegion = null;
    target.tvRooms = null;
    target.flRooms = null;
    target.etBudget = null;
    target.btnCommit = null;
    target.tvUnit = null;
  }
}
