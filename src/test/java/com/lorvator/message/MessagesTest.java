/*
 * Exercises the message features against the test server with a test clock in place of the
 * computation scheduler. useTestClock installs the clock before each test, so the interval polls
 * created when screens open follow tick instead of real time. Screens opened through open are
 * recorded so closeScreens can destroy them. The helpers read the Msg tab's dot and texts, where a
 * hidden view reads as null, and count list rows without header and footer. They also build the
 * Checks that waitUntil is given.
 */
package com.lorvator.message;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorvator.AppTest;
import com.lorvator.R;
import com.lorvator.bean.ResultBean;
import com.lorvator.browse.InfoTest;
import com.lorvator.ui.chat.ChatActivity;
import com.lorvator.ui.login.LoginActivity;
import com.lorvator.ui.main.MainActivity;
import com.lorvator.ui.main.fragment.NavTabFragment;
import com.lorvator.ui.message.SystemMsgActivity;
import com.lorvator.ui.userinfo.UserInfoActivity;
import com.lorvator.ui.webview.WebViewActivity;
import com.lorvator.widget.NavTabView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message jobs: MainActivity's poll and the Msg tab dot, the Msg tab, the system messages and
 * the chat with the service. The polls run on Observable.interval, whose default scheduler is
 * the computation one: here it is a TestScheduler, so the tests move its clock instead of waiting.
 */
public class MessagesTest extends AppTest {

    /**
     * The service reply already in user 1's chat before any test step; tests expect it as the
     * latest service message and as the first row a chat poll brings.
     */
    private static final String SEED_REPLY = "周六上午十点可以，经纪人会提前联系您。";

