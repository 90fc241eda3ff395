/*
 * ButterKnife binder for AppointmentHouseActivity: bind finds five required views by id, casts
 * each to its widget type and stores it in the target's field, and unbind sets the same five
 * fields back to null. A missing id or a view of the wrong type makes bind fail, and the quoted
 * field name appears in that failure.
 */
package com.lorvator.ui.appointment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvator.R;

public class AppointmentHouseActivity$$ViewBinder<T extends AppointmentHouseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_select_time, "field 'llSelectTime'");
    target.llSelectTime = (LinearLayout) finder.castView(view, R.id.ll_select_time, "field 'llSelectTime'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit'");
    target.btnCommit = (Button) finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = (ImageView) finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tv_community, "field 'tvCommunity'");
    target.tvCommunity = (TextView) finder.castView(view, R.id.tv_community, "field 'tvCommunity'");
  }

  /**
   * Clears every field that bind set, so the activity holds no view references afterwards.
   */
  @Override
  public void unbind(T target) {
    target.llSelectTime = null;
    target.btnCommit = null;
    target.tvTime = null;
    target.ivPic = null;
    target.tvCommunity = null;
  }
}
