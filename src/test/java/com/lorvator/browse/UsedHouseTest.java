/*
 * Exercises the used-house list screen through the shared house-list helpers. The first test pages
 * through the list, then searches by keyword and opens a detail. It removes a listed house on the
 * server so that opening that row fails, and ends with a search that finds nothing. The second
 * test stacks the region, price, layout and more filters, each narrowing the previous set. It then
 * resets all but building age and compares the result with builtSince, which filters the store's
 * rows the same way. Because filters persist across menus, the order of the steps decides each
 * expected set.
 */
package com.lorvator.browse;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lorvator.R;
import com.lorvator.bean.ResultBean;
import com.lorvator.bean.UsedHouseBean;
import com.lorvator.ui.usedhouse.UsedHouseActivity;
import com.lorvator.ui.usedhouse.UsedHouseDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 7: the used-house list (oldhouse/getlist) pages, searches by keyword, narrows by its four
 * filter menus and opens a row's detail. Seed houses 1..25 are on sale, newest first.
 */
public class UsedHouseTest extends HouseListTest {

    /**
     * Gives the shared list checks the used-house id of an adapter row.
     */
    @Override
    int id(Object row) {
        return ((UsedHouseBean.ListBean) row).getOld_house_id();
    }

    @Test
    public void listPagesSearchesAndOpensADetail() throws Exception {
        open(UsedHouseActivity.class, null);
        expect(range(1, 20));
        View first = row(0);
        assertEquals("海湾花园 三房 精装 南北通透", text(first, R.id.tv_title));
        assertEquals("268万元", text(first, R.id.tv_price));
        assertEquals("3室2厅1卫   89m²", text(first, R.id.tv_layout));
        // A pull that fails keeps the rows, and the next page follows them.
        InfoTest.failedPull(screen);
        scrollToEnd();
        // The second page appends ids 21 to 25 after the first twenty.
        expect(range(1, 25));
        scrollToEnd();
        Views.waitForText(list, "没有更多了");

        EditText search = (EditText) screen.findViewById(R.id.et_search);
        search.setText("海湾");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The keyword matches houses 1, 2 and 4; row(1) below is therefore house 2.
        expect(1, 2, 4);
        row(1).performClick();
        Intent detail = Views.started(screen);
        assertEquals(UsedHouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("id", 0));
        assertTrue(detail.getStringExtra("bean").contains("\"title\":\"海湾花园 两房 简装\""));

        // The owner takes house 4 down while the list still shows it.
        loginAs("13800000001", "abc123");
        JsonObject args = new JsonObject();
        args.addProperty("dellist", "4");
        assertEquals(200, request("oldhouse/delete", args, ResultBean.class).getCode());
        // Row 2 is house 4; its detail request now fails with a toast and starts no screen.
        row(2).performClick();
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                return "请求失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        search.setText("没有这样的房子");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        expect();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_no_data).getVisibility());
        // With no rows, the refresh layout is hidden in favour of the no-data view.
        assertEquals(View.GONE, screen.findViewById(R.id.refresh_layout).getVisibility());
    }

    @Test
    public void filterMenusNarrowTheList() throws Exception {
        // An empty keyword loads the same first page as no keyword.
        open(UsedHouseActivity.class, "");
        expect(range(1, 20));
        // Region: 斗门区.
        View region = tab(R.id.ll_region, 1);
        pick(region, R.id.lv_region_city, 3);
        region.findViewById(R.id.btn_region_confirm).performClick();
        // The region confirm closes the popup menu.
        assertFalse(menus.isShowing());
        expect(3, 11, 12, 13, 14, 24);

        // Price: typed unit prices with fractions, the 30-40万 total price preset, then typed
        // bounds, one-sided too.
        typePrice(menus.getMenuView(2), "0.85", "1.1");
        expect(13, 14);
        View price = tab(R.id.ll_price, 2);
        // Switching to total price changes the presets; index 2 is the 30-40万 range.
        price.findViewById(R.id.tv_total_price).performClick();
        settle();
        pick(price, R.id.lv_price, 2);
        price.findViewById(R.id.btn_confirm).performClick();
        expect(14);
        typePrice(price, "200", "");
        expect(12);
        typePrice(price, "", "100");
        // A maximum alone gives all houses in the region up to that price.
        expect(3, 11, 13, 14, 24);
        typePrice(price, "100", "50");
        assertEquals("您输入的价格区间有误", ShadowToast.getTextOfLatestToast());
        // An inverted range shows a toast, and the menu stays open for correction.
        assertTrue(menus.isShowing());
        typePrice(price, "50", "100");
        expect(11, 13, 24);

        // Layout: 三室; its own confirm reloads and leaves the menu open.
        View layout = tab(R.id.ll_layout, 3);
        pick(layout, R.id.lv_layout, 3);
        layout.findViewById(R.id.btn_confirm).performClick();
        expect(13, 24);
        assertTrue(menus.isShowing());

        // More: south facing, bare shell.
        View more = tab(R.id.ll_more, 4);
        more.findViewById(R.id.tv_direction_south).performClick();
        more.findViewById(R.id.tv_decoration_none).performClick();
        more.findViewById(R.id.btn_confirm).performClick();
        // South facing and bare shell together leave only house 24.
        expect(24);

        // Every filter back to 不限 but the building age: built within the last ten years.
        more = tab(R.id.ll_more, 4);
        // Reset clears the more menu's choices, and then only the ten-year age is chosen.
        more.findViewById(R.id.btn_reset).performClick();
        more.findViewById(R.id.tv_age_10).performClick();
        more.findViewById(R.id.btn_confirm).performClick();
        region = tab(R.id.ll_region, 1);
        region.findViewById(R.id.btn_region_reset).performClick();
        region.findViewById(R.id.btn_region_confirm).performClick();
        layout = tab(R.id.ll_layout, 3);
        pick(layout, R.id.lv_layout, 0);
        layout.findViewById(R.id.btn_confirm).performClick();
        price = tab(R.id.ll_price, 2);
        pick(price, R.id.lv_price, 0);
        price.findViewById(R.id.btn_confirm).performClick();
        // Every other menu is set back to its first, unlimited entry, so only the age filter
        // remains.
        expect(builtSince(Calendar.getInstance().get(Calendar.YEAR) - 10));
    }

    /** Houses on sale built from January of that year on, newest first. */
    private Integer[] builtSince(int year) {
        // Keeps houses whose data_status is 1 and whose building_time, a year-month-day string,
        // sorts at or after the first of January of the given year. Because the fields are
        // zero-padded, comparing the strings orders them like the dates.
        List<Integer> ids = new ArrayList<>();
        for (JsonObject h : server.store().rows("old_houses")) {
            if ("1".equals(h.get("data_status").getAsString())
                    && h.get("building_time").getAsString().compareTo(year + "-01-01") >= 0) {
                ids.add(h.get("old_house_id").getAsInt());
            }
        }
        return ids.toArray(new Integer[0]);
    }

}
