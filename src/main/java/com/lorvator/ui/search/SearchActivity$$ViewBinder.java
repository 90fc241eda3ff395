/*
 * Connects SearchActivity's annotated view fields to the inflated layout for ButterKnife. bind
 * looks up each view by its resource id in source and assigns it, cast to the field's declared
 * type. unbind sets the same twelve fields back to null. The two methods list the same fields, so
 * a field added to one must be added to the other.
 */
package com.lorvator.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvator.R;
import com.lorvator.widget.FlowGroupView;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is absent from the layout,
    // so every one of these views must exist. The string argument only feeds that message.
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    // castView's return type is inferred from the assigned field, so llHistoryContain is cast to
    // FlowGroupView and the others to their own widget types.
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.rl_search, "field 'rlSearch'");
    target.rlSearch = finder.castView(view, R.id.rl_search, "field 'rlSearch'");
    view = finder.findRequiredView(source, R.id.tv_history, "field 'tvHistory'");
    target.tvHistory = finder.castView(view, R.id.tv_history, "field 'tvHistory'");
    view = finder.findRequiredView(source, R.id.tv_clean, "field 'tvClean'");
    target.tvClean = finder.castView(view, R.id.tv_clean, "field 'tvClean'");
    view = finder.findRequiredView(source, R.id.ll_history_contain, "field 'llHistoryContain'");
    target.llHistoryContain = finder.castView(view, R.id.ll_history_contain, "field 'llHistoryContain'");
    view = finder.findRequiredView(source, R.id.lv_keyword, "field 'lvKeyword'");
    target.lvKeyword = finder.castView(view, R.id.lv_keyword, "field 'lvKeyword'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.iv_voice, "field 'ivVoice'");
    target.ivVoice = finder.castView(view, R.id.iv_voice, "field 'ivVoice'");
    view = finder.findRequiredView(source, R.id.tv_search_input, "field 'tvSearchInput'");
    target.tvSearchInput = finder.castView(view, R.id.tv_search_input, "field 'tvSearchInput'");
    view = finder.findRequiredView(source, R.id.ll_search_input, "field 'llSearchInput'");
    target.llSearchInput = finder.castView(view, R.id.ll_search_input, "field 'llSearchInput'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to the views once unbinding happens.
    target.tvType = null;
    target.ivArrow = null;
    target.etSearch = null;
    target.rlSearch = null;
    target.tvHistory = null;
    target.tvClean = null;
    target.llHistoryContain = null;
    target.lvKeyword = null;
    target.tvBack = null;
    target.ivVoice = null;
    target.tvSearchInput = null;
    target.llSearchInput = null;
  }
}
