/*
 * Connects the detail screen's layout views to the activity's fields and sends clicks on the back,
 * share, call and report views to the activity's single onClick, then clears those fields again on
 * unbind. bind looks up each id in source through the finder, casts the view to the field's
 * declared type and stores it. The description strings name the field or method involved, so a
 * missing or mistyped view can be reported by name. bind has to run before the activity touches
 * any bound field, and unbind nulls all eighteen fields that bind assigned without removing the
 * click listeners.
 */
package com.lorvator.ui.rentalhouse;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;
import com.lorvator.R;

public class RentalHouseDetailActivity$$ViewBinder<T extends RentalHouseDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout lacking one of these ids fails here with the
   * description text rather than leaving a null field to crash later in init or showDetail.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, so each listener below attaches to the view found
    // just before it.
    View view;
    view = finder.findRequiredView(source, R.id.vp_banner, "field 'vpBanner'");
    target.vpBanner = finder.castView(view, R.id.vp_banner, "field 'vpBanner'");
    view = finder.findRequiredView(source, R.id.iv_icon_collection, "field 'ivIconCollection'");
    target.ivIconCollection = finder.castView(view, R.id.iv_icon_collection, "field 'ivIconCollection'");
    view = finder.findRequiredView(source, R.id.tv_indicator, "field 'tvIndicator'");
    target.tvIndicator = finder.castView(view, R.id.tv_indicator, "field 'tvIndicator'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // The description names both the field and the method because this view is stored and also
    // wired for clicks.
    view = finder.findRequiredView(source, R.id.v_icon_back, "field 'vIconBack' and method 'onClick'");
    target.vIconBack = finder.castView(view, R.id.v_icon_back, "field 'vIconBack'");
    // The debouncing listener drops further taps that arrive before the first one is handled, so a
    // quick double tap on back cannot call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view itself is passed on so the activity's onClick can tell the source apart
        // by its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_icon_share, "field 'ivIconShare' and method 'onClick'");
    target.ivIconShare = finder.castView(view, R.id.iv_icon_share, "field 'ivIconShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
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
    view = finder.findRequiredView(source, R.id.rv_apartment_supporting, "field 'rvApartmentSupporting'");
    target.rvApartmentSupporting = finder.castView(view, R.id.rv_apartment_supporting, "field 'rvApartmentSupporting'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_deco, "field 'tvDeco'");
    target.tvDeco = finder.castView(view, R.id.tv_deco, "field 'tvDeco'");
    view = finder.findRequiredView(source, R.id.tv_layer, "field 'tvLayer'");
    target.tvLayer = finder.castView(view, R.id.tv_layer, "field 'tvLayer'");
    view = finder.findRequiredView(source, R.id.tv_dire, "field 'tvDire'");
    target.tvDire = finder.castView(view, R.id.tv_dire, "field 'tvDire'");
    view = finder.findRequiredView(source, R.id.tv_community, "field 'tvCommunity'");
    target.tvCommunity = finder.castView(view, R.id.tv_community, "field 'tvCommunity'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    // The layout id is map while the field is mapView, and the description uses the field name.
    view = finder.findRequiredView(source, R.id.map, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map, "field 'mapView'");
    // The call and report buttons are never stored in a field; they only get a listener that
    // routes to onClick.
    view = finder.findRequiredView(source, R.id.btn_call, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_report, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here, so the views stop being reachable from the
   * activity while their listeners still point at it.
   */
  @Override public void unbind(T target) {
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
    target.rvApartmentSupporting = null;
    target.scrollView = null;
    target.tvDeco = null;
    target.tvLayer = null;
    target.tvDire = null;
    target.tvCommunity = null;
    target.tvAddress = null;
    target.mapView = null;
  }
}
