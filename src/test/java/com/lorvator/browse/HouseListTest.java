/*
 * Shared driver for the used-house and rental list tests. open builds the screen with a keyword
 * and keeps its list and drop-down menu; tab, pick and typePrice work the filter panels; row,
 * scrollToEnd and expect work the list. Each subclass says how to read a house id from one of its
 * rows. open must run first, since every helper reads the fields it sets.
 */
package com.lorvator.browse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvator.AppTest;
import com.lorvator.R;
import com.lorvator.widget.DropDownMenu;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Drives the used-house and rental lists, which share their layout: the search box, the four
 * filter tabs over their drop-down panels and the paged list.
 */
abstract class HouseListTest extends AppTest {

    /**
     * Set by open and read by every other helper.
     */
    Activity screen;
    ListView list;
    DropDownMenu menus;

    /** The house id of a row the list shows. */
    abstract int id(Object row);

    void open(Class<? extends Activity> type, String keyword) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // The keyword extra is set even when it is null.
        intent.putExtra("keyword", keyword);
        screen = Robolectric.buildActivity(type, intent).setup().get();
        list = (ListView) screen.findViewById(R.id.listview);
        menus = (DropDownMenu) screen.findViewById(R.id.drop_menu);
    }

    View tab(int tab, int index) throws Exception {
        // The tab is clicked only when another panel index is current, so a panel already open is
        // left as it is.
        if (menus.getMenuIndex() != index) {
            screen.findViewById(tab).performClick();
        }
        settle();
        assertEquals(index, menus.getMenuIndex());
        return menus.getMenuView(index);
    }

    void pick(View panel, int listId, int row) throws Exception {
        ((ListView) panel.findViewById(listId)).getChildAt(row).performClick();
        settle();
    }

    void typePrice(View panel, String low, String high) {
        // The price panel is opened only when no panel is showing.
        if (!menus.isShowing()) {
            screen.findViewById(R.id.ll_price).performClick();
        }
        ((EditText) panel.findViewById(R.id.et_low)).setText(low);
        ((EditText) panel.findViewById(R.id.et_high)).setText(high);
        panel.findViewById(R.id.btn_confirm).performClick();
    }

    View row(int position) throws Exception {
        // Scrolls the row into view; the child index is relative to the first visible row, so
        // position 12 with row 10 first visible is child 2.
        list.setSelection(position);
        settle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    void scrollToEnd() throws Exception {
        // The last adapter item is the footer, so count minus 2 is the last house row.
        list.setSelection(list.getCount() - 2);
        settle();
    }

    /** Waits until the list shows exactly these houses, in this order. */
    void expect(Integer... ids) throws Exception {
        final List<Integer> want = Arrays.asList(ids);
        try {
            waitUntil(new Check() {
                @Override
                public boolean ok() {
                    return shown().equals(want);
                }
            });
        } catch (AssertionError e) {
            // waitUntil throws AssertionError on timeout; this rethrows it with the ids actually
            // shown.
            throw new AssertionError("expected " + want + " but the list shows " + shown());
        }
        settle();
    }

    List<Integer> shown() {
        List<Integer> ids = new ArrayList<>();
        // The last adapter item is the footer and holds no house, so it is skipped.
        for (int i = 0; i < list.getAdapter().getCount() - 1; i++) {
            ids.add(id(list.getAdapter().getItem(i)));
        }
        return ids;
    }

    static Integer[] range(int from, int to) {
        // Both ends are included: range(3, 5) gives 3, 4 and 5.
        Integer[] ids = new Integer[to - from + 1];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = from + i;
        }
        return ids;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
