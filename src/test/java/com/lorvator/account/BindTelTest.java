/*
 * Covers binding a phone to an account that is already signed in: the code is asked for, read back
 * from the server's SMS log, and committed with a password once the agreement is ticked. It also
 * checks that a code request lost to the network leaves the button usable, and that a phone
 * already taken is refused without changing the signed-in account.
 */
package com.lorvator.account;

import android.widget.CheckBox;

import com.lorvator.R;
import com.lorvator.engine.UserManager;
import com.lorvator.ui.login.BindTelActivity;
import com.lorvator.ui.login.LoginActivity;
import com.lorvator.ui.login.VerifyTelActivity;
import com.lorvator.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BindTelTest extends AccountTest {

    /**
     * Phone bound in the successful case; the test then expects it on user 3's row.
     */
    static final String TEL = "13900000077";

    /** J8: the signed-in user asks for a code, commits, the phone is bound and the main screen opens. */
    @Test
    public void bindPhoneThenGoToMain() throws Exception {
        // Signs in user 3, the account whose row should receive the new phone and password.
        loginAs("13800000003", "abc123");
        // A login screen is opened first so the test can check that a finished binding closes it
        // too.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        BindTelActivity bind = Robolectric.buildActivity(BindTelActivity.class).setup().get();
        type(bind, R.id.et_tel, TEL);
        tap(bind, R.id.tv_verify_code);
        waitCountdown(bind);
        // The code typed is the last one the server recorded for this number, so the test does not
        // depend on a fixed code.
        type(bind, R.id.et_verify_code, server.store().lastSms(TEL));
        type(bind, R.id.et_pwd, "bindpw1");
        // Commit stays disabled until the agreement is ticked by the next tap.
        assertFalse(bind.findViewById(R.id.btn_commit).isEnabled());
        tap(bind, R.id.tv_check_agreement);
        tap(bind, R.id.btn_commit);
        waitFinished(bind);
        assertEquals(MainActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(TEL, user(3).get("tel").getAsString());
        assertEquals("bindpw1", user(3).get("password").getAsString());
        assertEquals(3, UserManager.getUserId());
    }

    /** With the network gone, the code can be asked for again. */
    @Test
    public void codeRequestLostToTheNetworkCanBeAskedAgain() throws Exception {
        loginAs("13800000003", "abc123");
        BindTelActivity bind = Robolectric.buildActivity(BindTelActivity.class).setup().get();
        type(bind, R.id.et_tel, TEL);
        // Stopping the server before the tap makes the code request fail; the button must come
        // back enabled instead of staying in a countdown.
        server.stop();
        tap(bind, R.id.tv_verify_code);
        settle();
        assertTrue(bind.findViewById(R.id.tv_verify_code).isEnabled());
    }

    /** A phone that already has an account is refused through ErrorMsg (210); QQ's screen ticks its box. */
    @Test
    public void boundPhoneIsRefusedAndVerifyScreenTicks() throws Exception {
        loginAs("13800000003", "abc123");
        BindTelActivity bind = Robolectric.buildActivity(BindTelActivity.class).setup().get();
        // A phone that already has an account, so the server refuses the binding after the code
        // step.
        type(bind, R.id.et_tel, "13800000002");
        tap(bind, R.id.tv_verify_code);
        waitCountdown(bind);
        type(bind, R.id.et_verify_code, server.store().lastSms("13800000002"));
        type(bind, R.id.et_pwd, "bindpw1");
        tap(bind, R.id.tv_check_agreement);
        tap(bind, R.id.btn_commit);
        waitToast("手机号已被绑定");
        assertFalse(bind.isFinishing());
        // The refused binding leaves user 3's phone as it was.
        assertEquals("13800000003", user(3).get("tel").getAsString());

        VerifyTelActivity verify = Robolectric.buildActivity(VerifyTelActivity.class).setup().get();
        CheckBox box = (CheckBox) verify.findViewById(R.id.cb_agreement);
        // The box and the agreement text each flip the same box, so the second tap leaves it
        // unticked.
        tap(verify, R.id.cb_agreement);
        assertTrue("tapping the box ticks it", box.isChecked());
        tap(verify, R.id.tv_check_agreement);
        assertFalse(box.isChecked());
    }
}
