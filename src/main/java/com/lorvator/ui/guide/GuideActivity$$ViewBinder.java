/*
 * Looks up the guide layout's pager, three indicator views and experience button as required views
 * and assigns them to GuideActivity's fields. Only the pager and the button are cast to their
 * declared types. Unbind sets all five fields back to null.
 */
package com.lorvator.ui.guide;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.lorvator.R;

public class GuideActivity$$ViewBinder<T extends com.lorvator.ui.guide.GuideActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws for any missing id, so the layout must contain all five views.
        view = finder.findRequiredView(source, R.id.vp_guide, "field 'vpGuide'");
        target.vpGuide = finder.castView(view, R.id.vp_guide, "field 'vpGuide'");
        view = finder.findRequiredView(source, R.id.v_indicator1, "field 'vIndicator1'");
        // The indicator fields are declared as plain View, so the found view is assigned without a
        // cast.
        target.vIndicator1 = view;
        view = finder.findRequiredView(source, R.id.v_indicator2, "field 'vIndicator2'");
        target.vIndicator2 = view;
        view = finder.findRequiredView(source, R.id.v_indicator3, "field 'vIndicator3'");
        target.vIndicator3 = view;
        view = finder.findRequiredView(source, R.id.btn_experience, "field 'btnExperience'");
        target.btnExperience = finder.castView(view, R.id.btn_experience, "field 'btnExperience'");
    }

    @Override
    public void unbind(T target) {
        target.vpGuide = null;
        target.vIndicator1 = null;
        target.vIndicator2 = null;
        target.vIndicator3 = null;
        target.btnExperience = null;
    }
}
