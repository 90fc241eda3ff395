/*
 * Looks up the name field and commit button in the source view by resource id, casts each to its
 * widget type and stores it on the activity's field; unbind nulls both fields so the activity no
 * longer holds those views.
 */
package com.lorvator.ui.modifyname;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lorvator.R;

public class ModifyNameActivity$$ViewBinder<T extends ModifyNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = (EditText) finder.castView(view, R.id.et_name, "field 'etName'");
    view = (View) finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit'");
    target.btnCommit = (Button) finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
  }

  @Override
  public void unbind(T target) {
    target.etName = null;
    target.btnCommit = null;
  }
}