    /**
     * Handed to RxJava in place of the computation scheduler; its time moves only when tick
     * advances it.
     */
    private final TestScheduler clock = new TestScheduler();
    /**
     * Each controller built by open, so closeScreens can destroy them all; controllers built
     * straight with Robolectric are not in it.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void useTestClock() {
        // Whenever code asks for the computation scheduler, the hook hands back the test clock, so
        // Observable.interval fires only as advanceTimeBy moves it.
        RxJavaHooks.setOnComputationScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return clock;
            }
        });
    }

    @After
    public void closeScreens() {
        // RxBus is one per process: destroyed screens drop their subscriptions.
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        // A null hook gives the default computation scheduler back to later tests.
        RxJavaHooks.setOnComputationScheduler(null);
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup takes the screen through creation to resume, so its polls and subscriptions are
        // running by the time it is returned.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    private <T extends Activity> T open(Class<T> cls) {
        return open(cls, null);
    }

    /** Opens the screen that from started last, checking its class. */
    private <T extends Activity> T openNext(Activity from, Class<T> cls) {
        // getNextStartedActivity consumes the intent, so a second call sees the one started after
        // it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    /** Moves the polls' clock second by second, letting the main thread take each tick. */
    private void tick(int seconds) {
        for (int i = 0; i < seconds; i++) {
            // Moving one second at a time and idling the main looper after each lets every tick's
            // results be handled on the main thread before the next one fires.
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            ShadowLooper.idleMainLooper();
        }
    }

    private static NavTabView msgTab(MainActivity main) {
        // nvMsg is the Msg tab view inside the nav fragment held in fag_nav.
        return ((NavTabFragment) main.getSupportFragmentManager().findFragmentById(R.id.fag_nav)).nvMsg;
    }

    private static boolean dotShown(MainActivity main) {
        // NavTabView: child 0 is the icon and label, child 1 the dot.
        return msgTab(main).getChildAt(1).getVisibility() == View.VISIBLE;
    }

    /** A view of the Msg tab, which must have been opened. */
    private static TextView tabText(MainActivity main, int id) {
        return (TextView) msgTab(main).getFragment().getView().findViewById(id);
    }

    private static String shown(TextView view) {
        // A hidden view reads as null and a visible empty one as "", so tests can tell a hidden
        // count from blanked content.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    private static Check tabShows(final MainActivity main, final int id, final String text) {
        return new Check() {
            @Override
            public boolean ok() {
                return text.equals(shown(tabText(main, id)));
            }
        };
    }

    /** Row i of a list as its adapter draws it. */
    private static View row(ListView list, int i) {
        // With a null convertView the adapter builds a fresh row, so rows off the screen can be
        // read too.
        return list.getAdapter().getView(i, null, list);
    }

    private static String rowText(ListView list, int i, int id) {
        return ((TextView) row(list, i).findViewById(id)).getText().toString();
    }

    private static int rows(ListView list) {
        ListAdapter a = list.getAdapter();
        // For example, an adapter count of 21 with one footer and no header gives 20 rows.
        return a.getCount() - list.getFooterViewsCount() - list.getHeaderViewsCount();
    }

    private static Check rowCount(final ListView list, final int count) {
        return new Check() {
            @Override
            public boolean ok() {
                return rows(list) == count;
            }
        };
    }

    /** Scrolls to the last row and lets the list lay itself out, as a fling to the end would. */
    private static void scrollToEnd(ListView list) {
        // Selecting the last row stands for reaching the end; idling 100 ms lets the list lay out
        // and ask for the next page.
        list.setSelection(rows(list) - 1);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private static Check toast(final String text) {
        return new Check() {
            @Override
            public boolean ok() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    @Test
    public void mainPollsMessagesAndTheDotFollowsWhatIsUnread() throws Exception {
        loginAs("13800000001", "abc123");
        final MainActivity main = open(MainActivity.class);
        // The first query goes out at once: the clock has not moved.
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                return dotShown(main);
            }
        });
        msgTab(main).performClick();
        // Before any reply is added, the tab's service count shows 1.
        waitUntil(tabShows(main, R.id.tv_msg_count_service, "1"));

        // A new service reply for user 1 is stored, which the main poll can see only on its next
        // run.
        server.store().serviceReply(1, "海湾花园三房已为您预留");
        // At 119 s no second poll has run, so the count is still 1; the 120th second brings the
        // poll, the new content and a count of 2.
        tick(119);
        settle();
        assertEquals("1", shown(tabText(main, R.id.tv_msg_count_service)));
        tick(1);
        waitUntil(tabShows(main, R.id.tv_msg_content_service, "海湾花园三房已为您预留"));
        assertEquals("2", shown(tabText(main, R.id.tv_msg_count_service)));

        // The user reads the system messages and the chat; the next poll clears the dot.
        final ListView sys = (ListView) open(SystemMsgActivity.class).findViewById(R.id.listview);
        // Opening the system messages loads their first page of 20 rows.
        waitUntil(rowCount(sys, 20));
        final ListView chat = (ListView) open(ChatActivity.class).findViewById(R.id.listview);
        // The chat polls after 5 s, which brings its two service messages.
        tick(5);
        waitUntil(rowCount(chat, 2));
        // 5 + 115 = 120 s since the last main poll, so the next one runs and finds nothing unread.
        tick(115);
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                return !dotShown(main);
            }
        });
        // With nothing unread the counts are hidden, while the latest content stays.
        assertEquals(null, shown(tabText(main, R.id.tv_msg_count_service)));
        assertEquals(null, shown(tabText(main, R.id.tv_msg_count_system)));
        assertEquals("海湾花园三房已为您预留", shown(tabText(main, R.id.tv_msg_content_service)));
    }

    @Test
    public void loginStartsAndLogoutStopsTheMessageTab() throws Exception {
        final MainActivity main = open(MainActivity.class);
        msgTab(main).performClick();
        settle();
        // Logged out, the tab shows the no-news text and no dot, and the system entry starts
        // login.
        assertFalse(dotShown(main));
        assertEquals("暂无最新消息", shown(tabText(main, R.id.tv_msg_content_service)));
        View tab = msgTab(main).getFragment().getView();
        tab.findViewById(R.id.rl_system).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Logged out, the service entry leads to login; signing in there starts the poll.
        tab.findViewById(R.id.rl_service).performClick();
        LoginActivity login = openNext(main, LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_tel)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("abc123");
        // Logging in from that screen starts the main poll with no tick, since its first query
        // goes out at once.
        login.findViewById(R.id.login_btn).performClick();
        waitUntil(tabShows(main, R.id.tv_msg_content_service, SEED_REPLY));
        assertTrue(dotShown(main));
        assertEquals("您有一位客户已看房", shown(tabText(main, R.id.tv_msg_content_system)));
        server.store().serviceReply(1, "您好，请问还需要帮助吗？");
        // A full 120 s passes, so the next poll sees the new reply and the service count becomes
        // 2.
        tick(120);
        waitUntil(tabShows(main, R.id.tv_msg_count_service, "2"));

        // Logging out from the user info screen clears the dot and tab texts: the checks follow
        // the click with no wait. The contents read "" while visible, and the count reads null
        // because it is hidden.
        open(UserInfoActivity.class).findViewById(R.id.btn_exit).performClick();
        assertFalse(dotShown(main));
        assertEquals("", shown(tabText(main, R.id.tv_msg_content_service)));
        assertEquals("", shown(tabText(main, R.id.tv_msg_content_system)));
        assertEquals(null, shown(tabText(main, R.id.tv_msg_count_service)));
    }

    @Test
    public void msgTabShowsTheLatestMessagesAndOpensTheirScreens() throws Exception {
        loginAs("13800000001", "abc123");
        MainActivity main = open(MainActivity.class);
        msgTab(main).performClick();
        waitUntil(tabShows(main, R.id.tv_msg_content_service, SEED_REPLY));
        assertEquals("1", shown(tabText(main, R.id.tv_msg_count_service)));
        assertEquals("您有一位客户已看房", shown(tabText(main, R.id.tv_msg_content_system)));
        assertEquals("1", shown(tabText(main, R.id.tv_msg_count_system)));
        String sysTime = null;
        for (JsonObject m : server.store().rows("sys_msgs")) {
            if (m.get("id").getAsInt() == 23) {
                // The tab's system date must be the first 16 characters of message 23's
                // create_time.
                sysTime = m.get("create_time").getAsString().substring(0, 16);
            }
        }
        assertEquals(sysTime, shown(tabText(main, R.id.tv_date_system)));

        View tab = msgTab(main).getFragment().getView();
        tab.findViewById(R.id.rl_system).performClick();
        openNext(main, SystemMsgActivity.class);
        tab.findViewById(R.id.rl_service).performClick();
        openNext(main, ChatActivity.class);
    }

    @Test
    public void systemMessagesListNewestFirstPageByPageAndOpenTheirPage() throws Exception {
        loginAs("13800000001", "abc123");
        SystemMsgActivity screen = open(SystemMsgActivity.class);
        final ListView list = (ListView) screen.findViewById(R.id.listview);
        // The first page holds 20 rows, newest first, with message 23 as row 0.
        waitUntil(rowCount(list, 20));
        assertEquals("您有一位客户已看房", rowText(list, 0, R.id.tv_name));
        assertEquals("您发布的房源已上架", rowText(list, 1, R.id.tv_name));

        row(list, 0).performClick();
        WebViewActivity page = openNext(screen, WebViewActivity.class);
        // The row opens WebViewActivity on the message's page on the test server, /sysmsg/23.html
        // with type=app.
        assertEquals(server.getBase() + "/sysmsg/23.html?type=app",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        // The session ends elsewhere, so a pull to refresh is refused; the user signs in again.
        JsonObject args = new JsonObject();
        args.addProperty("old_password", "abc123");
        args.addProperty("new_password", "abc456");
        request("user/chang_password", args, ResultBean.class);
        InfoTest.pull((SwipeRefreshLayout) screen.findViewById(R.id.refresh_layout));
        waitUntil(toast("token失效"));
        // Logging in again with the new password comes before the scroll, so the next page can
        // load.
        loginAs("13800000001", "abc456");

        // Scrolling to the end brings page 2 (3 more), then an empty page 3 ends the list.
        scrollToEnd(list);
        // Page 2 adds 3 rows: 20 + 3 = 23.
        waitUntil(rowCount(list, 23));
        assertEquals("平台服务升级公告", rowText(list, 22, R.id.tv_name));
        scrollToEnd(list);
        // The footer is the view at position rows(list), just past the last data row.
        final TextView footer = (TextView) list.getAdapter().getView(rows(list), null, list);
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                return "没有更多了".contentEquals(footer.getText());
            }
        });
        // The empty page 3 adds nothing, so the count stays 23.
        assertEquals(23, rows(list));
    }

    @Test
    public void chatSendsRepliesArriveOnceAndHistoryIsKeptPerUser() throws Exception {
        loginAs("13800000001", "abc123");
        // Built directly rather than through open, because the test destroys it itself before
        // reopening the chat.
        ActivityController<ChatActivity> c = Robolectric.buildActivity(ChatActivity.class).setup();
        ChatActivity chat = c.get();
        final ListView list = (ListView) chat.findViewById(R.id.listview);
        assertEquals(0, rows(list));
        EditText input = (EditText) chat.findViewById(R.id.et_chat_input);
        // The spaces around the text are trimmed before sending, and the input is cleared once it
        // is sent.
        input.setText("  周末可以看房吗  ");
        chat.findViewById(R.id.tv_send).performClick();
        waitUntil(rowCount(list, 1));
        assertEquals("周末可以看房吗", rowText(list, 0, R.id.tv_chat_content));
        // View type 1 is the user's own message; 0 is a service message, as row 2 shows below.
        assertEquals(1, list.getAdapter().getItemViewType(0));
        assertEquals("", input.getText().toString());
        List<JsonObject> stored = server.store().rows("chats");
        // The user's message, then the server's auto-reply to it.
        JsonObject sent = stored.get(stored.size() - 2);
        assertEquals("周末可以看房吗", sent.get("message").getAsString());
        assertFalse(sent.get("from_service").getAsBoolean());

        // The first poll comes after 5 s and brings each unread service message once.
        tick(4);
        settle();
        // At 4 s no poll has run, so only the sent row is shown; the fifth second brings the poll
        // and two service rows, giving 1 + 2 = 3.
        assertEquals(1, rows(list));
        tick(1);
        waitUntil(rowCount(list, 3));
        assertEquals(SEED_REPLY, rowText(list, 1, R.id.tv_chat_content));
        assertEquals("您好，已收到您的消息：“周末可以看房吗”，客服会尽快为您解答。", rowText(list, 2, R.id.tv_chat_content));
        assertEquals(0, list.getAdapter().getItemViewType(2));
        // Ten more seconds of polling add no row: messages already shown are not brought again.
        tick(10);
        settle();
        assertEquals(3, rows(list));
        c.pause().stop().destroy();

        ListView again = (ListView) open(ChatActivity.class).findViewById(R.id.listview);
        // The reopened chat shows the same three rows for user 1, in the same order.
        assertEquals(3, rows(again));
        assertEquals("周末可以看房吗", rowText(again, 0, R.id.tv_chat_content));
        assertEquals(SEED_REPLY, rowText(again, 1, R.id.tv_chat_content));

        loginAs("13800000002", "abc123");
        // The second user's chat opens empty, with none of user 1's rows.
        assertEquals(0, rows((ListView) open(ChatActivity.class).findViewById(R.id.listview)));
    }

    @Test
    public void chatRefusesEmptyAndTooLongMessages() throws Exception {
        loginAs("13800000001", "abc123");
        ChatActivity chat = open(ChatActivity.class);
        ListView list = (ListView) chat.findViewById(R.id.listview);
        EditText input = (EditText) chat.findViewById(R.id.et_chat_input);
        int stored = server.store().rows("chats").size();

        input.setText("   ");
        chat.findViewById(R.id.tv_send).performClick();
        // Blank input is refused at once, with no wait and no row, and shows the enter-content
        // toast.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        StringBuilder text = new StringBuilder();
        // 501 characters are built for the send below.
        for (int i = 0; i < 501; i++) {
            text.append('字');
        }
        input.setText(text);
        chat.findViewById(R.id.tv_send).performClick();
        // The long text fails with the request-failed toast: no row is added, the input keeps all
        // 501 characters and the chats table is unchanged.
        waitUntil(toast("请求失败"));
        assertEquals(0, rows(list));
        assertEquals(501, input.getText().length());
        assertEquals(stored, server.store().rows("chats").size());
    }

    @Test
    public void anEndedSessionIsToldOnTheMessageScreens() throws Exception {
        loginAs("13800000001", "abc123");
        // The password is changed elsewhere, which ends this session's token.
        JsonObject args = new JsonObject();
        args.addProperty("old_password", "abc123");
        args.addProperty("new_password", "abc456");
        // Code 200 shows the password change went through, which ends the token loginAs gave.
        assertEquals(200, request("user/chang_password", args, ResultBean.class).getCode());

        MainActivity main = open(MainActivity.class);
        msgTab(main).performClick();
        // Opening the Msg tab makes its first request, which is refused with the token-expired
        // toast; the tab stays at the no-news text and shows no dot.
        waitUntil(toast("token失效"));
        assertFalse(dotShown(main));
        assertEquals("暂无最新消息", shown(tabText(main, R.id.tv_msg_content_service)));

        // The toast is reset, so the next wait needs a new toast from the system messages screen,
        // which then shows no rows.
        ShadowToast.reset();
        ListView list = (ListView) open(SystemMsgActivity.class).findViewById(R.id.listview);
        waitUntil(toast("token失效"));
        assertEquals(0, rows(list));
    }
}
