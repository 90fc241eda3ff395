/*
 * Binds the sell-house screen's views into the fields of a SellHouseActivity, and later drops them
 * again. bind looks up each view by its resource id in the given source, casts it to the field's
 * type and stores it on the target. For the community and source rows it also attaches a click
 * listener that forwards to the target's onClick. unbind only clears the same fields, so bind must
 * run before any field is read, and unbind only after the views are no longer used.
 */
package com.lorvator.ui.sellhouse;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvator.R;
import com.lorvator.widget.FlowGroupView;

/**
 * Typed on T so that subclasses of SellHouseActivity reuse these bindings. The fields written here
 * must stay reachable from this package, which is why the activity declares them without private.
 */
public class SellHouseActivity$$ViewBinder<T extends SellHouseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup throws an exception that quotes its description string when the id is
   * absent from source, so every id listed here must exist in the layout. The cast likewise fails
   * when the view's class doesn't match the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.fv_img_contain, "field 'fvImgContain'");
    target.fvImgContain = finder.castView(view, R.id.fv_img_contain, "field 'fvImgContain'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.fl_title, "field 'flTitle'");
    target.flTitle = finder.castView(view, R.id.fl_title, "field 'flTitle'");
    view = finder.findRequiredView(source, R.id.tv_community, "field 'tvCommunity'");
    target.tvCommunity = finder.castView(view, R.id.tv_community, "field 'tvCommunity'");
    // The description names the method as well, because this one view serves both the field and
    // the onClick binding. The listener is attached before the shared view variable is reused.
    view = finder.findRequiredView(source, R.id.fl_community, "field 'flCommunity' and method 'onClick'");
    target.flCommunity = finder.castView(view, R.id.fl_community, "field 'flCommunity'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap starts only one picker screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_layout, "field 'tvLayout'");
    target.tvLayout = finder.castView(view, R.id.tv_layout, "field 'tvLayout'");
    view = finder.findRequiredView(source, R.id.fl_layout, "field 'flLayout'");
    target.flLayout = finder.castView(view, R.id.fl_layout, "field 'flLayout'");
    view = finder.findRequiredView(source, R.id.et_size, "field 'etSize'");
    target.etSize = finder.castView(view, R.id.et_size, "field 'etSize'");
    view = finder.findRequiredView(source, R.id.fl_size, "field 'flSize'");
    target.flSize = finder.castView(view, R.id.fl_size, "field 'flSize'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.fl_address, "field 'flAddress'");
    target.flAddress = finder.castView(view, R.id.fl_address, "field 'flAddress'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice'");
    target.etPrice = finder.castView(view, R.id.et_price, "field 'etPrice'");
    view = finder.findRequiredView(source, R.id.fl_price, "field 'flPrice'");
    target.flPrice = finder.castView(view, R.id.fl_price, "field 'flPrice'");
    view = finder.findRequiredView(source, R.id.tv_renovation, "field 'tvRenovation'");
    target.tvRenovation = finder.castView(view, R.id.tv_renovation, "field 'tvRenovation'");
    view = finder.findRequiredView(source, R.id.fl_renovation, "field 'flRenovation'");
    target.flRenovation = finder.castView(view, R.id.fl_renovation, "field 'flRenovation'");
    view = finder.findRequiredView(source, R.id.tv_source, "field 'tvSource'");
    target.tvSource = finder.castView(view, R.id.tv_source, "field 'tvSource'");
    // The source row is paired the same way as the community row, and target.onClick tells the two
    // apart by view id.
    view = finder.findRequiredView(source, R.id.fl_source, "field 'flSource' and method 'onClick'");
    target.flSource = finder.castView(view, R.id.fl_source, "field 'flSource'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.fl_name, "field 'flName'");
    target.flName = finder.castView(view, R.id.fl_name, "field 'flName'");
    view = finder.findRequiredView(source, R.id.et_tel, "field 'etTel'");
    target.etTel = finder.castView(view, R.id.et_tel, "field 'etTel'");
    view = finder.findRequiredView(source, R.id.fl_tel, "field 'flTel'");
    target.flTel = finder.castView(view, R.id.fl_tel, "field 'flTel'");
    // The publish button gets no listener here; the activity attaches its own in init.
    view = finder.findRequiredView(source, R.id.btn_publish, "field 'btnPublish'");
    target.btnPublish = finder.castView(view, R.id.btn_publish, "field 'btnPublish'");
  }

  /**
   * Clears every field that bind set, in the same order. Only the field references are dropped;
   * the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.tvCount = null;
    target.fvImgContain = null;
    target.etTitle = null;
    target.flTitle = null;
    target.tvCommunity = null;
    target.flCommunity = null;
    target.tvLayout = null;
    target.flLayout = null;
    target.etSize = null;
    target.flSize = null;
    target.etAddress = null;
    target.flAddress = null;
    target.etPrice = null;
    target.flPrice = null;
    target.tvRenovation = null;
    target.flRenovation = null;
    target.tvSource = null;
    target.flSource = null;
    target.etName = null;
    target.flName = null;
    target.etTel = null;
    target.flTel = null;
    target.btnPublish = null;
  }
}
