/*
 * Checks the signed-in user's commission, customer and favourites lists, which load asynchronously
 * from the test server. open builds a screen and waits until its ListView has the expected number
 * of children or its no-data view is shown. waitRows does the same wait on a screen that is
 * already open, and row reads a child view whose text views are then joined and compared. The
 * favourites test also follows a row into its detail, removes the favourite there and resumes the
 * list to see it reload.
 */
package com.lorvator.my;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.jackist.lib.util.SpUtil;
import com.lorvator.R;
import com.lorvator.engine.UserManager;
import com.lorvator.ui.mycollect.MyCollectActivity;
import com.lorvator.ui.mycommission.MyCommissionActivity;
import com.lorvator.ui.mycustomer.MyCustomerActivity;
import com.lorvator.ui.usedhouse.UsedHouseDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * My commission, My customers and My favourites, reached from the Me tab once signed in.
 */
public class MyListsTest extends MyTest {

    /**
     * A count of 0 would already hold before loading, so an empty list is recognised by ll_no_data
     * turning visible instead.
     */
    private static <T extends Activity> T open(Class<T> cls, final int rows) throws Exception {
        final T a = Robolectric.buildActivity(cls).setup().get();
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                ListView lv = (ListView) a.findViewById(R.id.listview);
                return rows == 0 ? a.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE
                        : lv.getChildCount() == rows;
            }
        });
        return a;
    }

    /**
     * Used where the screen already exists, such as after the reload on resume.
     */
    private static void waitRows(final Activity a, final int rows) throws Exception {
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                return ((ListView) a.findViewById(R.id.listview)).getChildCount() == rows;
            }
        });
    }

    /**
     * Child i is position i only while the list is unscrolled, as it is in these tests.
     */
    private static View row(Activity a, int i) {
        return ((ListView) a.findViewById(R.id.listview)).getChildAt(i);
    }

    @Test
    public void myCommission() throws Exception {
        loginAs("13800000001", "abc123");
        MyCommissionActivity a = open(MyCommissionActivity.class, 1);
        assertEquals("我的佣金", text(a, R.id.tv_title));
        // The sum equals the single row's amount.
        assertEquals("28500", text(a, R.id.tv_sum));
        View r = row(a, 0);
        assertEquals("金湾·航空城花园 28500元 1级佣金", text(r, R.id.tv_name) + " " + text(r, R.id.tv_account)
                + " " + text(r, R.id.tv_level));
        // Length 10 fits a yyyy-MM-dd date without fixing which date.
        assertEquals(10, text(r, R.id.tv_date).length());
    }

    @Test
    public void myCustomers() throws Exception {
        loginAs("13800000001", "abc123");
        MyCustomerActivity a = open(MyCustomerActivity.class, 4);
        // Each expected string joins tv_name_tel, tv_state and tv_community with single spaces;
        // the double space belongs to tv_name_tel's own text.
        String[] expected = {"张先生  13912340001 待处理 华发·天悦湾", "李女士  13912340002 已看房 横琴·国际金融中心公寓",
                "王先生  13912340003 待结佣 华发·天悦湾", "赵女士  13912340004 已结佣 金湾·航空城花园"};
        for (int i = 0; i < 4; i++) {
            View r = row(a, i);
            assertEquals(expected[i], text(r, R.id.tv_name_tel) + " " + text(r, R.id.tv_state) + " "
                    + text(r, R.id.tv_community));
        }
    }

    @Test
    public void myFavouritesRowOpensItsDetail() throws Exception {
        loginAs("13800000001", "abc123");
        ActivityController<MyCollectActivity> c = Robolectric.buildActivity(MyCollectActivity.class).setup();
        final MyCollectActivity a = c.get();
        // This user starts with three favourites.
        waitRows(a, 3);
        String[] expected = {"金湾华府 两房出租 精装 出租房 1500元/月 金湾区金湖大道12号",
                "海湾花园 三房 精装 南北通透 二手房 268万元 香洲区情侣中路88号", "华发·天悦湾 新房 38000元/m² 香洲区九洲大道东88号"};
        for (int i = 0; i < 3; i++) {
            View r = row(a, i);
            assertEquals(expected[i], text(r, R.id.tv_name) + " " + text(r, R.id.tv_type) + " "
                    + text(r, R.id.tv_price) + " " + text(r, R.id.tv_region));
        }
        // The second row is the used house, which opens UsedHouseDetailActivity.
        row(a, 1).performClick();
        // The detail may be started after the click returns, so the started intent is awaited
        // before next(a).
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                return shadowOf(a).peekNextStartedActivity() != null;
            }
        });
        final UsedHouseDetailActivity detail = next(a);
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                return text(detail, R.id.tv_name).equals("海湾花园 三房 精装 南北通透");
            }
        });
        // Un-favourited in the detail; the list reloads when the user comes back to it.
        final View star = detail.findViewById(R.id.iv_icon_collection);
        star.performClick();
        // The star turning unselected shows the removal finished.
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                return !star.isSelected();
            }
        });
        // Pausing and resuming the list makes it reload; the removed house drops out and the other
        // two keep their order.
        c.pause().resume();
        waitRows(a, 2);
        assertEquals("金湾华府 两房出租 精装", text(row(a, 0), R.id.tv_name));
        assertEquals("华发·天悦湾", text(row(a, 1), R.id.tv_name));
    }

    @Test
    public void emptyListsShowNoDataAndExpiredSessionIsShown() throws Exception {
        loginAs("13800000003", "abc123");
        MyCommissionActivity commission = open(MyCommissionActivity.class, 0);
        // With no rows, the list heading is hidden and the sum reads 0.
        assertEquals(View.GONE, commission.findViewById(R.id.tv_list_title).getVisibility());
        assertEquals("0", text(commission, R.id.tv_sum));
        open(MyCustomerActivity.class, 0);
        MyCollectActivity collect = open(MyCollectActivity.class, 0);
        assertEquals(View.GONE, collect.findViewById(R.id.listview).getVisibility());
        // A stored token the server does not accept makes the next screen's request fail with the
        // session toast.
        SpUtil.put(RuntimeEnvironment.getApplication(), UserManager.KEY_USER_TOKEN, "expired");
        Robolectric.buildActivity(MyCustomerActivity.class).setup();
        toast("token失效");
    }
}
