/*
 * Binds the seven views the password screen needs by looking each up by resource id and casting it
 * onto the matching activity field. These are three password fields, the commit button, the parent
 * layout, the scroll view and the keyboard-aware layout. Unbind clears the same seven fields.
 */
package com.lorvator.ui.modifypwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.lorvator.R;
import com.lorvator.widget.KeyboardLayout;

public class ModifyPwdActivity$$ViewBinder<T extends ModifyPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup reuses the one view variable; the description string names the target field and
    // appears in the error if the id is missing or the cast fails.
    view = (View) finder.findRequiredView(source, R.id.et_old_pwd, "field 'etOldPwd'");
    target.etOldPwd = (EditText) finder.castView(view, R.id.et_old_pwd, "field 'etOldPwd'");
    view = (View) finder.findRequiredView(source, R.id.et_new_pwd, "field 'etNewPwd'");
    target.etNewPwd = (EditText) finder.castView(view, R.id.et_new_pwd, "field 'etNewPwd'");
    view = (View) finder.findRequiredView(source, R.id.et_again_pwd, "field 'etAgainPwd'");
    target.etAgainPwd = (EditText) finder.castView(view, R.id.et_again_pwd, "field 'etAgainPwd'");
    view = (View) finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit'");
    target.btnCommit = (Button) finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view = (View) finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
    target.llParent = (LinearLayout) finder.castView(view, R.id.ll_parent, "field 'llParent'");
    view = (View) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = (View) finder.findRequiredView(source, R.id.keyboardlayout, "field 'keyboardlayout'");
    // Cast like the platform widgets; init later relies on this field to receive keyboard show and
    // hide events.
    target.keyboardlayout = (KeyboardLayout) finder.castView(view, R.id.keyboardlayout, "field 'keyboardlayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field after unbinding releases the activity's hold on its views.
    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etAgainPwd = null;
    target.btnCommit = null;
    target.llParent = null;
    target.scrollView = null;
    target.keyboardlayout = null;
  }
}
