/*
 * Binds the activity's twenty view fields to views looked up by resource id, and later clears
 * them. bind runs the same two steps for each field: fetch the required view, then cast it to the
 * field's declared type. unbind sets every one of those fields back to null. bind must run after
 * the layout holding these ids is in place; after unbind the fields must not be used until bind
 * runs again.
 */
package com.lorvator.ui.source;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvator.R;
import com.lorvator.widget.KeyboardLayout;

/**
 * The type bound T lets one binder serve HouseSourceActivity and its subclasses, whose inherited
 * package-private fields it assigns directly.
 */
public class HouseSourceActivity$$ViewBinder<T extends HouseSourceActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it only carries the found view from the lookup to
        // the cast.
        View view;
        // The quoted "field '...'" text is the description ButterKnife puts in its error message
        // when the id is not found, so it names the field that failed.
        view = (View) finder.findRequiredView(source, R.id.et_layer_current, "field 'etLayerCurrent'");
        // castView checks the view against the field's type and reports a mismatch with the same
        // description, rather than the plain cast failing with no context.
        target.etLayerCurrent = (EditText) finder.castView(view, R.id.et_layer_current, "field 'etLayerCurrent'");
        view = (View) finder.findRequiredView(source, R.id.et_layer_total, "field 'etLayerTotal'");
        target.etLayerTotal = (EditText) finder.castView(view, R.id.et_layer_total, "field 'etLayerTotal'");
        view = (View) finder.findRequiredView(source, R.id.fl_floor, "field 'flFloor'");
        target.flFloor = (FrameLayout) finder.castView(view, R.id.fl_floor, "field 'flFloor'");
        view = (View) finder.findRequiredView(source, R.id.et_building, "field 'etBuilding'");
        target.etBuilding = (EditText) finder.castView(view, R.id.et_building, "field 'etBuilding'");
        view = (View) finder.findRequiredView(source, R.id.et_unit, "field 'etUnit'");
        target.etUnit = (EditText) finder.castView(view, R.id.et_unit, "field 'etUnit'");
        view = (View) finder.findRequiredView(source, R.id.et_num, "field 'etNum'");
        target.etNum = (EditText) finder.castView(view, R.id.et_num, "field 'etNum'");
        view = (View) finder.findRequiredView(source, R.id.fl_doorplate, "field 'flDoorplate'");
        target.flDoorplate = (FrameLayout) finder.castView(view, R.id.fl_doorplate, "field 'flDoorplate'");
        view = (View) finder.findRequiredView(source, R.id.tv_direction, "field 'tvDirection'");
        target.tvDirection = (TextView) finder.castView(view, R.id.tv_direction, "field 'tvDirection'");
        view = (View) finder.findRequiredView(source, R.id.fl_direction, "field 'flDirection'");
        target.flDirection = (FrameLayout) finder.castView(view, R.id.fl_direction, "field 'flDirection'");
        view = (View) finder.findRequiredView(source, R.id.tv_tags, "field 'tvTags'");
        target.tvTags = (TextView) finder.castView(view, R.id.tv_tags, "field 'tvTags'");
        view = (View) finder.findRequiredView(source, R.id.fl_tags, "field 'flTags'");
        target.flTags = (FrameLayout) finder.castView(view, R.id.fl_tags, "field 'flTags'");
        view = (View) finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'");
        target.tvPay = (TextView) finder.castView(view, R.id.tv_pay, "field 'tvPay'");
        view = (View) finder.findRequiredView(source, R.id.fl_pay, "field 'flPay'");
        target.flPay = (FrameLayout) finder.castView(view, R.id.fl_pay, "field 'flPay'");
        view = (View) finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
        target.tvAge = (TextView) finder.castView(view, R.id.tv_age, "field 'tvAge'");
        view = (View) finder.findRequiredView(source, R.id.fl_age, "field 'flAge'");
        target.flAge = (FrameLayout) finder.castView(view, R.id.fl_age, "field 'flAge'");
        view = (View) finder.findRequiredView(source, R.id.et_des, "field 'etDes'");
        target.etDes = (EditText) finder.castView(view, R.id.et_des, "field 'etDes'");
        view = (View) finder.findRequiredView(source, R.id.fl_des, "field 'flDes'");
        target.flDes = (FrameLayout) finder.castView(view, R.id.fl_des, "field 'flDes'");
        view = (View) finder.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
        target.btnSave = (Button) finder.castView(view, R.id.btn_save, "field 'btnSave'");
        // The id here is spelled scrollView, not snake_case like the other ids, so it must match
        // the layout exactly as written.
        view = (View) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = (ScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
        view = (View) finder.findRequiredView(source, R.id.keyboardlayout, "field 'keyboardlayout'");
        // KeyboardLayout is the app's own widget; the cast only requires the layout's view to be
        // of that class.
        target.keyboardlayout = (KeyboardLayout) finder.castView(view, R.id.keyboardlayout, "field 'keyboardlayout'");
    }

    @Override
    public void unbind(T target) {
        target.etLayerCurrent = null;
        target.etLayerTotal = null;
        target.flFloor = null;
        target.etBuilding = null;
        target.etUnit = null;
        target.etNum = null;
        target.flDoorplate = null;
        target.tvDirection = null;
        target.flDirection = null;
        target.tvTags = null;
        target.flTags = null;
        target.tvPay = null;
        target.flPay = null;
        target.tvAge = null;
        target.flAge = null;
        target.etDes = null;
        target.flDes = null;
        target.btnSave = null;
        target.scrollView = null;
        target.keyboardlayout = null;
    }
}
