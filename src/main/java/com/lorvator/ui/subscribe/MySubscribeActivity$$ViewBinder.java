/*
 * Connects MySubscribeActivity's annotated view fields to the views of its layout and releases
 * them again. bind looks up each id in the source with findRequiredView, then casts the found view
 * to the field's type with castView before assigning it to the target. The quoted field names are
 * only used to describe a failed lookup or cast. unbind nulls the same eight fields, so the
 * activity stops holding references to the views.
 */
package com.lorvator.ui.subscribe;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvator.R;

public class MySubscribeActivity$$ViewBinder<T extends com.lorvator.ui.subscribe.MySubscribeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Any id missing from the source or of the wrong view type makes this fail before init runs, so
   * every id bound here must exist in the layout.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_rent, "field 'tvRent'");
    target.tvRent = finder.castView(view, R.id.tv_rent, "field 'tvRent'");
    view = finder.findRequiredView(source, R.id.tv_used, "field 'tvUsed'");
    target.tvUsed = finder.castView(view, R.id.tv_used, "field 'tvUsed'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.cb_selected_all, "field 'cbSelectedAll'");
    target.cbSelectedAll = finder.castView(view, R.id.cb_selected_all, "field 'cbSelectedAll'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.tv_selected_all, "field 'tvSelectedAll'");
    target.tvSelectedAll = finder.castView(view, R.id.tv_selected_all, "field 'tvSelectedAll'");
    view = finder.findRequiredView(source, R.id.fl_delete, "field 'flDelete'");
    target.flDelete = finder.castView(view, R.id.fl_delete, "field 'flDelete'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
  }

  /**
   * Clears exactly the fields bind assigned; a field added to one method must be added to the
   * other.
   */
  @Override public void unbind(T target) {
    target.tvRent = null;
    target.tvUsed = null;
    target.listview = null;
    target.cbSelectedAll = null;
    target.tvDelete = null;
    target.tvSelectedAll = null;
    target.flDelete = null;
    target.llNoData = null;
  }
}
