/*
 * Drives the new-house screens through the test server. The first test opens a detail from a list
 * row and checks its texts, photo indicator, tags, layouts and the fact block that folds open and
 * shut; the back icon then finishes the screen. The second opens a detail by id, shows that the
 * star and the call row send a logged-out user to login, and then, logged in, dials the shown
 * number and toggles a favourite. It ends by leaving the screen once its map threads have stopped.
 */
package com.lorvator.detail;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lorvator.R;
import com.lorvator.ui.login.LoginActivity;
import com.lorvator.ui.newhouse.NewHouseActivity;
import com.lorvator.ui.newhouse.NewHouseDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class NewHouseDetailTest extends HouseScreens {

    @Test
    public void listRowOpensDetailWithPhotosPricesTypesAndTags() throws Exception {
        NewHouseActivity list = Robolectric.buildActivity(NewHouseActivity.class).setup().get();
        tapRow(list, 0);
        Intent intent = started(list);
        // The first row is house 2, and the list also passes the house as a bean string; the texts
        // below are read straight after setup, with no wait.
        assertEquals(2, intent.getIntExtra("id", 0));
        assertNotNull(intent.getStringExtra("bean"));
        NewHouseDetailActivity d = screen(intent);

        assertEquals("横琴·国际金融中心公寓", text(d, R.id.tv_name));
        assertEquals("在售", text(d, R.id.tv_state));
        assertEquals("45000元/m²", text(d, R.id.tv_price));
        assertEquals("地址：横琴新区港澳大道16号", text(d, R.id.tv_address));
        assertEquals(3, ((ViewGroup) d.findViewById(R.id.ll_tag_contain)).getChildCount());
        // The indicator reads current photo over total, starting at 1 of 3.
        assertEquals("1/3", text(d, R.id.tv_indicator));
        assertEquals("(2套)", text(d, R.id.house_count));
        assertEquals(2, ((RecyclerView) d.findViewById(R.id.rv_apartment_layout)).getAdapter().getItemCount());
        // While logged out the number is masked as **; it appears in full only after login and a
        // resume.
        assertEquals("联系电话：**", text(d, R.id.tv_call_num));
        // The four facts fold open and shut.
        ViewGroup fold = (ViewGroup) d.findViewById(R.id.ll_fold);
        // ll_fold holds four children; the first click shows them and changes the label, the
        // second hides them again (GONE).
        assertEquals(4, fold.getChildCount());
        d.findViewById(R.id.tv_fold_msg).performClick();
        assertEquals(View.VISIBLE, fold.getVisibility());
        assertEquals("收起信息", text(d, R.id.tv_fold_msg));
        d.findViewById(R.id.tv_fold_msg).performClick();
        assertEquals(View.GONE, fold.getVisibility());
        d.findViewById(R.id.v_icon_back).performClick();
        assertTrue(d.isFinishing());
    }

    @Test
    public void favouriteAndCallAskForLoginFirst() throws Exception {
        // Only an id and an image are passed, with no bean, so the test waits until the name is
        // filled in.
        ActivityController<NewHouseDetailActivity> c = Robolectric.buildActivity(NewHouseDetailActivity.class,
                new Intent().putExtra("id", 2).putExtra("image", "x.png")).setup();
        final NewHouseDetailActivity d = c.get();
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                return text(d, R.id.tv_name).length() > 0;
            }
        });
        final View star = d.findViewById(R.id.iv_icon_collection);
        star.performClick();
        // started consumes each intent, so the next check sees only what the call row starts.
        assertEquals(LoginActivity.class.getName(), started(d).getComponent().getClassName());
        d.findViewById(R.id.ll_call).performClick();
        assertEquals(LoginActivity.class.getName(), started(d).getComponent().getClassName());

        loginAs("13800000002", "abc123");
        // The screen is paused and resumed after the login, and only then is the unmasked number
        // read.
        c.pause().resume();
        assertEquals("联系电话：400-000-0000", text(d, R.id.tv_call_num));
        d.findViewById(R.id.ll_call).performClick();
        Intent dial = started(d);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        tapStar(star, true);
        assertEquals("收藏成功", toast());
        // favourites(2, 1, 2) counts user 2's favourites of type 1, the type this star stores, for
        // house 2: one while on, none after off.
        assertEquals(1, favourites(2, 1, 2));
        tapStar(star, false);
        assertEquals("取消成功", toast());
        assertEquals(0, favourites(2, 1, 2));
        // Coming back to the screen keeps the star off.
        c.pause().resume();
        assertFalse(star.isSelected());
        // leave destroys the screen and waits until the map threads it started have ended, so none
        // outlive this test.
        leave(c);
    }
}
