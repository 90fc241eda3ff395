/*
 * Connects the reset-password layout to the activity's five view fields on bind, each looked up by
 * id in source, and clears the same five on unbind.
 */
package com.lorvator.ui.resetpwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.lorvator.R;
import com.lorvator.widget.KeyboardLayout;

public class ResetPwdActivity$$ViewBinder<T extends ResetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is absent; castView converts
    // the found view to the field's type.
    view = finder.findRequiredView(source, R.id.et_new, "field 'etNew'");
    target.etNew = finder.castView(view, R.id.et_new, "field 'etNew'");
    view = finder.findRequiredView(source, R.id.et_again, "field 'etAgain'");
    target.etAgain = finder.castView(view, R.id.et_again, "field 'etAgain'");
    view = finder.findRequiredView(source, R.id.btn_reset_commit, "field 'btnResetCommit'");
    target.btnResetCommit = finder.castView(view, R.id.btn_reset_commit, "field 'btnResetCommit'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.keyboardlayout, "field 'keyboardlayout'");
    target.keyboardlayout = finder.castView(view, R.id.keyboardlayout, "field 'keyboardlayout'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the activity keeps no references to the layout's views.
    target.etNew = null;
    target.etAgain = null;
    target.btnResetCommit = null;
    target.scrollView = null;
    target.keyboardlayout = null;
  }
}
