package com.lorvator;

import com.lorvator.api.ClientHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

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

    @Before
    public void startServer() {
        server = StubServer.start(0);
        System.setProperty(ClientHelper.HOST_PROPERTY, server.getBase());
    }

    @After
    public void stopServer() {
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
}
