/*
 * Connects the forgot-password layout to the activity's seven view fields on bind and clears the
 * same seven on unbind. Each view is looked up by its id in source, and a missing id stops binding
 * with an error rather than leaving a field null.
 */
package com.lorvator.ui.resetpwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvator.R;
import com.lorvator.widget.KeyboardLayout;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view in turn before it is cast and stored.
    View view;
    // findRequiredView fails with an error naming the field if the id is absent from source;
    // castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.et_tel, "field 'etTel'");
    target.etTel = finder.castView(view, R.id.et_tel, "field 'etTel'");
    view = finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'");
    target.etVerifyCode = finder.castView(view, R.id.et_verify_code, "field 'etVerifyCode'");
    view = finder.findRequiredView(source, R.id.tv_verify_code, "field 'tvVerifyCode'");
    target.tvVerifyCode = finder.castView(view, R.id.tv_verify_code, "field 'tvVerifyCode'");
    view = finder.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep'");
    target.btnNextStep = finder.castView(view, R.id.btn_next_step, "field 'btnNextStep'");
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.ll_parent, "field 'llParent'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.keyboardlayout, "field 'keyboardlayout'");
    target.keyboardlayout = finder.castView(view, R.id.keyboardlayout, "field 'keyboardlayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields leaves the activity holding no references to the layout's views after
    // unbind.
    target.etTel = null;
    target.etVerifyCode = null;
    target.tvVerifyCode = null;
    target.btnNextStep = null;
    target.llParent = null;
    target.scrollView = null;
    target.keyboardlayout = null;
  }
}
