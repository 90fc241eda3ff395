/*
 * Connects RentalHouseActivity to its layout for ButterKnife. bind looks up each view by id, casts
 * it to the field's type and stores it, then routes clicks on the four filter tab containers to
 * the activity's onClick. unbind clears the same fields so the activity no longer holds them.
 */
package com.lorvator.ui.rentalhouse;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvator.R;

public class RentalHouseActivity$$ViewBinder<T extends com.lorvator.ui.rentalhouse.RentalHouseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids fails binding; the
   * quoted text names the field or method for that failure.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    // castView converts the found View to the field's declared type, so the id must point at a
    // compatible widget.
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_region, "field 'tvRegion'");
    target.tvRegion = finder.castView(view, R.id.tv_region, "field 'tvRegion'");
    view = finder.findRequiredView(source, R.id.iv_region, "field 'ivRegion'");
    target.ivRegion = finder.castView(view, R.id.iv_region, "field 'ivRegion'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.iv_price, "field 'ivPrice'");
    target.ivPrice = finder.castView(view, R.id.iv_price, "field 'ivPrice'");
    view = finder.findRequiredView(source, R.id.tv_layout, "field 'tvLayout'");
    target.tvLayout = finder.castView(view, R.id.tv_layout, "field 'tvLayout'");
    view = finder.findRequiredView(source, R.id.iv_layout, "field 'ivLayout'");
    target.ivLayout = finder.castView(view, R.id.iv_layout, "field 'ivLayout'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'");
    view = finder.findRequiredView(source, R.id.drop_menu, "field 'dropMenu'");
    target.dropMenu = finder.castView(view, R.id.drop_menu, "field 'dropMenu'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
    // The four containers ll_region, ll_price, ll_layout and ll_more share one pattern: a
    // DebouncingOnClickListener forwards the clicked view to target.onClick, which tells them
    // apart by id. The debouncing drops a click that arrives while an earlier one is still
    // pending.
    view = finder.findRequiredView(source, R.id.ll_region, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_price, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fourteen bound fields are cleared; the click listeners stay set on their views.
    target.listview = null;
    target.refreshLayout = null;
    target.ivBack = null;
    target.etSearch = null;
    target.tvRegion = null;
    target.ivRegion = null;
    target.tvPrice = null;
    target.ivPrice = null;
    target.tvLayout = null;
    target.ivLayout = null;
    target.tvMore = null;
    target.ivMore = null;
    target.dropMenu = null;
    target.llNoData = null;
  }
}
