/*
 * Binds each view field of RentOutHouseActivity to the view with the matching id, and clears those
 * fields again on unbind. bind finds each id with findRequiredView, which fails with the given
 * description if the view is absent, then casts it to the field's declared type. The community and
 * source frames also get a debouncing click listener that forwards to the activity's onClick.
 * unbind nulls every field that bind set.
 */
package com.lorvator.ui.rentout;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvator.R;
import com.lorvator.widget.FlowGroupView;
import com.lorvator.widget.KeyboardLayout;

/**
 * The bound T lets bind write the activity's fields directly. This works only because the fields
 * are not private and this class is in the same package.
 */
public class RentOutHouseActivity$$ViewBinder<T extends RentOutHouseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One View variable is reused for every lookup. Each listener registration therefore
        // attaches to whichever view was found just before it, so a lookup and its
        // setOnClickListener must stay adjacent.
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
        // The description names both the field and the click method, so a missing fl_community
        // view reports that both bindings failed.
        view = finder.findRequiredView(source, R.id.fl_community, "field 'flCommunity' and method 'onClick'");
        target.flCommunity = finder.castView(view, R.id.fl_community, "field 'flCommunity'");
        // DebouncingOnClickListener suppresses rapid repeated clicks. The anonymous class captures
        // the final target and passes the clicked View on, so the activity's onClick can switch on
        // the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // fl_community and fl_source both forward here, which matches the two ids in the
                // activity's @OnClick annotation.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_layout, "field 'tvLayout'");
        target.tvLayout = finder.castView(view, R.id.tv_layout, "field 'tvLayout'");
        view = finder.findRequiredView(source, R.id.fl_layout, "field 'flLayout'");
        target.flLayout = finder.castView(view, R.id.fl_layout, "field 'flLayout'");
        view = finder.findRequiredView(source, R.id.et_size, "field 'etSize'");
        target.etSize = finder.castView(view, R.id.et_size, "field 'etSize'");
        view = finder.findRequiredView(source, R.id.fl_modify_name, "field 'flModifyName'");
        target.flModifyName = finder.castView(view, R.id.fl_modify_name, "field 'flModifyName'");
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
        // This follows the same pattern as fl_community: the field is bound and clicks are routed
        // into the same target.onClick.
        view = finder.findRequiredView(source, R.id.fl_source, "field 'flSource' and method 'onClick'");
        target.flSource = finder.castView(view, R.id.fl_source, "field 'flSource'");
        // This listener replaces any listener already on the flSource view, so this is the one
        // that runs on a click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fv_support_contain, "field 'fvSupportContain'");
        target.fvSupportContain = finder.castView(view, R.id.fv_support_contain, "field 'fvSupportContain'");
        // btnPublish is only bound as a field here. Its click handler, which calls the presenter's
        // commit, is attached in the activity's init.
        view = finder.findRequiredView(source, R.id.btn_publish, "field 'btnPublish'");
        target.btnPublish = finder.castView(view, R.id.btn_publish, "field 'btnPublish'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.keyboardlayout, "field 'keyboardlayout'");
        target.keyboardlayout = finder.castView(view, R.id.keyboardlayout, "field 'keyboardlayout'");
    }

    /**
     * Each of the 22 fields set in bind is reset to null, so the target stops referencing the
     * views after unbind.
     */
    @Override
    public void unbind(T target) {
        target.tvCount = null;
        target.fvImgContain = null;
        target.etTitle = null;
        target.flTitle = null;
        target.tvCommunity = null;
        target.flCommunity = null;
        target.tvLayout = null;
        target.flLayout = null;
        target.etSize = null;
        target.flModifyName = null;
        target.etAddress = null;
        target.flAddress = null;
        target.etPrice = null;
        target.flPrice = null;
        target.tvRenovation = null;
        target.flRenovation = null;
        target.tvSource = null;
        target.flSource = null;
        target.fvSupportContain = null;
        target.btnPublish = null;
        target.scrollView = null;
        target.keyboardlayout = null;
    }
}
