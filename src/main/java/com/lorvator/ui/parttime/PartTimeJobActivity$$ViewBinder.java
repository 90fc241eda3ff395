/*
 * Connects PartTimeJobActivity's nine view fields to views in its layout by resource id, and later
 * clears them again. bind looks up each id with findRequiredView and casts the result to the
 * field's declared type. unbind sets every one of those fields back to null. The fields are
 * assigned directly, so they must not be private in the activity.
 */
package com.lorvator.ui.parttime;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvator.R;
import com.lorvator.widget.KeyboardLayout;

public class PartTimeJobActivity$$ViewBinder<T extends PartTimeJobActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so the layout
    // must contain all nine views; the description string only appears in that error message.
    view = finder.findRequiredView(source, R.id.et_id_num, "field 'etIdNum'");
    target.etIdNum = finder.castView(view, R.id.et_id_num, "field 'etIdNum'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.cb_agreement, "field 'cbAgreement'");
    target.cbAgreement = finder.castView(view, R.id.cb_agreement, "field 'cbAgreement'");
    view = finder.findRequiredView(source, R.id.tv_check_agreement, "field 'tvCheckAgreement'");
    target.tvCheckAgreement = finder.castView(view, R.id.tv_check_agreement, "field 'tvCheckAgreement'");
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement'");
    target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.keyboardlayout, "field 'keyboardlayout'");
    target.keyboardlayout = finder.castView(view, R.id.keyboardlayout, "field 'keyboardlayout'");
    view = finder.findRequiredView(source, R.id.et_tel, "field 'etTel'");
    target.etTel = finder.castView(view, R.id.et_tel, "field 'etTel'");
  }

  /**
   * Dropping the references lets the views be released once the activity is unbound; this list
   * must match the fields bound above.
   */
  @Override public void unbind(T target) {
    target.etIdNum = null;
    target.etName = null;
    target.cbAgreement = null;
    target.tvCheckAgreement = null;
    target.tvAgreement = null;
    target.btnCommit = null;
    target.scrollView = null;
    target.keyboardlayout = null;
    target.etTel = null;
  }
}
