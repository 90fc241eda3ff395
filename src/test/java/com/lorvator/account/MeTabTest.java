/*
 * Covers the Me tab of the main screen, signed in and signed out. openMeTab builds the main
 * screen, finds the bottom tabs by walking the view tree and taps the fourth; the tests then tap
 * each entry and read the intent it started. Signed in, each entry opens its own screen; signed
 * out, each entry but the about-us one opens login with an action naming the screen to open
 * afterwards.
 */
package com.lorvator.account;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvator.R;
import com.lorvator.ui.feedback.FeedbackActivity;
import com.lorvator.ui.login.LoginActivity;
import com.lorvator.ui.main.MainActivity;
import com.lorvator.ui.mycollect.MyCollectActivity;
import com.lorvator.ui.mycommission.MyCommissionActivity;
import com.lorvator.ui.mycustomer.MyCustomerActivity;
import com.lorvator.ui.publish.MyPublishActivity;
import com.lorvator.ui.subscribe.MySubscribeActivity;
import com.lorvator.ui.userinfo.UserInfoActivity;
import com.lorvator.ui.webview.WebViewActivity;
import com.lorvator.widget.NavTabView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MeTabTest extends AccountTest {

    /**
     * ENTRIES and SCREENS pair by index: signed in, tapping ENTRIES[i] is expected to start
     * SCREENS[i].
     */
    static final int[] ENTRIES = {R.id.ll_my_customer, R.id.ll_my_commission, R.id.ll_my_subscription,
            R.id.ll_my_publish, R.id.ll_my_collect, R.id.ll_my_opinion, R.id.tv_user_name, R.id.ll_about_us};
    static final Class<?>[] SCREENS = {MyCustomerActivity.class, MyCommissionActivity.class,
            MySubscribeActivity.class, MyPublishActivity.class, MyCollectActivity.class, FeedbackActivity.class,
            UserInfoActivity.class, WebViewActivity.class};
    /**
     * ACTIONS pairs with the first seven ENTRIES; the null goes with the user-name entry, which
     * opens login without naming a screen, and the about-us entry is checked on its own.
     */
    static final String[] ACTIONS = {"Action_To_MyCustomer", "Action_To_MyCommission", "Action_To_MySubscribe",
            "Action_To_MyPublish", "Action_To_MyCollect", "Action_To_Appoint", null};

    /** Opens the main screen on its Me tab, as a user would. */
    static MainActivity openMeTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // Index 3 is the fourth tab in depth-first order, which the tests use as the Me tab.
        tabs(main).get(3).performClick();
        settle();
        return main;
    }

    static List<NavTabView> tabs(MainActivity main) {
        List<NavTabView> tabs = new ArrayList<>();
        collectTabs(main.getWindow().getDecorView(), tabs);
        return tabs;
    }

    /**
     * Depth-first search that adds a NavTabView without looking inside it and recurses into any
     * other ViewGroup.
     */
    private static void collectTabs(View view, List<NavTabView> tabs) {
        if (view instanceof NavTabView) {
            tabs.add((NavTabView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTabs(((ViewGroup) view).getChildAt(i), tabs);
            }
        }
    }

    /** J5: logged in, the tab shows the user's name and picture, and each entry opens its screen. */
    @Test
    public void loggedInMeTabShowsTheUserAndOpensEachEntry() throws Exception {
        loginAs("13800000001", "abc123");
        final MainActivity main = openMeTab();
        assertEquals("演示用户", text(main, R.id.tv_user_name));
        final ImageView pic = (ImageView) main.findViewById(R.id.iv_pic);
        // The wait ends once the picture holds a drawable not created from the default resource,
        // that is the user's picture was set.
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                return pic.getDrawable() != null
                        && shadowOf(pic.getDrawable()).getCreatedFromResId() != R.drawable.icon_service_image_my;
            }
        });
        for (int i = 0; i < ENTRIES.length; i++) {
            // Each getNextStartedActivity call takes the intent off Robolectric's queue, so every
            // check sees the intent started by this tap alone.
            tap(main, ENTRIES[i]);
            assertEquals(SCREENS[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Logged out, each entry goes to login first, naming the screen to open after it. */
    @Test
    public void loggedOutEntriesOpenLoginFirst() throws Exception {
        MainActivity main = openMeTab();
        // Signed out, the name field shows the login prompt instead of a user name.
        assertEquals("登录/注册", text(main, R.id.tv_user_name));
        for (int i = 0; i < ACTIONS.length; i++) {
            tap(main, ENTRIES[i]);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(ACTIONS[i], intent.getAction());
        }
        tap(main, R.id.ll_about_us);
        assertEquals(WebViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Null shows that the about-us tap started a single screen, with no login before it.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
