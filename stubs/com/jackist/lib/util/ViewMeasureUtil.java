// Replacement of the com.jackist.lib utility library, which no registry serves: only the members this app calls.
package com.jackist.lib.util;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/** Caps a ListView's height at a number of rows, measured from its first row. */
public class ViewMeasureUtil {

    /** Tall enough for count rows; the rest scroll. */
    public static void setListViewHeight(ListView lv, int count) {
        setHeight(lv, count, false);
    }

    /** Tall enough for count and a half rows, so the half row shows that the list scrolls. */
    public static void setListViewHeightHalf(ListView lv, int count) {
        setHeight(lv, count, true);
    }

    private static void setHeight(ListView lv, int count, boolean half) {
        ListAdapter adapter = lv.getAdapter();
        if (adapter == null || adapter.getCount() == 0 || lv.getLayoutParams() == null) {
            return;
        }
        View row = adapter.getView(0, null, lv);
        row.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int rowHeight = row.getMeasuredHeight();
        int divider = lv.getDividerHeight();
        int height = rowHeight * count + divider * (count - 1);
        if (half) {
            height += rowHeight / 2 + divider;
        }
        lv.getLayoutParams().height = height;
        lv.requestLayout();
    }
}
