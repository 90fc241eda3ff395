/*
 * Connects InfoFragment's five view fields to views found in a layout, and later clears them. bind
 * looks each view up by id through the Finder and casts it where the field type is narrower than
 * View. unbind nulls the same five fields, so the fragment stops holding those views.
 */
package com.lorvator.ui.main.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvator.R;
import com.lorvator.widget.ListView;

public class InfoFragment$$ViewBinder<T extends InfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView takes a description of the field, which is used in its error when the id is
    // absent. vLine and vStatus are plain View fields, so they take the found view without a cast.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.vLine = view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.<ListView>castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.<SwipeRefreshLayout>castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.v_status, "field 'vStatus'");
    target.vStatus = view;
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.vLine = null;
    target.listview = null;
    target.refreshLayout = null;
    target.vStatus = null;
  }
}
