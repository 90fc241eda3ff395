/*
 * Covers two recommendation forms and the leads and customers rows they write in the test server's
 * store. The first sends a person with a house to list, and it checks trimming, required fields
 * and a server refusal. The second is reached from a new-house row and opens the commission terms
 * screen. It then sends a customer and confirms a dialog, and it checks that an unsigned user is
 * sent to sign up and that terms stay closed for a house the server lacks. newHouse matches the
 * opened house to its store row by the id on the intent.
 */
package com.lorvator.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lorvator.R;
import com.lorvator.ui.earn.CommissionDetailActivity;
import com.lorvator.ui.earn.EarnCommissionActivity;
import com.lorvator.ui.newhouse.NewHouseActivity;
import com.lorvator.ui.parttime.PartTimeJobActivity;
import com.lorvator.ui.recommend.RecommendHouseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Recommending a house to list, and recommending a customer for a new house (earn commission).
 */
public class RecommendTest extends MyTest {

    /**
     * Setting the text directly, which fires the field's text watchers like typing.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Finds the store row for the id the list put on the intent, and fails when none matches.
     */
    private static JsonObject newHouse(Activity earn, List<JsonObject> houses) {
        int id = earn.getIntent().getIntExtra("id", 0);
        for (JsonObject h : houses) {
            if (h.get("new_house_id").getAsInt() == id) {
                return h;
            }
        }
        throw new AssertionError("no house " + id);
    }

    @Test
    public void recommendHouse() throws Exception {
        loginAs("13800000001", "abc123");
        Activity rem = Robolectric.buildActivity(RecommendHouseActivity.class).setup().get();
        // The surrounding spaces are trimmed before storage, as the stored name shows.
        type(rem, R.id.et_name, " 陈先生 ");
        type(rem, R.id.et_tel, "13912345678");
        type(rem, R.id.et_from, "海湾花园 三房 想出售");
        rem.findViewById(R.id.btn_commit).performClick();
        toast("推荐成功！");
        assertTrue(rem.isFinishing());
        List<JsonObject> leads = server.store().rows("leads");
        assertEquals(1, leads.size());
        assertEquals("陈先生", leads.get(0).get("name").getAsString());
        assertEquals("海湾花园 三房 想出售", leads.get(0).get("recommend_content").getAsString());
    }

    @Test
    public void recommendHouseNeedsAllFieldsAndShowsServerCode() throws Exception {
        loginAs("13800000001", "abc123");
        Activity rem = Robolectric.buildActivity(RecommendHouseActivity.class).setup().get();
        type(rem, R.id.et_name, "陈先生");
        type(rem, R.id.et_from, "三房");
        // A blank phone keeps commit disabled; 12345 enables it, but the server refuses it.
        type(rem, R.id.et_tel, "  ");
        assertFalse(rem.findViewById(R.id.btn_commit).isEnabled());
        type(rem, R.id.et_tel, "12345");
        rem.findViewById(R.id.btn_commit).performClick();
        toast("请求失败");
        assertFalse(rem.isFinishing());
        assertEquals(0, server.store().rows("leads").size());
    }

    @Test
    public void earnCommissionFromNewHouseList() throws Exception {
        loginAs("13800000001", "abc123");
        NewHouseActivity list = Robolectric.buildActivity(NewHouseActivity.class).setup().get();
        final ListView lv = (ListView) list.findViewById(R.id.listview);
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                // More than one child ensures row index 1 exists before it is used.
                return lv.getChildCount() > 1;
            }
        });
        lv.getChildAt(1).findViewById(R.id.tv_earn_money).performClick();
        final EarnCommissionActivity earn = next(list);
        final JsonObject house = newHouse(earn, server.store().rows("new_houses"));
        assertEquals(house.get("title").getAsString(), text(earn, R.id.tv_title));
        // The rate arrives asynchronously after the title is shown.
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                return text(earn, R.id.tv_commission_explain).equals(house.get("rate").getAsString());
            }
        });

        earn.findViewById(R.id.tv_commission_detail).performClick();
        CommissionDetailActivity terms = next(earn);
        assertEquals(house.get("rate_description").getAsString(), text(terms, R.id.tv_balance_type));
        assertEquals(house.get("rate_other").getAsString(), text(terms, R.id.tv_other));
        assertEquals(house.get("rate").getAsString(), text(terms, R.id.tv_commission_explain));
        // Two yyyy-MM-dd dates with any tail, joined by the range marker.
        assertTrue(text(terms, R.id.tv_cooperation_time).matches("\\d{4}-\\d\\d-\\d\\d.*至\\d{4}-\\d\\d-\\d\\d.*"));
        terms.findViewById(R.id.btn_commit).performClick();
        assertTrue(terms.isFinishing());

        type(earn, R.id.et_name, "周女士");
        // A name alone is not enough to enable commit.
        assertFalse(earn.findViewById(R.id.btn_commit).isEnabled());
        type(earn, R.id.et_tel, "13912349999");
        type(earn, R.id.et_remark, "周末看房");
        earn.findViewById(R.id.btn_commit).performClick();
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                // Waits until the thanks dialog, the one with the right button, is the latest
                // dialog showing, since an earlier dialog may still be the latest before then.
                return dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.btn_dialog_right) != null;
            }
        });
        Dialog thanks = dialog();
        assertEquals("感谢您的推荐，请在我的客户里关注动态。", text(thanks, R.id.tv_dialog_content));
        thanks.findViewById(R.id.btn_dialog_right).performClick();
        assertTrue(earn.isFinishing());

        List<JsonObject> customers = server.store().rows("customers");
        // The new customer is the last row added.
        JsonObject c = customers.get(customers.size() - 1);
        assertEquals(1, c.get("user_id").getAsInt());
        assertEquals(house.get("new_house_id").getAsInt(), c.get("new_house_id").getAsInt());
        assertEquals("周女士", c.get("customer_name").getAsString());
        assertEquals("13912349999", c.get("customer_tel").getAsString());
        assertEquals("周末看房", c.get("remark").getAsString());
    }

    @Test
    public void earnCommissionChecksPhoneSignUpAndMissingTerms() throws Exception {
        // User 3 has not signed up, so the server refuses customer recommendations.
        loginAs("13800000003", "abc123");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EarnCommissionActivity.class)
                .putExtra("title", "华发·天悦湾").putExtra("id", 1);
        Activity earn = Robolectric.buildActivity(EarnCommissionActivity.class, open).setup().get();
        type(earn, R.id.et_name, "周女士");
        type(earn, R.id.et_tel, "1391234");
        earn.findViewById(R.id.btn_commit).performClick();
        toast("请输入正确的手机号");
        // Not signed: the server answers 212, the app says so and opens the sign-up form.
        type(earn, R.id.et_tel, "13912349999");
        earn.findViewById(R.id.btn_commit).performClick();
        toast("用户未签约，不能推荐客户");
        Intent started = shadowOf(earn).getNextStartedActivity();
        assertEquals(PartTimeJobActivity.class.getName(), started.getComponent().getClassName());
        // Still the four rows held before, so the refused recommendation added none.
        assertEquals(4, server.store().rows("customers").size());

        // A house the server no longer knows: get_rate answers 205 and the terms stay unknown.
        open.putExtra("id", 99);
        // Reopens the same screen with house 99.
        earn = Robolectric.buildActivity(EarnCommissionActivity.class, open).setup().get();
        toast("请求失败");
        earn.findViewById(R.id.tv_commission_detail).performClick();
        // With no terms loaded, tapping the detail link starts nothing.
        assertNull(shadowOf(earn).getNextStartedActivity());
    }
}
