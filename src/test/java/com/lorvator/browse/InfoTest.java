package com.lorvator.browse;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvator.AppTest;
import com.lorvator.R;
import com.lorvator.api.ClientHelper;
import com.lorvator.bean.InfoItemBean;
import com.lorvator.ui.main.MainActivity;
import com.lorvator.ui.webview.WebViewActivity;
import com.lorvator.widget.NavTabView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 3: the info tab lists news/getlist page by page, keeps the first page in the info-cache
 * preference for the next start, refreshes on a pull and opens a news item in WebViewActivity.
 */
public class InfoTest extends AppTest {

    private MainActivity main;
    private ListView list;
    private SwipeRefreshLayout refresh;

    private void openInfo() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Views.all(main.getWindow().getDecorView(), NavTabView.class).get(1).performClick();
        settle();
        list = (ListView) main.findViewById(R.id.listview);
        refresh = (SwipeRefreshLayout) main.findViewById(R.id.refresh_layout);
    }

    private void waitForRows(final int rows) throws Exception {
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                return list.getAdapter().getCount() - 1 == rows;
            }
        });
        settle();
    }

    private void scrollToEnd() throws Exception {
        // The footer cannot be selected: the last row can.
        list.setSelection(list.getAdapter().getCount() - 2);
        settle();
    }

    @Test
    public void newsPagesLoadAsTheUserScrollsAndAnItemOpensItsPage() throws Exception {
        openInfo();
        waitForRows(20);
        View row = list.getChildAt(0);
        assertEquals("珠海各区房价地图", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("508", ((TextView) row.findViewById(R.id.tv_view_count)).getText().toString());
        row.performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.getBase() + "/news/25.html?type=app", page.getStringExtra("url"));

        scrollToEnd();
        waitForRows(25);
        scrollToEnd();
        Views.waitForText(list, "没有更多了");
        assertTrue(Views.prefs().getString("info-cache", "").contains("珠海各区房价地图"));
    }

    @Test
    public void theCachedPageShowsAtOnceAndAPullReloadsTheFirstPage() throws Exception {
        openInfo();
        waitForRows(20);
        // Next start, on a slow network: the cached page shows while page 1 is on its way, and
        // the user scrolls it to its end.
        synchronized (server.store()) {
            openInfo();
            assertEquals(21, list.getAdapter().getCount());
            assertEquals("珠海各区房价地图", ((InfoItemBean) list.getAdapter().getItem(0)).getNews_title());
            assertTrue(refresh.isRefreshing());
            scrollToEnd();
        }
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                return !refresh.isRefreshing();
            }
        });
        scrollToEnd();
        waitForRows(25);
        assertEquals(25, distinctTitles());

        // Pulled from the top, the list shows page 1 again.
        list.setSelection(0);
        settle();
        pull(refresh);
        waitForRows(20);
        scrollToEnd();
        waitForRows(25);
    }

    /**
     * What the layout does when the user pulls the list down far enough.
     */
    public static void pull(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** A pull on a screen's list whose request fails: its host hangs up. */
    static void failedPull(Activity screen) throws Exception {
        String base = System.getProperty(ClientHelper.HOST_PROPERTY);
        ServerSocket down = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        down.setSoTimeout(15000);
        System.setProperty(ClientHelper.HOST_PROPERTY, "http://127.0.0.1:" + down.getLocalPort());
        pull((SwipeRefreshLayout) screen.findViewById(R.id.refresh_layout));
        down.accept().close();
        down.close();
        System.setProperty(ClientHelper.HOST_PROPERTY, base);
    }

    private int distinctTitles() {
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getCount() - 1; i++) {
            titles.add(((InfoItemBean) list.getAdapter().getItem(i)).getNews_title());
        }
        return titles.size();
    }
}
