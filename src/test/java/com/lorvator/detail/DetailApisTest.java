/*
 * Checks that a used house deleted on the server after its list has loaded can no longer be
 * opened. Tapping its row again shows the failure toast and starts nothing, and a detail opened by
 * its id shows the same toast with an empty name.
 */
package com.lorvator.detail;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.lorvator.R;
import com.lorvator.bean.ResultBean;
import com.lorvator.ui.usedhouse.UsedHouseActivity;
import com.lorvator.ui.usedhouse.UsedHouseDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class DetailApisTest extends HouseScreens {

    /** A house taken off the server after its list was shown: neither the row nor a detail opens it. */
    @Test
    public void goneHouseShowsTheServerError() throws Exception {
        loginAs("13800000001", "abc123");
        UsedHouseActivity list = start(UsedHouseActivity.class, new Intent().putExtra("keyword", "自住三房"));
        tapRow(list, 0);
        // started consumes this intent, so the null check further down sees only what the second
        // tap starts.
        assertEquals(4, started(list).getIntExtra("id", 0));

        JsonObject args = new JsonObject();
        args.addProperty("dellist", "4");
        // The dellist argument carries the id as a string; code 200 means the server deleted house
        // 4.
        assertEquals(200, request("oldhouse/delete", args, ResultBean.class).getCode());

        tapRow(list, 0);
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                return "请求失败".equals(toast());
            }
        });
        assertNull(shadowOf(list).getNextStartedActivity());

        // Clears the row's toast, so the wait below can pass only on a toast from the detail.
        org.robolectric.shadows.ShadowToast.reset();
        UsedHouseDetailActivity d = start(UsedHouseDetailActivity.class, new Intent().putExtra("id", 4));
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                return "请求失败".equals(toast());
            }
        });
        assertEquals("", text(d, R.id.tv_name));
    }
}
