/*
 * Binds the nine views EarnCommissionActivity uses, including the scroll view and the
 * KeyboardLayout it listens to, and clears them on unbind. Each pair of lines looks up an id in
 * source, failing when the layout lacks it, then casts the result to the field's own type, which
 * castView infers from the assignment.
 */
package com.lorvator.ui.earn;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvator.R;
import com.lorvator.widget.KeyboardLayout;

public class EarnCommissionActivity$$ViewBinder<T extends com.lorvator.ui.earn.EarnCommissionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_commission_detail, "field 'tvCommissionDetail'");
    target.tvCommissionDetail = finder.castView(view, R.id.tv_commission_detail, "field 'tvCommissionDetail'");
    view = finder.findRequiredView(source, R.id.tv_commission_explain, "field 'tvCommissionExplain'");
    target.tvCommissionExplain = finder.castView(view, R.id.tv_commission_explain, "field 'tvCommissionExplain'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_tel, "field 'etTel'");
    target.etTel = finder.castView(view, R.id.et_tel, "field 'etTel'");
    // et_remark is bound like the other inputs, although the activity does not need it filled to
    // enable the commit button.
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.et_remark, "field 'etRemark'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.ll_parent, "field 'llParent'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // keyboardlayout must be a KeyboardLayout in the layout, since the activity sets its keyboard
    // listener on this field.
    view = finder.findRequiredView(source, R.id.keyboardlayout, "field 'keyboardlayout'");
    target.keyboardlayout = finder.castView(view, R.id.keyboardlayout, "field 'keyboardlayout'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order, so the activity drops its
   * references to these views.
   */
  @Override public void unbind(T target) {
    target.tvCommissionDetail = null;
    target.tvCommissionExplain = null;
    target.etName = null;
    target.etTel = null;
    target.etRemark = null;
    target.btnCommit = null;
    target.llParent = null;
    target.scrollView = null;
    target.keyboardlayout = null;
  }
}
