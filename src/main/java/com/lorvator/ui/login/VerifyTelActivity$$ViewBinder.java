/*
 * Binds VerifyTelActivity's ten view fields by resource id through ButterKnife and clears them on
 * unbind. bind finds each view in source with findRequiredView and converts it with castView to
 * the field's declared type, for example a CheckBox for cbAgreement. unbind nulls the same ten
 * fields, so the activity must not use them after it runs.
 */
package com.lorvator.ui.login;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvator.R;

/**
 * T may be VerifyTelActivity or a subclass; the fields are written directly, so they need
 * non-private access.
 */
public class VerifyTelActivity$$ViewBinder<T extends com.lorvator.ui.login.VerifyTelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Ids such as et_tel and scrollView also appear in LoginActivity's binder; each lookup
    // searches only source, so each screen gets its own views.
    view = finder.findRequiredView(source, R.id.et_tel, "field 'etTel'");
    target.etTel = finder.castView(view, R.id.et_tel, "field 'etTel'");
    view = finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'");
    target.etVerifyCode = finder.castView(view, R.id.et_verify_code, "field 'etVerifyCode'");
    view = finder.findRequiredView(source, R.id.tv_verify_code, "field 'tvVerifyCode'");
    target.tvVerifyCode = finder.castView(view, R.id.tv_verify_code, "field 'tvVerifyCode'");
    // castView fails with this field description if the view at cb_agreement is not a CheckBox.
    view = finder.findRequiredView(source, R.id.cb_agreement, "field 'cbAgreement'");
    target.cbAgreement = finder.castView(view, R.id.cb_agreement, "field 'cbAgreement'");
    view = finder.findRequiredView(source, R.id.tv_check_agreement, "field 'tvCheckAgreement'");
    target.tvCheckAgreement = finder.castView(view, R.id.tv_check_agreement, "field 'tvCheckAgreement'");
    view = finder.findRequiredView(source, R.id.tv_register_agreement, "field 'tvRegisterAgreement'");
    target.tvRegisterAgreement = finder.castView(view, R.id.tv_register_agreement, "field 'tvRegisterAgreement'");
    view = finder.findRequiredView(source, R.id.btn_register_commit, "field 'btnRegisterCommit'");
    target.btnRegisterCommit = finder.castView(view, R.id.btn_register_commit, "field 'btnRegisterCommit'");
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.ll_parent, "field 'llParent'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // The description names the lower-case field keyboardlayout, matching this activity's field
    // rather than LoginActivity's keyboardLayout.
    view = finder.findRequiredView(source, R.id.keyboardlayout, "field 'keyboardlayout'");
    target.keyboardlayout = finder.castView(view, R.id.keyboardlayout, "field 'keyboardlayout'");
  }

  /**
   * After this the activity's view fields are null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.etTel = null;
    target.etVerifyCode = null;
    target.tvVerifyCode = null;
    target.cbAgreement = null;
    target.tvCheckAgreement = null;
    target.tvRegisterAgreement = null;
    target.btnRegisterCommit = null;
    target.llParent = null;
    target.scrollView = null;
    target.keyboardlayout = null;
  }
}
