/*
 * Exercises the rental list screen through the shared house-list helpers. The helpers open the
 * screen with or without a keyword and compare the shown rental ids with the expected ones. One
 * test searches, opens a detail and pages to the end. The other applies the region, price, more
 * and layout menus one after another. Filters stay in force until they are changed, so each
 * expected set narrows the one before it.
 */
package com.lorvator.browse;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lorvator.R;
import com.lorvator.bean.RentalResultBean;
import com.lorvator.ui.rentalhouse.RentalHouseActivity;
import com.lorvator.ui.rentalhouse.RentalHouseDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 8: the rental list (rentalhouse/getlist) opened with a keyword, paged, narrowed by its four
 * filter menus; a row opens its detail. Seed rentals 1..25 are all let out, newest first.
 */
public class RentalTest extends HouseListTest {

    /**
     * Gives the shared list checks the rental id of an adapter row.
     */
    @Override
    int id(Object row) {
        return ((RentalResultBean.ListBean) row).getRental_house_id();
    }

    @Test
    public void keywordListPagesAndOpensADetail() throws Exception {
        open(RentalHouseActivity.class, "华发");
        // The keyword matches rentals 3, 4 and 25, which fit on a single page.
        expect(3, 4, 25);
        View first = row(0);
        assertEquals("3800元/月", text(first, R.id.tv_price));
        assertEquals("3室2厅1卫   90m²", text(first, R.id.tv_layout));
        first.performClick();
        Intent detail = Views.started(screen);
        assertEquals(RentalHouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra("id", 0));
        assertTrue(detail.getStringExtra("bean").contains("\"title\":\"华发新城 三房出租 精装\""));

        EditText search = (EditText) screen.findViewById(R.id.et_search);
        // An empty keyword with the search action reloads the unfiltered list, whose first page is
        // ids 1 to 20.
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        expect(range(1, 20));
        // After a failed pull the rows remain, and scrolling to the end appends the remaining 21
        // to 25.
        InfoTest.failedPull(screen);
        scrollToEnd();
        expect(range(1, 25));
        scrollToEnd();
        Views.waitForText(list, "没有更多了");
    }

    @Test
    public void filterMenusNarrowTheList() throws Exception {
        open(RentalHouseActivity.class, null);
        expect(range(1, 20));
        View region = tab(R.id.ll_region, 1);
        pick(region, R.id.lv_region_city, 2);
        region.findViewById(R.id.btn_region_confirm).performClick();
        expect(5, 6, 7, 8, 22);

        // Price: the 1001-2000 preset, then typed bounds, one-sided too.
        View price = tab(R.id.ll_price, 2);
        pick(price, R.id.lv_price, 3);
        price.findViewById(R.id.btn_confirm).performClick();
        // The 1001-2000 preset is combined with the region still chosen, leaving 5 and 8.
        expect(5, 8);
        typePrice(price, "2000", "");
        // A typed minimum with no maximum keeps rentals priced from 2000 up within the region.
        expect(6, 22);
        typePrice(price, "", "1000");
        expect(7);
        typePrice(price, "3000", "1000");
        // A minimum above the maximum is refused with a toast rather than reloading.
        assertEquals("您输入的价格区间有误", ShadowToast.getTextOfLatestToast());
        typePrice(price, "1000", "3000");
        expect(5, 6, 8, 22);

        // More: facing south and north; then fully decorated, which none of them is.
        View more = tab(R.id.ll_more, 4);
        more.findViewById(R.id.tv_direction_sn).performClick();
        more.findViewById(R.id.btn_confirm).performClick();
        expect(6, 22);
        more = tab(R.id.ll_more, 4);
        more.findViewById(R.id.tv_decoration_fully).performClick();
        more.findViewById(R.id.btn_confirm).performClick();
        // No row matches, so the no-data view is shown.
        expect();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_no_data).getVisibility());
        more = tab(R.id.ll_more, 4);
        more.findViewById(R.id.tv_decoration_unlimited).performClick();
        more.findViewById(R.id.btn_confirm).performClick();
        // Unlimited decoration lifts that condition while south-north facing stays set.
        expect(6, 22);

        // Layout: 四室; its own confirm reloads and leaves the menu open.
        View layout = tab(R.id.ll_layout, 3);
        pick(layout, R.id.lv_layout, 4);
        layout.findViewById(R.id.btn_confirm).performClick();
        expect(6);
        // Unlike the region confirm, the layout confirm keeps the popup menu showing.
        assertTrue(menus.isShowing());
    }
}
