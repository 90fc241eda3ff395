/*
 * Binds LoginActivity's twelve view fields to views found by resource id through ButterKnife, and
 * clears them again. bind looks each view up in source with findRequiredView, then castView
 * converts it to the field's declared type. unbind sets the same fields to null so the activity
 * stops holding them. The two methods must cover the same fields, and bind must run before the
 * activity touches any of them.
 */
package com.lorvator.ui.login;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvator.R;

/**
 * T may be LoginActivity or a subclass; the fields are assigned directly, so they must not be
 * private.
 */
public class LoginActivity$$ViewBinder<T extends com.lorvator.ui.login.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in ButterKnife's error when the id is not found in
    // source; lookups run in order, so the first failure stops the rest.
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    view = finder.findRequiredView(source, R.id.et_tel, "field 'etTel'");
    target.etTel = finder.castView(view, R.id.et_tel, "field 'etTel'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.iv_pwd_see, "field 'ivPwdSee'");
    target.ivPwdSee = finder.castView(view, R.id.iv_pwd_see, "field 'ivPwdSee'");
    // vLastLine is declared as a plain View, so the found view is assigned without castView.
    view = finder.findRequiredView(source, R.id.v_last_line, "field 'vLastLine'");
    target.vLastLine = view;
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.ll_parent, "field 'llParent'");
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd'");
    target.tvForgetPwd = finder.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn'");
    target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // castView yields the field's type, here the app's KeyboardLayout, and fails if the view at
    // this id is another class.
    view = finder.findRequiredView(source, R.id.keyboardlayout, "field 'keyboardLayout'");
    target.keyboardLayout = finder.castView(view, R.id.keyboardlayout, "field 'keyboardLayout'");
    view = finder.findRequiredView(source, R.id.iv_qq_login, "field 'ivQqLogin'");
    target.ivQqLogin = finder.castView(view, R.id.iv_qq_login, "field 'ivQqLogin'");
    view = finder.findRequiredView(source, R.id.iv_wx_login, "field 'ivWxLogin'");
    target.ivWxLogin = finder.castView(view, R.id.iv_wx_login, "field 'ivWxLogin'");
  }

  /**
   * Nulls every field set in bind, so the activity's view fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tvRegister = null;
    target.etTel = null;
    target.etPwd = null;
    target.ivPwdSee = null;
    target.vLastLine = null;
    target.llParent = null;
    target.tvForgetPwd = null;
    target.loginBtn = null;
    target.scrollView = null;
    target.keyboardLayout = null;
    target.ivQqLogin = null;
    target.ivWxLogin = null;
  }
}
