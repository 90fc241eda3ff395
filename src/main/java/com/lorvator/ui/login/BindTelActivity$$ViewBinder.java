/*
 * Wires BindTelActivity's twelve view fields to its layout and clears them again. bind looks up
 * each view by id in source through the finder, casts it, and stores it in the matching field of
 * target. unbind sets the same twelve fields to null, so the activity holds no view references
 * afterwards. Both methods list the same fields, matching the @Bind annotations on the activity
 * field by field.
 */
package com.lorvator.ui.login;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvator.R;

public class BindTelActivity$$ViewBinder<T extends BindTelActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps, a required lookup and then a cast, with one view variable reused
   * between them.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field text names the field in the error raised when the id is not found in
    // source.
    view = finder.findRequiredView(source, R.id.et_tel, "field 'etTel'");
    target.etTel = finder.castView(view, R.id.et_tel, "field 'etTel'");
    view = finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'");
    target.etVerifyCode = finder.castView(view, R.id.et_verify_code, "field 'etVerifyCode'");
    view = finder.findRequiredView(source, R.id.tv_verify_code, "field 'tvVerifyCode'");
    target.tvVerifyCode = finder.castView(view, R.id.tv_verify_code, "field 'tvVerifyCode'");
    view = finder.findRequiredView(source, R.id.cb_agreement, "field 'cbAgreement'");
    target.cbAgreement = finder.castView(view, R.id.cb_agreement, "field 'cbAgreement'");
    view = finder.findRequiredView(source, R.id.tv_check_agreement, "field 'tvCheckAgreement'");
    target.tvCheckAgreement = finder.castView(view, R.id.tv_check_agreement, "field 'tvCheckAgreement'");
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement'");
    target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.ll_parent, "field 'llParent'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.keyboardlayout, "field 'keyboardlayout'");
    target.keyboardlayout = finder.castView(view, R.id.keyboardlayout, "field 'keyboardlayout'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.iv_pwd_see, "field 'ivPwdSee'");
    target.ivPwdSee = finder.castView(view, R.id.iv_pwd_see, "field 'ivPwdSee'");
  }

  /**
   * Uses neither the finder nor source and only drops references, so the fields stay null until
   * bind runs again.
   */
  @Override public void unbind(T target) {
    target.etTel = null;
    target.etVerifyCode = null;
    target.tvVerifyCode = null;
    target.cbAgreement = null;
    target.tvCheckAgreement = null;
    target.tvAgreement = null;
    target.btnCommit = null;
    target.llParent = null;
    target.scrollView = null;
    target.keyboardlayout = null;
    target.etPwd = null;
    target.ivPwdSee = null;
  }
}
