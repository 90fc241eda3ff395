/*
 * Tests the home tab against the data of head/get_info. openHome builds MainActivity, finds the
 * home layout through the banner pager and waits until the recommended lists have rows. One test
 * checks the looping banners with their dots, the headline, the house rows and where each one
 * leads. The other taps every item of the menu grid, first logged out and then logged in. Started
 * screens are read from MainActivity's shadow.
 */
package com.lorvator.browse;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvator.AppTest;
import com.lorvator.R;
import com.lorvator.ui.login.LoginActivity;
import com.lorvator.ui.main.MainActivity;
import com.lorvator.ui.newhouse.NewHouseActivity;
import com.lorvator.ui.newhouse.NewHouseDetailActivity;
import com.lorvator.ui.parttime.PartTimeJobActivity;
import com.lorvator.ui.recommend.RecommendHouseActivity;
import com.lorvator.ui.rentalhouse.RentalHouseActivity;
import com.lorvator.ui.search.SearchActivity;
import com.lorvator.ui.usedhouse.UsedHouseActivity;
import com.lorvator.ui.usedhouse.UsedHouseDetailActivity;
import com.lorvator.ui.webview.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 2: the home tab shows head/get_info (looping banners with their dots, the headline, the
 * recommended houses) and opens what its menu grid, headline, banners and rows name.
 */
public class HomeTest extends AppTest {

    /**
     * Both fields are set by openHome and used by each test.
     */
    private MainActivity main;
    private View home;

    private void openHome() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The banner's root view is the whole home layout, so later lookups search all of it.
        home = main.findViewById(R.id.vp_banner).getRootView();
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                // Rows in the recommended used list mean head/get_info has arrived.
                return ((RecyclerView) home.findViewById(R.id.rv_recommend_used)).getChildCount() > 0;
            }
        });
        settle();
    }

    @Test
    public void homeShowsBannersHeadlineAndRecommendedHousesThatOpenTheirDetails() throws Exception {
        openHome();
        String news = server.getBase() + "/news/";
        // Three banners loop: the pager holds a copy of the last before and of the first after.
        ViewPager banner = (ViewPager) home.findViewById(R.id.vp_banner);
        // Three banners become 5 pages: a copy of the last, the three banners, then a copy of the
        // first.
        assertEquals(5, banner.getAdapter().getCount());
        ViewGroup dots = (ViewGroup) home.findViewById(R.id.ll_indicator_contain);
        assertEquals(3, dots.getChildCount());
        // The banners play on their own every 5 s: each check follows the page it sets.
        banner.setCurrentItem(1, false);
        assertTrue(dots.getChildAt(0).isSelected());
        List<String> opened = new ArrayList<>();
        // The pager only holds the pages it has laid out, so the links are collected in any order
        // and checked with contains.
        for (int i = 0; i < banner.getChildCount(); i++) {
            banner.getChildAt(i).performClick();
            // Each banner click starts a screen with the news page's URL in its url extra.
            opened.add(shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        }
        assertTrue(opened.contains(news + "25.html?type=app"));
        assertTrue(opened.contains(news + "23.html?type=app"));
        // Page 3 is the third banner, so dot 2 is lit and dot 0 is not.
        banner.setCurrentItem(3, false);
        assertTrue(dots.getChildAt(2).isSelected());
        assertFalse(dots.getChildAt(0).isSelected());
        // Page 4 is the copy of the first banner, so dot 0 is lit again.
        banner.setCurrentItem(4, false);
        assertTrue(dots.getChildAt(0).isSelected());

        // The headline is the newest top news.
        assertEquals("珠海各区房价地图", ((TextView) home.findViewById(R.id.tv_tops)).getText().toString());
        // Clicking the headline opens its news page in WebViewActivity.
        home.findViewById(R.id.ll_tops).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(news + "25.html?type=app", page.getStringExtra("url"));

        // Collects the home layout's texts, so each house row can be found by its whole line.
        String texts = Views.texts(home);
        assertTrue(texts, texts.contains("华发·天悦湾 | 香洲区九洲大道东88号 | 近地铁 | 品牌开发商 | 学区房 | 38000元/㎡"));
        assertTrue(texts, texts.contains("海湾花园 三房 精装 南北通透 | 香洲区情侣中路88号 | 满五唯一 | 南北通透 | 268万元"));

        ((RecyclerView) home.findViewById(R.id.rv_recommend_new)).getChildAt(0).performClick();
        Intent detail = Views.started(main);
        assertEquals(NewHouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A new-house row passes its id and the whole house as JSON in bean.
        assertEquals(1, detail.getIntExtra("id", 0));
        assertTrue(detail.getStringExtra("bean").contains("\"title\":\"华发·天悦湾\""));

        ((RecyclerView) home.findViewById(R.id.rv_recommend_used)).getChildAt(1).performClick();
        detail = Views.started(main);
        assertEquals(UsedHouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("id", 0));
        assertTrue(detail.getStringExtra("bean").contains("\"title\":\"海湾花园 两房 简装\""));

        // The search box starts SearchActivity instead of taking text itself.
        home.findViewById(R.id.et_search).performClick();
        assertEquals(SearchActivity.class.getName(), Views.startedClass(main));
    }

    @Test
    public void menuGridOpensItsScreensAndAsksForLoginWhereNeeded() throws Exception {
        openHome();
        RecyclerView menu = (RecyclerView) home.findViewById(R.id.gv_menu);
        // The grid has 7 items; the first five are checked in order here.
        assertEquals(7, menu.getChildCount());
        String[] screens = {NewHouseActivity.class.getName(), UsedHouseActivity.class.getName(),
                RentalHouseActivity.class.getName(), LoginActivity.class.getName(), LoginActivity.class.getName()};
        // When logged out, items 3 and 4 open LoginActivity with an action naming the screen to
        // open after login; the first three need no login and have no action.
        String[] actions = {null, null, null, "Action_To_PartTimeJo", "Action_To_Recommend"};
        for (int i = 0; i < screens.length; i++) {
            menu.getChildAt(i).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i], intent.getComponent().getClassName());
            assertEquals(actions[i], intent.getAction());
        }
        // Item 5 opens the contract page, flagged with isContract.
        menu.getChildAt(5).performClick();
        Intent contract = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), contract.getComponent().getClassName());
        assertTrue(contract.getStringExtra("url").endsWith("/contract.html?type=app"));
        assertTrue(contract.getBooleanExtra("isContract", false));
        // Item 6 opens the tool page.
        menu.getChildAt(6).performClick();
        Intent calculator = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), calculator.getComponent().getClassName());
        assertTrue(calculator.getStringExtra("url").endsWith("/tool.html?type=app"));

        // Once logged in, items 3 and 4 open their own screens directly.
        loginAs("13800000001", "abc123");
        menu.getChildAt(3).performClick();
        assertEquals(PartTimeJobActivity.class.getName(), Views.startedClass(main));
        menu.getChildAt(4).performClick();
        assertEquals(RecommendHouseActivity.class.getName(), Views.startedClass(main));
    }

}
