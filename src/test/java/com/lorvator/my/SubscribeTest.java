/*
 * Drives the subscription forms opened from the publish menu and the My subscriptions screen under
 * Robolectric, then checks the screens, the toasts and the rows the test server's store holds. The
 * form helper fills a form through the same wheel and list dialogs a user taps. mySubscriptions
 * opens the list screen and waits for it to load, and rows flattens its visible rows into strings
 * that the tests compare whole. Each test logs in first, and the store row counts it asserts show
 * what each commit added or left untouched.
 */
package com.lorvator.my;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.jackist.lib.util.SpUtil;
import com.lorvator.R;
import com.lorvator.engine.UserManager;
import com.lorvator.ui.publish.PublishMenuActivity;
import com.lorvator.ui.subscribe.MySubscribeActivity;
import com.lorvator.widget.loopview.LoopView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Subscribing to rentals and used houses from the publish menu, and My subscriptions.
 */
public class SubscribeTest extends MyTest {

    /**
     * Opens a form from its publish-menu entry and fills what is given (null leaves it alone):
     * the district row of the wheel, the room row of the list, the budget.
     */
    private static Activity form(int entry, Integer district, Integer rooms, String budget) throws Exception {
        // A fresh menu is built for every call, and the form is whichever screen the tapped entry
        // started.
        Activity menu = Robolectric.buildActivity(PublishMenuActivity.class).setup().get();
        menu.findViewById(entry).performClick();
        Activity form = next(menu);
        if (district != null) {
            form.findViewById(R.id.fl_region).performClick();
            // Setting the wheel's start position selects a district row without scrolling, and
            // tv_right confirms it.
            Dialog wheel = dialog();
            ((LoopView) wheel.findViewById(R.id.lpv_left)).setInitPosition(district);
            wheel.findViewById(R.id.tv_right).performClick();
        }
        if (rooms != null) {
            form.findViewById(R.id.fl_rooms).performClick();
            Dialog list = dialog();
            ListView lv = (ListView) list.findViewById(R.id.content_list);
            // Row view, position and id all take the rooms index; getChildAt only reaches rows
            // already laid out in the dialog.
            lv.performItemClick(lv.getChildAt(rooms), rooms, rooms);
            list.findViewById(R.id.tv_right).performClick();
        }
        // An empty string is still set, which is how the empty-budget check is reached.
        if (budget != null) {
            ((EditText) form.findViewById(R.id.et_budget)).setText(budget);
        }
        return form;
    }

