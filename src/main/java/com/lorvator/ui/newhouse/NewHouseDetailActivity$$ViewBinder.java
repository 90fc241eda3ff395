/*
 * Connects NewHouseDetailActivity to its inflated layout. bind looks up sixteen views by resource
 * id and stores each in the matching package-visible field of the activity. It then attaches click
 * listeners to three more views, and all three forward to the activity's single onClick. unbind
 * later clears those sixteen fields so the activity no longer holds the views. The activity's
 * field names and types must match what is cast here, because castView assigns each view to the
 * field's declared type.
 */
package com.lorvator.ui.newhouse;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvator.R;

public class NewHouseDetailActivity$$ViewBinder<T extends com.lorvator.ui.newhouse.NewHouseDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each findRequiredView result is used right away by
    // the following cast or listener call.
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from
    // source. A layout missing any of these ids therefore stops binding at that point instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.vp_banner, "field 'vpBanner'");
    // castView casts to the field's declared type, here ViewPager. If the layout holds a view of a
    // different class under this id, this call fails instead of assigning.
    target.vpBanner = finder.castView(view, R.id.vp_banner, "field 'vpBanner'");
    view = finder.findRequiredView(source, R.id.iv_icon_collection, "field 'ivIconCollection'");
    target.ivIconCollection = finder.castView(view, R.id.iv_icon_collection, "field 'ivIconCollection'");
    view = finder.findRequiredView(source, R.id.tv_indicator, "field 'tvIndicator'");
    target.tvIndicator = finder.castView(view, R.id.tv_indicator, "field 'tvIndicator'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.ll_tag_contain, "field 'llTagContain'");
    target.llTagContain = finder.castView(view, R.id.ll_tag_contain, "field 'llTagContain'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_open_time, "field 'tvOpenTime'");
    target.tvOpenTime = finder.castView(view, R.id.tv_open_time, "field 'tvOpenTime'");
    view = finder.findRequiredView(source, R.id.ll_fold, "field 'llFold'");
    target.llFold = finder.castView(view, R.id.ll_fold, "field 'llFold'");
    view = finder.findRequiredView(source, R.id.tv_fold_msg, "field 'tvFoldMsg'");
    target.tvFoldMsg = finder.castView(view, R.id.tv_fold_msg, "field 'tvFoldMsg'");
    view = finder.findRequiredView(source, R.id.rv_apartment_layout, "field 'rvApartmentLayout'");
    target.rvApartmentLayout = finder.castView(view, R.id.rv_apartment_layout, "field 'rvApartmentLayout'");
    view = finder.findRequiredView(source, R.id.tv_call_num, "field 'tvCallNum'");
    target.tvCallNum = finder.castView(view, R.id.tv_call_num, "field 'tvCallNum'");
    view = finder.findRequiredView(source, R.id.house_count, "field 'houseCount'");
    target.houseCount = finder.castView(view, R.id.house_count, "field 'houseCount'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.map, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map, "field 'mapView'");
    // The three click views are not stored in fields. They are looked up only to receive a
    // listener, but they must still exist.
    view = finder.findRequiredView(source, R.id.ll_call, "method 'onClick'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession after one it has
    // passed on. A fast double tap on call, back or share therefore reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // The clicked view is passed on unchanged so that onClick can switch on its id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.v_icon_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_icon_share, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared here. The click listeners set in bind stay on the views and still
    // reference target.
    target.vpBanner = null;
    target.ivIconCollection = null;
    target.tvIndicator = null;
    target.tvName = null;
    target.tvState = null;
    target.tvPrice = null;
    target.llTagContain = null;
    target.tvAddress = null;
    target.tvOpenTime = null;
    target.llFold = null;
    target.tvFoldMsg = null;
    target.rvApartmentLayout = null;
    target.tvCallNum = null;
    target.houseCount = null;
    target.scrollView = null;
    target.mapView = null;
  }
}
