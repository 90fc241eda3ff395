/*
 * A title bar is built around a Toolbar, either inflated from widget_toolbar or supplied by the
 * caller. init then looks up its title, side texts, side icons and side containers by id, so a
 * supplied Toolbar must contain those ids or the matching fields stay null. Text and icon setters
 * also make their view visible, while the color setters resolve color resources against the
 * toolbar's context. Container click setters make the container visible, but text and icon click
 * setters leave visibility unchanged.
 */
package com.lorvator.widget;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvator.R;

/**
 * 标题栏
 */
public class ToolBarBuilder {
    private Toolbar toolbar;
    private TextView title, leftTv, rightTv;
    private View leftLayout, rightLayout;
    private ImageView leftIcon, rightIcon;

    public ToolBarBuilder(Context context, ViewGroup parent) {
        // Inflated with parent for layout params but not attached; the caller adds getToolbar() to
        // a view tree itself.
        this.toolbar = (Toolbar) LayoutInflater.from(context).inflate(R.layout.widget_toolbar, parent, false);
        init();
    }

    public ToolBarBuilder(Toolbar toolbar) {
        this.toolbar = toolbar;
        init();
    }

    private void init() {
        // Every lookup searches inside the toolbar; findViewById returns null for an id the layout
        // lacks.
        title = toolbar.findViewById(R.id.tv_title);
        leftTv = toolbar.findViewById(R.id.tv_left_btn);
        rightTv = toolbar.findViewById(R.id.tv_right_btn);
        leftLayout = toolbar.findViewById(R.id.ll_bar_left);
        rightLayout = toolbar.findViewById(R.id.ll_bar_right);
        leftIcon = toolbar.findViewById(R.id.v_left_icon);
        rightIcon = toolbar.findViewById(R.id.v_right_icon);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setLeftText(String leftText) {
        leftTv.setText(leftText);
        // Setting text always makes the view visible, even if it was hidden with
        // setLeftTvVisibility.
        leftTv.setVisibility(View.VISIBLE);
    }

    /**
     * Takes a View visibility constant such as View.GONE.
     */
    public void setLeftTvVisibility(int visibility) {
        leftTv.setVisibility(visibility);
    }

    public void setLeftText(@StringRes int leftText) {
        leftTv.setText(leftText);
        leftTv.setVisibility(View.VISIBLE);
    }

    public void setLeftTextColor(int color) {
        leftTv.setTextColor(color);
    }

    public void setLeftTextColorRes(@ColorRes int color) {
        // ContextCompat.getColor turns the color resource id into an ARGB int before delegating to
        // setLeftTextColor.
        int textColor = ContextCompat.getColor(toolbar.getContext(), color);
        setLeftTextColor(textColor);
    }

    public void setRightText(String rightText) {
        rightTv.setText(rightText);
        rightTv.setVisibility(View.VISIBLE);
    }

    public void setRightText(@StringRes int rightText) {
        rightTv.setText(rightText);
        rightTv.setVisibility(View.VISIBLE);
    }

    public void setRightTextColor(int color) {
        rightTv.setTextColor(color);
    }

    public void setRightTextColorRes(@ColorRes int color) {
        // Same resolution as the left side, using the toolbar's context.
        int textColor = ContextCompat.getColor(toolbar.getContext(), color);
        setRightTextColor(textColor);
    }

    public void setRightTvVisibility(int visibility) {
        rightTv.setVisibility(visibility);
    }

    public void setLeftIconRes(@DrawableRes int res) {
        leftIcon.setImageResource(res);
        // Setting an image always makes the icon visible.
        leftIcon.setVisibility(View.VISIBLE);
    }

    public void setLeftIconVisibility(int visibility) {
        leftIcon.setVisibility(visibility);
    }

    public void setRightIconVisibility(int visibility) {
        rightIcon.setVisibility(visibility);
    }

    public void setRightIconRes(@DrawableRes int res) {
        rightIcon.setImageResource(res);
        rightIcon.setVisibility(View.VISIBLE);
    }

    public void setRightLayoutBg(@DrawableRes int res) {
        rightLayout.setBackgroundResource(res);
    }

    public void setLeftLayoutBg(@DrawableRes int res) {
        leftLayout.setBackgroundResource(res);
    }

    public void setTitle(String titleStr) {
        // Unlike the side text setters, this does not change the title's visibility.
        title.setText(titleStr);
    }

    public void setTitle(@StringRes int title) {
        this.title.setText(title);
    }

    public void setTitleTextColor(int color) {
        title.setTextColor(color);
    }

    public void setTitleTextColorRes(@ColorRes int color) {
        int textColor = ContextCompat.getColor(toolbar.getContext(), color);
        title.setTextColor(textColor);
    }

    public void setTitleTextVisibility(int visibility) {
        title.setVisibility(visibility);
    }

    public void setLeftLayoutClick(View.OnClickListener leftClickListener) {
        // The container is made visible first, so even a null listener leaves it shown.
        leftLayout.setVisibility(View.VISIBLE);
        setOnclickListener(leftLayout, leftClickListener);
    }
    public void setLeftLayoutVisibility(int visibility) {
        leftLayout.setVisibility(visibility);
    }
    public void setRightLayoutClick(View.OnClickListener rightClickListener) {
        rightLayout.setVisibility(View.VISIBLE);
        setOnclickListener(rightLayout, rightClickListener);
    }

    public void setRightLayoutVisibility(int visibility) {
        rightLayout.setVisibility(visibility);
    }

    public void setLeftTextClick(View.OnClickListener leftClickListener) {
        // Only attaches the listener; the text's visibility is left unchanged.
        setOnclickListener(leftTv, leftClickListener);
    }

    public void setRightTextClick(View.OnClickListener rightClickListener) {
        setOnclickListener(rightTv, rightClickListener);
    }

    public void setLeftIconClick(View.OnClickListener leftClickListener) {
        setOnclickListener(leftIcon, leftClickListener);
    }

    public void setRightIconClick(View.OnClickListener rightClickListener) {
        setOnclickListener(rightIcon, rightClickListener);
    }

    /**
     * All click setters route through here.
     */
    private void setOnclickListener(View view, View.OnClickListener l) {
        view.setOnClickListener(l);
    }
}
