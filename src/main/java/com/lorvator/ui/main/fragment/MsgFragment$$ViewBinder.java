/*
 * Binds MsgFragment's status-bar spacer and two sets of three TextViews (count, date and content)
 * for the system row and the service row, then nulls all seven in unbind. Every lookup uses
 * findRequiredView, so a layout missing any of these ids fails to bind instead of leaving a null
 * field.
 */
package com.lorvator.ui.main.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvator.R;

public class MsgFragment$$ViewBinder<T extends MsgFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // vStatus is a plain View, so it takes the found view with no cast.
    view = finder.findRequiredView(source, R.id.v_status, "field 'vStatus'");
    target.vStatus = view;
    // Each TextView is cast under its own id and description, so a wrong view type is reported
    // against the field that needed it.
    view = finder.findRequiredView(source, R.id.tv_msg_count_system, "field 'tvMsgCountSystem'");
    target.tvMsgCountSystem = finder.<TextView>castView(view, R.id.tv_msg_count_system, "field 'tvMsgCountSystem'");
    view = finder.findRequiredView(source, R.id.tv_date_system, "field 'tvDateSystem'");
    target.tvDateSystem = finder.<TextView>castView(view, R.id.tv_date_system, "field 'tvDateSystem'");
    view = finder.findRequiredView(source, R.id.tv_msg_content_system, "field 'tvMsgContentSystem'");
    target.tvMsgContentSystem = finder.<TextView>castView(view, R.id.tv_msg_content_system, "field 'tvMsgContentSystem'");
    view = finder.findRequiredView(source, R.id.tv_msg_count_service, "field 'tvMsgCountService'");
    target.tvMsgCountService = finder.<TextView>castView(view, R.id.tv_msg_count_service, "field 'tvMsgCountService'");
    view = finder.findRequiredView(source, R.id.tv_date_service, "field 'tvDateService'");
    target.tvDateService = finder.<TextView>castView(view, R.id.tv_date_service, "field 'tvDateService'");
    view = finder.findRequiredView(source, R.id.tv_msg_content_service, "field 'tvMsgContentService'");
    target.tvMsgContentService = finder.<TextView>castView(view, R.id.tv_msg_content_service, "field 'tvMsgContentService'");
  }

  /**
   * Clearing all seven fields stops the fragment from holding these views once its layout is
   * dropped.
   */
  @Override public void unbind(T target) {
    target.vStatus = null;
    target.tvMsgCountSystem = null;
    target.tvDateSystem = null;
    target.tvMsgContentSystem = null;
    target.tvMsgCountService = null;
    target.tvDateService = null;
    target.tvMsgContentService = null;
  }
}
