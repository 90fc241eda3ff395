/*
 * Fills RecommendHouseActivity's six form fields from a view source, and clears them again. For
 * each field, bind looks the id up with findRequiredView, which fails with the quoted field
 * description when the id is absent, and castView converts it to the field's declared type. The
 * layout therefore must contain all six ids.
 */
package com.lorvator.ui.recommend;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvator.R;

public class RecommendHouseActivity$$ViewBinder<T extends RecommendHouseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_tel, "field 'etTel'");
    target.etTel = finder.castView(view, R.id.et_tel, "field 'etTel'");
    view = finder.findRequiredView(source, R.id.et_from, "field 'etFrom'");
    target.etFrom = finder.castView(view, R.id.et_from, "field 'etFrom'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.keyboardlayout, "field 'keyboardlayout'");
    target.keyboardlayout = finder.castView(view, R.id.keyboardlayout, "field 'keyboardlayout'");
  }

  /**
   * Nulls every field that bind set, so the activity no longer references those views afterwards.
   */
  @Override public void unbind(T target) {
    target.etName = null;
    target.etTel = null;
    target.etFrom = null;
    target.btnCommit = null;
    target.scrollView = null;
    target.keyboardlayout = null;
  }
}
