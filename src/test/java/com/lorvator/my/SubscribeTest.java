package com.lorvator.my;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lorvator.R;
import com.lorvator.ui.publish.PublishMenuActivity;
import com.lorvator.ui.subscribe.MySubscribeActivity;
import com.lorvator.widget.loopview.LoopView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SubscribeTest extends MyTest {

    /** Opens the form from the publish menu entry and fills what is given (null: left alone). */
    private static Activity form(int entry, Integer district, Integer rooms, String budget) throws Exception {
        Activity menu = Robolectric.buildActivity(PublishMenuActivity.class).setup().get();
        menu.findViewById(entry).performClick();
        Activity form = next(menu);
        if (district != null) {
            form.findViewById(R.id.fl_region).performClick();
            Dialog wheel = dialog();
            ((LoopView) wheel.findViewById(R.id.lpv_left)).setInitPosition(district);
            wheel.findViewById(R.id.tv_right).performClick();
        }
        if (rooms != null) {
            form.findViewById(R.id.fl_rooms).performClick();
            Dialog list = dialog();
            ListView lv = (ListView) list.findViewById(R.id.content_list);
            lv.performItemClick(lv.getChildAt(rooms), rooms, rooms);
            list.findViewById(R.id.tv_right).performClick();
        }
        if (budget != null) {
            ((EditText) form.findViewById(R.id.et_budget)).setText(budget);
        }
        return form;
    }

    @Test
    public void subscribeRentAndUsedThenListed() throws Exception {
        loginAs("13800000003", "abc123");
        final Activity rent = form(R.id.tv_rent_house, 2, 1, "3000");
        assertEquals("金湾区", text(rent, R.id.tv_region));
        assertEquals("二室", text(rent, R.id.tv_rooms));
        assertEquals("元/月", text(rent, R.id.tv_unit));
        rent.findViewById(R.id.btn_commit).performClick();
        toast("订阅成功");
        assertTrue(rent.isFinishing());

        Activity used = form(R.id.tv_sale, 1, 5, "250");
        assertEquals("万元", text(used, R.id.tv_unit));
        used.findViewById(R.id.btn_commit).performClick();
        toast("订阅成功");

        List<JsonObject> rows = server.store().rows("subscriptions");
        assertEquals(4, rows.size());
        MySubscribeActivity mine = Robolectric.buildActivity(MySubscribeActivity.class).setup().get();
        final ListView lv = (ListView) mine.findViewById(R.id.listview);
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                return lv.getChildCount() == 1;
            }
        });
        View row = lv.getChildAt(0);
        System.out.println(text(row, R.id.tv_region) + text(row, R.id.tv_room) + text(row, R.id.tv_balance));
        mine.findViewById(R.id.tv_used).performClick();
        settle();
        row = lv.getChildAt(0);
        System.out.println(text(row, R.id.tv_region) + text(row, R.id.tv_room) + text(row, R.id.tv_balance));
    }
}
