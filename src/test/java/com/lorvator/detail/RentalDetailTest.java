/*
 * Tests the rental-house detail. The first test opens it from a search list row and checks the
 * tips dialog shown on first open, the house facts and the six-item facilities grid with names and
 * icons. It then shows that a second detail from the same intent shows no tips. The second test
 * shows that the star, report and call buttons send a logged-out user to login. Logged in, it
 * toggles a favourite, files a report and dials, and finally shows that a report on one's own
 * house is refused.
 */
package com.lorvator.detail;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvator.R;
import com.lorvator.ui.login.LoginActivity;
import com.lorvator.ui.rentalhouse.RentalHouseActivity;
import com.lorvator.ui.rentalhouse.RentalHouseDetailActivity;
import com.lorvator.widget.TipsDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RentalDetailTest extends HouseScreens {

    @Test
    public void listRowOpensDetailWithFactsFacilitiesAndTipsOnce() throws Exception {
        RentalHouseActivity list = start(RentalHouseActivity.class, new Intent().putExtra("keyword", "华发新城 三房"));
        tapRow(list, 0);
        Intent intent = started(list);
        // The first row for this keyword is rental 3.
        assertEquals(3, intent.getIntExtra("id", 0));
        final RentalHouseDetailActivity d = screen(intent);

        // The tips dialog is already showing once setup returns; tv_understood dismisses it.
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips instanceof TipsDialog && tips.isShowing());
        tips.findViewById(R.id.tv_understood).performClick();
        assertFalse(tips.isShowing());

        assertEquals("华发新城 三房出租 精装", text(d, R.id.tv_name));
        assertEquals("3800元/月", text(d, R.id.tv_price));
        assertEquals("3室2厅1卫", text(d, R.id.tv_layout));
        assertEquals("90m²", text(d, R.id.tv_size));
        assertEquals("装修：精装修", text(d, R.id.tv_deco));
        assertEquals("楼层：3（共22层）", text(d, R.id.tv_layer));
        assertEquals("朝向：南北", text(d, R.id.tv_dire));
        assertEquals("1/3", text(d, R.id.tv_indicator));

        // 床, 空调, 阳台, 电视, 热水器, 沙发 with their icons from Constants.Supporting.
        final RecyclerView grid = (RecyclerView) d.findViewById(R.id.rv_apartment_supporting);
        // The facilities grid fills in after setup, so the test waits for its six children before
        // reading any.
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                return grid.getChildCount() == 6;
            }
        });
        View bed = grid.getChildAt(0);
        assertEquals("床", ((TextView) bed.findViewById(R.id.tv_name)).getText().toString());
        // getCreatedFromResId tells which drawable resource the icon was made from: row 0 must be
        // the bed icon and row 5 the sofa icon.
        assertEquals(R.drawable.icon_rent_bed,
                shadowOf(((ImageView) bed.findViewById(R.id.iv_icon)).getDrawable()).getCreatedFromResId());
        View sofa = grid.getChildAt(5);
        assertEquals("沙发", ((TextView) sofa.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(R.drawable.icon_rent_sofa,
                shadowOf(((ImageView) sofa.findViewById(R.id.iv_icon)).getDrawable()).getCreatedFromResId());

        // The tips show once only.
        int shown = ShadowDialog.getShownDialogs().size();
        // A second detail from the same intent adds no dialog to those shown, so the count stays
        // as it was.
        screen(intent);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void favouriteReportAndCallAskForLoginFirst() throws Exception {
        final ActivityController<RentalHouseDetailActivity> c = Robolectric.buildActivity(RentalHouseDetailActivity.class,
                new Intent().putExtra("id", 3).putExtra("image", "x.png")).setup();
        final RentalHouseDetailActivity d = c.get();
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                return text(d, R.id.tv_name).length() > 0;
            }
        });
        final View star = d.findViewById(R.id.iv_icon_collection);
        // Each of the three buttons, clicked while logged out, starts LoginActivity; started
        // consumes each intent, so every pass checks a new one.
        for (int id : new int[]{R.id.iv_icon_collection, R.id.btn_report, R.id.btn_call}) {
            d.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), started(d).getComponent().getClassName());
        }

        loginAs("13800000002", "abc123");
        // The pause and resume come after the login, so the screen acts as the new user from here
        // on.
        c.pause().resume();
        tapStar(star, true);
        // favourites(2, 3, 3) counts user 2's favourites of type 3, the type the rental star
        // stores, for rental 3.
        assertEquals(1, favourites(2, 3, 3));
        // A report is stored and leaves the star as it was.
        d.findViewById(R.id.btn_report).performClick();
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                return "举报成功".equals(toast());
            }
        });
        // No report exists before this one in the test, so exactly one row means this report was
        // stored.
        assertEquals(1, server.store().rows("reports").size());
        assertTrue(star.isSelected());
        d.findViewById(R.id.btn_call).performClick();
        Intent dial = started(d);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialled number must be the tel column of the stored rental whose rental_house_id is
        // 3.
        assertEquals("tel:" + row(server.store(), "rentals", "rental_house_id", 3).get("tel").getAsString(),
                dial.getDataString());
        tapStar(star, false);
        assertEquals(0, favourites(2, 3, 3));
        c.pause().resume();
        assertFalse(star.isSelected());
        // The first screen is destroyed, and its map threads awaited, before the user changes.
        leave(c);

        // Reporting one's own house is refused.
        loginAs("13800000001", "abc123");
        final RentalHouseDetailActivity own = Robolectric.buildActivity(RentalHouseDetailActivity.class,
                new Intent().putExtra("id", 2)).setup().get();
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                return text(own, R.id.tv_name).length() > 0;
            }
        });
        own.findViewById(R.id.btn_report).performClick();
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                return "请求失败".equals(toast());
            }
        });
        // The count stays at 1: the refused report adds no row.
        assertEquals(1, server.store().rows("reports").size());
    }
}
