/*
 * Binds the register screen's thirteen views into RegisterActivity fields and releases them. For
 * each field, bind fetches the view by id with findRequiredView, which fails naming the quoted
 * field when the id is missing, and castView then converts it to the field's declared type. unbind
 * nulls the same thirteen fields, so the activity stops referencing the views.
 */
package com.lorvator.ui.register;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvator.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup passes the same id and description to both calls, so any failure reports the
    // field being filled.
    view = finder.findRequiredView(source, R.id.et_tel, "field 'etTel'");
    target.etTel = finder.castView(view, R.id.et_tel, "field 'etTel'");
    view = finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'");
    target.etVerifyCode = finder.castView(view, R.id.et_verify_code, "field 'etVerifyCode'");
    view = finder.findRequiredView(source, R.id.tv_verify_code, "field 'tvVerifyCode'");
    target.tvVerifyCode = finder.castView(view, R.id.tv_verify_code, "field 'tvVerifyCode'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.iv_pwd_see, "field 'ivPwdSee'");
    target.ivPwdSee = finder.castView(view, R.id.iv_pwd_see, "field 'ivPwdSee'");
    view = finder.findRequiredView(source, R.id.v_last_line, "field 'vLastLine'");
    // Stored without castView because the field's declared type is plain View.
    target.vLastLine = view;
    view = finder.findRequiredView(source, R.id.btn_register_commit, "field 'btnRegisterCommit'");
    target.btnRegisterCommit = finder.castView(view, R.id.btn_register_commit, "field 'btnRegisterCommit'");
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.ll_parent, "field 'llParent'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.keyboardlayout, "field 'keyboardlayout'");
    target.keyboardlayout = finder.castView(view, R.id.keyboardlayout, "field 'keyboardlayout'");
    view = finder.findRequiredView(source, R.id.cb_agreement, "field 'cbAgreement'");
    target.cbAgreement = finder.castView(view, R.id.cb_agreement, "field 'cbAgreement'");
    view = finder.findRequiredView(source, R.id.tv_check_agreement, "field 'tvCheckAgreement'");
    target.tvCheckAgreement = finder.castView(view, R.id.tv_check_agreement, "field 'tvCheckAgreement'");
    view = finder.findRequiredView(source, R.id.tv_register_agreement, "field 'tvRegisterAgreement'");
    target.tvRegisterAgreement = finder.castView(view, R.id.tv_register_agreement, "field 'tvRegisterAgreement'");
  }

  /**
   * Mirrors bind field for field. A field added to bind needs a matching null here, or the
   * activity keeps holding that view after unbinding.
   */
  @Override public void unbind(T target) {
    target.etTel = null;
    target.etVerifyCode = null;
    target.tvVerifyCode = null;
    target.etPwd = null;
    target.ivPwdSee = null;
    target.vLastLine = null;
    target.btnRegisterCommit = null;
    target.llParent = null;
    target.scrollView = null;
    target.keyboardlayout = null;
    target.cbAgreement = null;
    target.tvCheckAgreement = null;
    target.tvRegisterAgreement = null;
  }
}
