/*
 * Binds the views of CommunityInfoActivity to its fields and clears them again. bind looks up each
 * view by id in source and casts it to the field's type. findRequiredView fails when a view is
 * missing, and its message uses the quoted field name. unbind must be called with the same target
 * so the activity stops holding references to the views.
 */
package com.lorvator.ui.source;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvator.R;
import com.lorvator.widget.ListView;

public class CommunityInfoActivity$$ViewBinder<T extends com.lorvator.ui.source.CommunityInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.iv_voice, "field 'ivVoice'");
    target.ivVoice = finder.castView(view, R.id.iv_voice, "field 'ivVoice'");
    view = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
    // No castView here, because the field is declared as a plain View.
    target.vLine = view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.tv_search_input, "field 'tvSearchInput'");
    target.tvSearchInput = finder.castView(view, R.id.tv_search_input, "field 'tvSearchInput'");
    view = finder.findRequiredView(source, R.id.ll_search_input, "field 'llSearchInput'");
    target.llSearchInput = finder.castView(view, R.id.ll_search_input, "field 'llSearchInput'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is reset here. A view added to bind needs a matching line here.
    target.ivBack = null;
    target.etSearch = null;
    target.ivVoice = null;
    target.vLine = null;
    target.listview = null;
    target.tvSearchInput = null;
    target.llSearchInput = null;
  }
}
