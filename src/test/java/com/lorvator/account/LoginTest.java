/*
 * Covers signing in from the login screen: phone and password go to the server, the session is
 * stored, a LoginEvent is posted on the RxBus and the screen named by the opening intent's action
 * is started. It also checks that the button waits for both fields and that a wrong password
 * leaves the user signed out.
 */
package com.lorvator.account;

import android.content.Intent;

import com.lorvator.R;
import com.lorvator.engine.UserManager;
import com.lorvator.rx.rxbus.Events;
import com.lorvator.rx.rxbus.RxBus;
import com.lorvator.ui.login.LoginActivity;
import com.lorvator.ui.mycollect.MyCollectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AccountTest {

    /**
     * The intent action names the screen login should open afterwards; null names none.
     */
    static LoginActivity openLogin(String action) {
        return Robolectric.buildActivity(LoginActivity.class,
                new Intent().setAction(action)).setup().get();
    }

    /** J1: phone and password log in, the session is kept, LoginEvent goes out and the asked-for screen opens. */
    @Test
    public void loginOpensTheScreenTheOpenerAskedFor() throws Exception {
        final List<Events.LoginEvent> events = new ArrayList<>();
        // Subscribed before the tap so the event sent on success is caught, and unsubscribed once
        // login finishes so this list stops collecting.
        Subscription sub = RxBus.getInstance().toObservable(Events.LoginEvent.class).subscribe(new Action1<Events.LoginEvent>() {
            @Override
            public void call(Events.LoginEvent e) {
                events.add(e);
            }
        });
        // This action makes a successful login start MyCollectActivity, checked at the end.
        final LoginActivity login = openLogin("Action_To_MyCollect");
        type(login, R.id.et_tel, "13800000001");
        type(login, R.id.et_pwd, "abc123");
        tap(login, R.id.login_btn);
        waitFinished(login);
        sub.unsubscribe();
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, UserManager.getUserId());
        assertEquals("演示用户", UserManager.getUserNickName());
        // Exactly one event arrives, with isOut false.
        assertEquals(1, events.size());
        assertFalse(events.get(0).isOut);
        assertEquals(MyCollectActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** The button waits for both fields; a wrong password is told through ErrorMsg (202). */
    @Test
    public void loginRefusals() throws Exception {
        LoginActivity login = openLogin(null);
        type(login, R.id.et_tel, "13800000001");
        // With only the phone typed the button stays disabled; typing the password enables it.
        assertFalse(login.findViewById(R.id.login_btn).isEnabled());
        type(login, R.id.et_pwd, "wrong1");
        assertTrue(login.findViewById(R.id.login_btn).isEnabled());
        tap(login, R.id.login_btn);
        // waitToast is needed because the refusal arrives with the server's answer.
        waitToast("用户名或密码不正确");
        assertFalse(UserManager.isLogin());
        assertFalse(login.isFinishing());
    }
}