    /**
     * Joins each laid-out row's region, room and budget texts with single spaces; the list's
     * toString then wraps them as "[a, b]", the shape the tests compare. Only attached children
     * are read, so a row scrolled out of view would be missing.
     */
    private static List<String> rows(ListView lv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getChildCount(); i++) {
            View row = lv.getChildAt(i);
            out.add(text(row, R.id.tv_region) + " " + text(row, R.id.tv_room) + " " + text(row, R.id.tv_balance));
        }
        return out;
    }

    /**
     * Blocks until the list holds exactly count rows, so both too few and too many keep the wait
     * going.
     */
    private static MySubscribeActivity mySubscriptions(final int count) throws Exception {
        MySubscribeActivity mine = Robolectric.buildActivity(MySubscribeActivity.class).setup().get();
        final ListView lv = (ListView) mine.findViewById(R.id.listview);
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                return lv.getChildCount() == count;
            }
        });
        return mine;
    }

    @Test
    public void subscribeRentAndUsedThenListed() throws Exception {
        loginAs("13800000003", "abc123");
        // District row 2 and room row 1 are checked below by their labels; the rent form's unit
        // label differs from the used form's.
        Activity rent = form(R.id.tv_rent_house, 2, 1, "3000");
        assertEquals("金湾区", text(rent, R.id.tv_region));
        assertEquals("二室", text(rent, R.id.tv_rooms));
        assertEquals("元/月", text(rent, R.id.tv_unit));
        rent.findViewById(R.id.btn_commit).performClick();
        toast("订阅成功");
        assertTrue(rent.isFinishing());

        // Room row 5 is the last choice, and the store keeps it as "5+".
        Activity used = form(R.id.tv_sale, 1, 5, "250");
        assertEquals("五室以上", text(used, R.id.tv_rooms));
        assertEquals("万元", text(used, R.id.tv_unit));
        used.findViewById(R.id.btn_commit).performClick();
        toast("订阅成功");
        assertTrue(used.isFinishing());

        // Index 3 is expected to be the used-house subscription just committed, the last row
        // added.
        JsonObject last = server.store().rows("subscriptions").get(3);
        assertEquals(3, last.get("user_id").getAsInt());
        assertEquals("5+", last.get("house_type").getAsString());

        // The rent tab is shown first and holds one row; the used subscription appears only after
        // switching tabs.
        MySubscribeActivity mine = mySubscriptions(1);
        ListView lv = (ListView) mine.findViewById(R.id.listview);
        assertEquals("[地段：金湾区 居室：2 预算：3000元/月]", rows(lv).toString());
        mine.findViewById(R.id.tv_used).performClick();
        // The tab switch reloads the list, so rows are read only after settle.
        settle();
        assertEquals("[地段：香洲区 居室：5+ 预算：250万元]", rows(lv).toString());
    }

    @Test
    public void formChecksFirstEmptyFieldAndShowsServerCode() throws Exception {
        loginAs("13800000003", "abc123");
        // Each attempt here leaves exactly one field unset, and the toast names that field.
        form(R.id.tv_rent_house, null, 1, "3000").findViewById(R.id.btn_commit).performClick();
        toast("请选择地段");
        Activity used = form(R.id.tv_sale, 2, null, "3000");
        // a room tapped in the dialog, which is then closed without confirming, is no choice
        used.findViewById(R.id.fl_rooms).performClick();
        ListView lv = (ListView) dialog().findViewById(R.id.content_list);
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        dialog().cancel();
        used.findViewById(R.id.btn_commit).performClick();
        toast("请选择居室");
        form(R.id.tv_rent_house, 2, 1, "").findViewById(R.id.btn_commit).performClick();
        toast("请输入预算");
        // An expired session: the server answers 201, shown through ErrorMsg, and the form stays.
        SpUtil.put(RuntimeEnvironment.getApplication(), UserManager.KEY_USER_TOKEN, "expired");
        Activity rent = form(R.id.tv_rent_house, 2, 1, "3000");
        rent.findViewById(R.id.btn_commit).performClick();
        toast("token失效");
        assertFalse(rent.isFinishing());
        // Still two rows, so none of the refused or failed commits added a subscription.
        assertEquals(2, server.store().rows("subscriptions").size());
    }

    @Test
    public void mySubscriptionsTabsEditModeAndMultiDelete() throws Exception {
        loginAs("13800000001", "abc123");
        // District row 3 and room row 0 make the new rent row, listed below ahead of the user's
        // existing one.
        form(R.id.tv_rent_house, 3, 0, "1200").findViewById(R.id.btn_commit).performClick();
        toast("订阅成功");
        MySubscribeActivity mine = mySubscriptions(2);
        ListView lv = (ListView) mine.findViewById(R.id.listview);
        assertEquals("[地段：斗门区 居室：1 预算：1200元/月, 地段：金湾区 居室：2 预算：2000元/月]", rows(lv).toString());

        View right = mine.findViewById(R.id.ll_bar_right);
        // The bar's right button enters edit mode: its label switches and the delete bar appears.
        right.performClick();
        assertEquals("取消", text(mine, R.id.tv_right_btn));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.fl_delete).getVisibility());
        // A delete with nothing ticked is refused with a toast.
        mine.findViewById(R.id.tv_delete).performClick();
        toast("请选择要删除订阅的信息");
        // One row ticked by tapping it, the other by its checkbox.
        lv.getChildAt(0).performClick();
        settle();
        lv.getChildAt(1).findViewById(R.id.cb_selected).performClick();
        settle();
        mine.findViewById(R.id.tv_delete).performClick();
        toast("删除成功");

        // With every rent row gone, the empty view shows and both the delete bar and the edit
        // button hide.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_no_data).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.fl_delete).getVisibility());
        assertEquals(View.GONE, right.getVisibility());
        // The one row left is the used-house subscription, type 2, which the used tab then lists
        // with the edit button shown again.
        List<JsonObject> left = server.store().rows("subscriptions");
        assertEquals(1, left.size());
        assertEquals(2, left.get(0).get("subscribe_type").getAsInt());

        mine.findViewById(R.id.tv_used).performClick();
        settle();
        assertEquals("[地段：香洲区 居室：3 预算：300万元]", rows(lv).toString());
        assertEquals(View.VISIBLE, right.getVisibility());
    }
}
