/*
 * ButterKnife binder for AppointmentDateActivity: bind looks up four required views in the source,
 * casts each into the matching field of the target, and unbind clears those fields again. The
 * quoted field names only label a failed lookup or cast.
 */
package com.lorvator.ui.appointment;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvator.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class AppointmentDateActivity$$ViewBinder<T extends AppointmentDateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so every id bound here must exist in the bound
    // layout.
    view = finder.findRequiredView(source, R.id.calendarView, "field 'calendarView'");
    target.calendarView = (MaterialCalendarView) finder.castView(view, R.id.calendarView, "field 'calendarView'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit'");
    target.btnCommit = (Button) finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view = finder.findRequiredView(source, R.id.seekBar, "field 'seekBar'");
    target.seekBar = (SeekBar) finder.castView(view, R.id.seekBar, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the view references once the activity is unbound.
    target.calendarView = null;
    target.btnCommit = null;
    target.seekBar = null;
    target.tvTime = null;
  }
}
