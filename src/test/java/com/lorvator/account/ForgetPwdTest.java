/*
 * Covers resetting a forgotten password in two screens: the phone and the code the server sent are
 * checked on the first, the new password is set on the second, and the login screen then signs in
 * with it. It also checks which inputs are refused locally and which by the server, that the
 * countdown survives leaving the screen, and that a code request lost to the network leaves the
 * button usable.
 */
package com.lorvator.account;

import com.lorvator.R;
import com.lorvator.engine.UserManager;
import com.lorvator.ui.login.LoginActivity;
import com.lorvator.ui.resetpwd.ForgetPwdActivity;
import com.lorvator.ui.resetpwd.ResetPwdActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ForgetPwdTest extends AccountTest {

    /**
     * A registered phone; the successful reset changes its password and then signs in as user 3.
     */
    static final String TEL = "13800000003";

    /** J4: code for a registered phone, new password on the second screen, login with it. */
    @Test
    public void resetThenLoginWithTheNewPassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tv_forget_pwd);
        // The forget screen is built from the intent the login screen started, keeping the
        // controller for the lifecycle steps below.
        ActivityController<ForgetPwdActivity> c = Robolectric.buildActivity(ForgetPwdActivity.class,
                shadowOf(login).getNextStartedActivity()).setup();
        final ForgetPwdActivity forget = c.get();
        type(forget, R.id.et_tel, TEL);
        tap(forget, R.id.tv_verify_code);
        waitCountdown(forget);
        // The user leaves to read the SMS; the countdown goes on meanwhile.
        final String shown = text(forget, R.id.tv_verify_code);
        // Pause, stop, restart, start and resume mimic leaving the app and coming back; the wait
        // after it passes only once the button text changes again, showing the countdown kept
        // running.
        c.pause().stop().restart().start().resume();
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                return !text(forget, R.id.tv_verify_code).equals(shown);
            }
        });
        type(forget, R.id.et_verify_code, server.store().lastSms(TEL));
        tap(forget, R.id.btn_next_step);
        waitFinished(forget);
        // next builds the reset screen from the intent the forget screen started before it
        // finished.
        ResetPwdActivity reset = next(forget);
        type(reset, R.id.et_new, "fresh99");
        type(reset, R.id.et_again, "fresh99");
        tap(reset, R.id.btn_reset_commit);
        waitFinished(reset);
        assertEquals("重置成功", ShadowToast.getTextOfLatestToast());

        // The first login screen is still open and is reused to sign in with the new password.
        type(login, R.id.et_tel, TEL);
        type(login, R.id.et_pwd, "fresh99");
        tap(login, R.id.login_btn);
        waitFinished(login);
        assertEquals(3, UserManager.getUserId());
    }

    /** An unregistered phone, a wrong code and a second entry that differs are all refused. */
    @Test
    public void resetRules() throws Exception {
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(forget, R.id.et_tel, "13911112222");
        tap(forget, R.id.tv_verify_code);
        // waitToast is needed because this refusal comes with the server's answer.
        waitToast("该手机号未注册");
        type(forget, R.id.et_tel, TEL);
        type(forget, R.id.et_verify_code, "000000");
        tap(forget, R.id.btn_next_step);
        // Read at once: a code typed before any code was asked for is refused by the screen
        // itself.
        assertEquals("请获取验证码", ShadowToast.getTextOfLatestToast());
        tap(forget, R.id.tv_verify_code);
        waitCountdown(forget);
        tap(forget, R.id.btn_next_step);
        // Now that a code was sent, the typed code is checked by the server, which the expected
        // toast shows refuses it.
        waitToast("验证码不正确");
        assertFalse(forget.isFinishing());

        // The reset screen is built on its own; differing entries are refused locally, so the
        // toast is read without waiting.
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        type(reset, R.id.et_new, "fresh99");
        type(reset, R.id.et_again, "fresh98");
        tap(reset, R.id.btn_reset_commit);
        assertEquals("两次输入不一致", ShadowToast.getTextOfLatestToast());
    }

    /** The network drops once the number is checked: the code can be asked for again. */
    @Test
    public void codeRequestLostToTheNetworkCanBeAskedAgain() throws Exception {
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(forget, R.id.et_tel, TEL);
        // tapThenLoseNetwork leaves the answer queued on the main looper with the server already
        // stopped; settle then runs it, and the button must end enabled.
        tapThenLoseNetwork(forget, R.id.tv_verify_code);
        settle();
        assertTrue(forget.findViewById(R.id.tv_verify_code).isEnabled());
    }
}
