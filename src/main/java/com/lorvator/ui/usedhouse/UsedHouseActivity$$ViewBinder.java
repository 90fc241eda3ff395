/*
 * Connects UsedHouseActivity's annotated fields and click handler to the views of its inflated
 * layout. bind looks up each id in the source, casts the view to the field's type and stores it on
 * the target. It then attaches click listeners to the four filter-tab containers, and all of them
 * forward to target.onClick. unbind clears the same fourteen view fields so the activity no longer
 * holds them, but the listeners set on the views stay in place.
 */
package com.lorvator.ui.usedhouse;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvator.R;
import com.lorvator.widget.DropDownMenu;
import com.lorvator.widget.ListView;

/**
 * T is bounded to UsedHouseActivity so the binder can write its package-visible fields directly
 * and call its onClick.
 */
public class UsedHouseActivity$$ViewBinder<T extends com.lorvator.ui.usedhouse.UsedHouseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field so the failure points at the right member; castView then checks that the view fits the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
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
    // The four filter containers are not stored in fields; they are looked up only to receive
    // click listeners. Each tap therefore reaches onClick with the container itself as the
    // argument, which is how onClick tells the tabs apart by id.
    view = finder.findRequiredView(source, R.id.ll_region, "method 'onClick'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // dispatched, so a rapid double tap does not toggle a menu twice.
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

  /**
   * Nulls every field that bind filled; the four click listeners stay on their views and still
   * reference the target.
   */
  @Override
  public void unbind(T target) {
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
