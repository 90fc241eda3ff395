package com.lorvator;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.lorvator.api.ClientHelper;
import com.lorvator.api.HttpApis;
import com.lorvator.bean.LoginResultBean;
import com.lorvator.engine.UserManager;
import com.lorvator.interfaces.OnRequestListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;
import rx.schedulers.Schedulers;
import server.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts a fresh server replacement for each test and points the app at it. The app answers on
 * the main looper, so tests wait by running it until what they look for has happened.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StubServer server;

    public interface Check {
        boolean ok() throws Exception;
    }

    /**
     * ButterKnife takes one tap per frame, app-wide, and re-enables taps in that frame: a frame
     * that an earlier test left unrun must not swallow this test's taps.
     */
    @Before
    public void startServer() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        server = StubServer.start(0);
        System.setProperty(ClientHelper.HOST_PROPERTY, server.getBase());
    }

    /**
     * Timers of this test's screens (banners, polling) stop with it, so nothing they post reaches
     * the next test.
     */
    @After
    public void stopServer() {
        Schedulers.reset();
        System.clearProperty(ClientHelper.HOST_PROPERTY);
        server.stop();
    }

    public static void waitUntil(Check check) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (check.ok()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /**
     * Lets answers already on their way arrive and be shown.
     */
    public static void settle() throws Exception {
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.shadowMainLooper().idle();
    }

    /**
     * Sends one request through the app's own HttpApis and waits for its answer.
     */
    public static <T> T request(String path, JsonObject args, Class<T> cls) throws Exception {
        final List<T> result = new ArrayList<>();
        HttpApis.sendRequest(path, args, cls, new OnRequestListener<T>() {
            @Override
            public void onOk(T object) {
                result.add(object);
            }

            @Override
            public void onFail() {
            }
        });
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                return !result.isEmpty();
            }
        });
        return result.get(0);
    }

    /**
     * Signs in through the app's own request and session code, as LoginActivity does.
     */
    public static void loginAs(String tel, String password) throws Exception {
        JsonObject args = new JsonObject();
        args.addProperty("login_type", "app");
        args.addProperty("account", tel);
        args.addProperty("password", password);
        args.addProperty("app_type", 1);
        UserManager.saveUserInfo(request("user/login", args, LoginResultBean.class).getUserInfo());
    }

    /**
     * Opens the screen that the given one started last, as Android would.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
