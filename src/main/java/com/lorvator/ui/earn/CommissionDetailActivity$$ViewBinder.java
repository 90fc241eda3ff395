/*
 * Connects CommissionDetailActivity's six fields to views in its layout and releases them. bind
 * resolves each id against source with the finder, failing when a required id is missing, and
 * casts the view to the field's type. unbind nulls the same fields so the activity stops holding
 * its views.
 */
package com.lorvator.ui.earn;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvator.R;

public class CommissionDetailActivity$$ViewBinder<T extends com.lorvator.ui.earn.CommissionDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cooperation_time, "field 'tvCooperationTime'");
    target.tvCooperationTime = finder.castView(view, R.id.tv_cooperation_time, "field 'tvCooperationTime'");
    view = finder.findRequiredView(source, R.id.tv_commission_explain, "field 'tvCommissionExplain'");
    target.tvCommissionExplain = finder.castView(view, R.id.tv_commission_explain, "field 'tvCommissionExplain'");
    view = finder.findRequiredView(source, R.id.tv_balance_type, "field 'tvBalanceType'");
    target.tvBalanceType = finder.castView(view, R.id.tv_balance_type, "field 'tvBalanceType'");
    view = finder.findRequiredView(source, R.id.tv_other, "field 'tvOther'");
    target.tvOther = finder.castView(view, R.id.tv_other, "field 'tvOther'");
    // btn_commit is cast to Button here, so the view with that id in the layout must be a Button
    // or the cast fails.
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.ll_parent, "field 'llParent'");
  }

  /**
   * Must list every field that bind assigns; a field left out would keep its view after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvCooperationTime = null;
    target.tvCommissionExplain = null;
    target.tvBalanceType = null;
    target.tvOther = null;
    target.btnCommit = null;
    target.llParent = null;
  }
}
