/*
 * Drives the new-house list screen against the test server's seeded store. The test waits for rows
 * to load, then checks the order and sign-up count of each house against counts that signUps works
 * out from that same store. It follows the commission button and a row click to the screens they
 * start. Last, it makes a pull fail and scrolls near the end so the next page comes back empty and
 * the list stops growing.
 */
package com.lorvator.browse;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorvator.AppTest;
import com.lorvator.R;
import com.lorvator.bean.NewHouseResultBean;
import com.lorvator.ui.earn.EarnCommissionActivity;
import com.lorvator.ui.newhouse.NewHouseActivity;
import com.lorvator.ui.newhouse.NewHouseDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 6: the new-house list (newhouse/getlist) with its sign-up counts and paging; a row opens
 * its detail through DetailApis, the commission button its commission page.
 */
public class NewHouseTest extends AppTest {

    @Test
    public void listShowsSignUpCountsPagesToItsEndAndOpensADetail() throws Exception {
        final NewHouseActivity screen = Robolectric.buildActivity(NewHouseActivity.class).setup().get();
        final ListView list = (ListView) screen.findViewById(R.id.listview);
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                // Waits for both the adapter data and at least one drawn row, because later checks
                // read child views as well as adapter items.
                return list.getCount() > 1 && list.getChildCount() > 0;
            }
        });
        settle();
        // All six houses, the recommended first; each counts the seeded sign-ups plus the
        // customers agents have recommended to it.
        assertEquals(7, list.getCount());
        // Expected house ids in display order; row i of the adapter must carry order[i].
        int[] order = {2, 1, 6, 5, 4, 3};
        for (int i = 0; i < order.length; i++) {
            NewHouseResultBean.ListBean row = (NewHouseResultBean.ListBean) list.getAdapter().getItem(i);
            assertEquals(order[i], row.getNew_house_id());
            assertEquals(signUps(order[i]), row.getSignup_count());
        }
        View first = list.getChildAt(0);
        assertEquals("横琴·国际金融中心公寓", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("45000元/m²", ((TextView) first.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("已报名：" + signUps(2), ((TextView) first.findViewById(R.id.tv_in_count)).getText().toString());

        // The commission page starts straight from the click, so the next started intent can be
        // read at once without waiting.
        list.getChildAt(0).findViewById(R.id.tv_earn_money).performClick();
        Intent earn = shadowOf(screen).getNextStartedActivity();
        assertEquals(EarnCommissionActivity.class.getName(), earn.getComponent().getClassName());
        assertEquals(2, earn.getIntExtra("id", 0));
        assertEquals("横琴·国际金融中心公寓", earn.getStringExtra("title"));

        list.getChildAt(1).performClick();
        // Views.started waits, because the detail screen starts only after an answer arrives.
        Intent detail = Views.started(screen);
        assertEquals(NewHouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("id", 0));
        assertTrue(detail.getStringExtra("bean").contains("\"title\":\"华发·天悦湾\""));

        // After a pull that fails, the next page is empty: the footer says there is no more.
        InfoTest.failedPull(screen);
        // Selecting the second-to-last item brings the list end into view, which asks for the next
        // page.
        list.setSelection(list.getCount() - 2);
        Views.waitForText(list, "没有更多了");
        // The count is still seven, so the empty page added no rows.
        assertEquals(7, list.getCount());
    }

    /**
     * Adds up the signup_count of every new_houses row with this id, then adds one for each
     * customers row that points at the house. For example, a seeded count of 3 plus two such
     * customers gives 5.
     */
    private int signUps(int houseId) {
        int n = 0;
        for (JsonObject h : server.store().rows("new_houses")) {
            if (h.get("new_house_id").getAsInt() == houseId) {
                n += h.get("signup_count").getAsInt();
            }
        }
        for (JsonObject c : server.store().rows("customers")) {
            if (c.get("new_house_id").getAsInt() == houseId) {
                n++;
            }
        }
        return n;
    }
}
