/*
 * Connects the detail screen's layout to the activity. For each resource id it looks up the view
 * in the given source, casts it to the field's type and stores it on the target. For the back,
 * share, record, calculator-text, call and calculator-icon ids it also sends clicks to the
 * target's single onClick(View). unbind clears only the stored field references; the click
 * listeners stay on the views.
 */
package com.lorvator.ui.usedhouse;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;
import com.github.mikephil.charting.charts.LineChart;
import com.lorvator.R;

/**
 * Typed on T so the same binder serves the activity and any subclass, with castView assigning
 * straight into the fields the activity declares.
 */
public class UsedHouseDetailActivity$$ViewBinder<T extends UsedHouseDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every id and reassigned before each use, so no view carries over
    // from one lookup to the next.
    View view;
    // Every lookup uses findRequiredView, which throws with this description when the id is absent
    // from source, so a layout missing any of these ids stops binding instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.vp_banner, "field 'vpBanner'");
    // castView assigns to the ViewPager field; if the view under this id is another type,
    // ButterKnife reports the mismatch using the field description.
    target.vpBanner = finder.castView(view, R.id.vp_banner, "field 'vpBanner'");
    view = finder.findRequiredView(source, R.id.iv_icon_collection, "field 'ivIconCollection'");
    target.ivIconCollection = finder.castView(view, R.id.iv_icon_collection, "field 'ivIconCollection'");
    view = finder.findRequiredView(source, R.id.tv_indicator, "field 'tvIndicator'");
    target.tvIndicator = finder.castView(view, R.id.tv_indicator, "field 'tvIndicator'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // The description names both the field and the method because this id is bound twice: once as
    // a field and once as a click source.
    view = finder.findRequiredView(source, R.id.v_icon_back, "field 'vIconBack' and method 'onClick'");
    target.vIconBack = finder.castView(view, R.id.v_icon_back, "field 'vIconBack'");
    // DebouncingOnClickListener drops a click that arrives while another debounced click is still
    // being handled, so a quick double tap delivers one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and onClick switches on its id, which lets all six listeners
        // share one target method.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_icon_share, "field 'ivIconShare' and method 'onClick'");
    target.ivIconShare = finder.castView(view, R.id.iv_icon_share, "field 'ivIconShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_publish_date, "field 'tvPublishDate'");
    target.tvPublishDate = finder.castView(view, R.id.tv_publish_date, "field 'tvPublishDate'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_layout, "field 'tvLayout'");
    target.tvLayout = finder.castView(view, R.id.tv_layout, "field 'tvLayout'");
    view = finder.findRequiredView(source, R.id.tv_size, "field 'tvSize'");
    target.tvSize = finder.castView(view, R.id.tv_size, "field 'tvSize'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_deco, "field 'tvDeco'");
    target.tvDeco = finder.castView(view, R.id.tv_deco, "field 'tvDeco'");
    view = finder.findRequiredView(source, R.id.tv_dire, "field 'tvDire'");
    target.tvDire = finder.castView(view, R.id.tv_dire, "field 'tvDire'");
    view = finder.findRequiredView(source, R.id.tv_layer, "field 'tvLayer'");
    target.tvLayer = finder.castView(view, R.id.tv_layer, "field 'tvLayer'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.tv_community, "field 'tvCommunity'");
    target.tvCommunity = finder.castView(view, R.id.tv_community, "field 'tvCommunity'");
    // The record row is bound as both a field and a click source; whether the tap navigates is
    // decided later in the target's onClick.
    view = finder.findRequiredView(source, R.id.ll_all_record, "field 'llAllRecord' and method 'onClick'");
    target.llAllRecord = finder.castView(view, R.id.ll_all_record, "field 'llAllRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_other, "field 'rvOther'");
    target.rvOther = finder.castView(view, R.id.rv_other, "field 'rvOther'");
    view = finder.findRequiredView(source, R.id.lineChart, "field 'lineChart'");
    target.lineChart = finder.castView(view, R.id.lineChart, "field 'lineChart'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_finish_count, "field 'tvFinishCount'");
    target.tvFinishCount = finder.castView(view, R.id.tv_finish_count, "field 'tvFinishCount'");
    view = finder.findRequiredView(source, R.id.tv_cacul, "field 'tvCacul' and method 'onClick'");
    target.tvCacul = finder.castView(view, R.id.tv_cacul, "field 'tvCacul'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The Java field is mapView but the layout id is map, and the description carries the field
    // name so a failure points to the Java side.
    view = finder.findRequiredView(source, R.id.map, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.ll_same_all, "field 'llSameAll'");
    target.llSameAll = finder.castView(view, R.id.ll_same_all, "field 'llSameAll'");
    view = finder.findRequiredView(source, R.id.tv_average_price, "field 'tvAveragePrice'");
    target.tvAveragePrice = finder.castView(view, R.id.tv_average_price, "field 'tvAveragePrice'");
    view = finder.findRequiredView(source, R.id.tv_relative_ratio, "field 'tvRelativeRatio'");
    target.tvRelativeRatio = finder.castView(view, R.id.tv_relative_ratio, "field 'tvRelativeRatio'");
    // btn_call and iv_cacul are bound for clicks only and get no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.btn_call, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cacul, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each of the 26 bound fields so the activity drops its view references; listeners set in
   * bind remain on the views.
   */
  @Override
  public void unbind(T target) {
    target.vpBanner = null;
    target.ivIconCollection = null;
    target.tvIndicator = null;
    target.tvName = null;
    target.vIconBack = null;
    target.ivIconShare = null;
    target.tvPublishDate = null;
    target.tvPrice = null;
    target.tvLayout = null;
    target.tvSize = null;
    target.scrollView = null;
    target.tvDeco = null;
    target.tvDire = null;
    target.tvLayer = null;
    target.tvAge = null;
    target.tvCommunity = null;
    target.llAllRecord = null;
    target.rvOther = null;
    target.lineChart = null;
    target.tvAddress = null;
    target.tvFinishCount = null;
    target.tvCacul = null;
    target.mapView = null;
    target.llSameAll = null;
    target.tvAveragePrice = null;
    target.tvRelativeRatio = null;
  }
}
