/*
 * Connects the views of the home screen layout to the matching fields of a HomeFragment. bind
 * looks up each view by its resource id in the given source, casts it to the field's type and
 * stores it. unbind sets the same seventeen fields back to null. ButterKnife's Finder does the
 * lookups, so bind must run after the layout exists, and unbind belongs at the point where those
 * views are no longer used, so the fragment stops holding them.
 */
package com.lorvator.ui.main.fragment;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvator.R;

/**
 * T is bounded by HomeFragment so the binder can assign its package-private fields directly, which
 * only works because both classes share one package.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each field takes two steps: findRequiredView fails with an error naming the field when
        // the id is absent from source, and castView fails when the view is not of the field's
        // class. The quoted strings only feed those error messages.
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_location, "field 'ivLocation'");
        target.ivLocation = (ImageView) finder.castView(view, R.id.iv_location, "field " +
                "'ivLocation'");
        view = (View) finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
        target.tvCity = (TextView) finder.castView(view, R.id.tv_city, "field 'tvCity'");
        view = (View) finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
        target.etSearch = (EditText) finder.castView(view, R.id.et_search, "field 'etSearch'");
        view = (View) finder.findRequiredView(source, R.id.rl_search, "field 'rlSearch'");
        target.rlSearch = (RelativeLayout) finder.castView(view, R.id.rl_search, "field " +
                "'rlSearch'");
        view = (View) finder.findRequiredView(source, R.id.vp_banner, "field 'vpBanner'");
        target.vpBanner = (ViewPager) finder.castView(view, R.id.vp_banner, "field 'vpBanner'");
        view = (View) finder.findRequiredView(source, R.id.ll_indicator_contain, "field " +
                "'llIndicatorContain'");
        target.llIndicatorContain = (LinearLayout) finder.castView(view, R.id
                .ll_indicator_contain, "field 'llIndicatorContain'");
        view = (View) finder.findRequiredView(source, R.id.ll_sc_content, "field 'llScContent'");
        target.llScContent = (FrameLayout) finder.castView(view, R.id.ll_sc_content, "field " +
                "'llScContent'");
        view = (View) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = (NestedScrollView) finder.castView(view, R.id.scrollView, "field " +
                "'scrollView'");
        view = (View) finder.findRequiredView(source, R.id.iv_search_bg, "field 'ivSearchBg'");
        target.ivSearchBg = (ImageView) finder.castView(view, R.id.iv_search_bg, "field " +
                "'ivSearchBg'");
        // The gv_menu id is bound to the rvMenu field, so the view with that id must be a
        // RecyclerView or castView fails.
        view = (View) finder.findRequiredView(source, R.id.gv_menu, "field 'rvMenu'");
        target.rvMenu = (RecyclerView) finder.castView(view, R.id.gv_menu, "field 'rvMenu'");
        view = (View) finder.findRequiredView(source, R.id.ll_recommend_new, "field " +
                "'llRecommendNew'");
        target.llRecommendNew = (LinearLayout) finder.castView(view, R.id.ll_recommend_new, "field " +
                "'llRecommendNew'");
        view = (View) finder.findRequiredView(source, R.id.rv_recommend_new, "field " +
                "'rvRecommendNew'");
        target.rvRecommendNew = (RecyclerView) finder.castView(view, R.id.rv_recommend_new, "field" +
                " 'rvRecommendNew'");
        view = (View) finder.findRequiredView(source, R.id.ll_recommend_used, "field " +
                "'llRecommendUsed'");
        target.llRecommendUsed = (LinearLayout) finder.castView(view, R.id.ll_recommend_used, "field" +
                " 'llRecommendUsed'");
        view = (View) finder.findRequiredView(source, R.id.rv_recommend_used, "field " +
                "'rvRecommendUsed'");
        target.rvRecommendUsed = (RecyclerView) finder.castView(view, R.id.rv_recommend_used, "field" +
                " 'rvRecommendUsed'");
        // vStatus is declared as a plain View, so the found view is stored without going through
        // castView.
        target.vStatus = finder.findRequiredView(source, R.id.v_status, "field 'vStatus'");
        view = (View) finder.findRequiredView(source, R.id.tv_tops, "field 'tvTops'");
        target.tvTops = (TextView) finder.castView(view, R.id.tv_tops, "field 'tvTops'");
        view = (View) finder.findRequiredView(source, R.id.ll_tops, "field 'llTops'");
        target.llTops = (LinearLayout) finder.castView(view, R.id.ll_tops, "field 'llTops'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind set, in the same order, so code that touches these fields
        // after unbind sees null.
        target.ivLocation = null;
        target.tvCity = null;
        target.etSearch = null;
        target.rlSearch = null;
        target.vpBanner = null;
        target.llIndicatorContain = null;
        target.llScContent = null;
        target.scrollView = null;
        target.ivSearchBg = null;
        target.rvMenu = null;
        target.llRecommendNew = null;
        target.rvRecommendNew = null;
        target.llRecommendUsed = null;
        target.rvRecommendUsed = null;
        target.vStatus = null;
        target.tvTops = null;
        target.llTops = null;
    }
}
