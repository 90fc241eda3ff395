/*
 * Wires the five views that ChatActivity's chat screen uses into its fields, and clears them
 * again. bind looks up each id in source through the finder and casts the view to the field's
 * declared type. unbind sets the same fields back to null, so both methods must name the same
 * fields.
 */
package com.lorvator.ui.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvator.R;
import com.lorvator.widget.KeyboardLayout;
import com.lorvator.widget.ListView;

public class ChatActivity$$ViewBinder<T extends com.lorvator.ui.chat.ChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout; the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.et_chat_input, "field 'etChatInput'");
    target.etChatInput = finder.castView(view, R.id.et_chat_input, "field 'etChatInput'");
    view = finder.findRequiredView(source, R.id.fl_main, "field 'flMain'");
    target.flMain = finder.castView(view, R.id.fl_main, "field 'flMain'");
    view = finder.findRequiredView(source, R.id.ll_input, "field 'llInput'");
    target.llInput = finder.castView(view, R.id.ll_input, "field 'llInput'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
    target.etChatInput = null;
    target.flMain = null;
    target.llInput = null;
    target.tvSend = null;
  }
}
