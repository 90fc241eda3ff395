/*
 * Builds one bottom-bar tab in code: a rounded-square icon and a label stacked in a centred
 * vertical LinearLayout, plus a small red dot laid over the top. setSelected recolours both the
 * label and the icon. The tab stores the fragment class passed to setup, and it stores the
 * fragment instance that callers hand to setFragment; nothing here creates the fragment.
 */
package com.lorvator.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab of the bottom bar: an icon, a label and an unread dot. It holds the class of the tab's
 * fragment and, once the tab has been opened, the fragment itself.
 */
public class NavTabView extends FrameLayout {

    private static final int COLOR_NORMAL = 0xFF999999;
    private static final int COLOR_SELECTED = 0xFFFF6600;

    /**
     * Holds no image, only a colour and rounded corners; setSelected sets its colour to match the
     * label.
     */
    private final GradientDrawable icon = new GradientDrawable();
    private final TextView label;
    private final View dot;
    private Class<? extends Fragment> fragmentClass;
    private Fragment fragment;

    public NavTabView(Context context) {
        super(context);
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        View iconView = new View(context);
        icon.setCornerRadius(6 * dp);
        iconView.setBackground(icon);
        // A 22 dp square with 6 dp corners.
        box.addView(iconView, new LinearLayout.LayoutParams((int) (22 * dp), (int) (22 * dp)));
        label = new TextView(context);
        label.setTextSize(11);
        label.setGravity(Gravity.CENTER);
        box.addView(label);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        dot = new View(context);
        GradientDrawable red = new GradientDrawable();
        red.setShape(GradientDrawable.OVAL);
        red.setColor(Color.RED);
        dot.setBackground(red);
        dot.setVisibility(GONE);
        // Centred at the top, then moved 14 dp right and 5 dp down. The dot covers 10 to 18 dp
        // right of the centre line, overlapping the icon's right edge at 11 dp.
        LayoutParams lp = new LayoutParams((int) (8 * dp), (int) (8 * dp), Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        lp.leftMargin = (int) (14 * dp);
        lp.topMargin = (int) (5 * dp);
        addView(dot, lp);
        // Applies the unselected colours now that label and icon exist.
        setSelected(false);
    }

    public void setup(CharSequence text, Class<? extends Fragment> fragmentClass) {
        label.setText(text);
        this.fragmentClass = fragmentClass;
    }

    public Class<? extends Fragment> getFragmentClass() {
        return fragmentClass;
    }

    /** The tab's fragment, or null while the tab has never been opened. */
    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void showHideDot(boolean show) {
        dot.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Called by the super constructor before the fields are set.
        if (label != null) {
            int color = selected ? COLOR_SELECTED : COLOR_NORMAL;
            label.setTextColor(color);
            icon.setColor(color);
        }
    }
}
