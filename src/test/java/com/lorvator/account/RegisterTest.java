/*
 * Covers registering a new account: a code is asked for, read from the server's SMS log and sent
 * with a password once the agreement is ticked, after which the login screen signs in with the new
 * account. It also checks each refusal, local or from the server, that the countdown survives
 * leaving the screen, the agreement page's address, and that a code request lost to the network
 * leaves the button usable.
 */
package com.lorvator.account;

import android.webkit.WebView;
import android.widget.CheckBox;

import com.lorvator.R;
import com.lorvator.engine.UserManager;
import com.lorvator.ui.login.LoginActivity;
import com.lorvator.ui.register.RegisterActivity;
import com.lorvator.ui.webview.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends AccountTest {

    /**
     * A phone with no account, so register can succeed with it.
     */
    static final String TEL = "13900000009";

    /** Asks for a code and waits until the countdown shows on the button. */
    static void getCode(RegisterActivity reg, String tel) throws Exception {
        type(reg, R.id.et_tel, tel);
        tap(reg, R.id.tv_verify_code);
        waitCountdown(reg);
        // The button stays disabled while the countdown runs, so a second code cannot be asked
        // for.
        assertFalse(reg.findViewById(R.id.tv_verify_code).isEnabled());
    }

    /** J3: code, countdown, agreement, register; then the new account logs in. */
    @Test
    public void registerThenLoginWithTheNewAccount() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tv_register);
        // next builds the register screen from the intent the login screen started on the register
        // tap.
        RegisterActivity reg = next(login);
        getCode(reg, TEL);
        type(reg, R.id.et_verify_code, server.store().lastSms(TEL));
        type(reg, R.id.et_pwd, "newpass1");
        // Commit stays disabled until the agreement is ticked by the next tap.
        assertFalse(reg.findViewById(R.id.btn_register_commit).isEnabled());
        tap(reg, R.id.tv_check_agreement);
        assertTrue(reg.findViewById(R.id.btn_register_commit).isEnabled());
        tap(reg, R.id.btn_register_commit);
        waitFinished(reg);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_tel, TEL);
        type(login, R.id.et_pwd, "newpass1");
        tap(login, R.id.login_btn);
        waitFinished(login);
        assertEquals(TEL, UserManager.getTel());
    }

    /** The rules register rests on, and the agreement box and page. */
    @Test
    public void registerRules() throws Exception {
        ActivityController<RegisterActivity> c = Robolectric.buildActivity(RegisterActivity.class).setup();
        RegisterActivity reg = c.get();
        type(reg, R.id.et_tel, "1380000");
        tap(reg, R.id.tv_verify_code);
        // Read at once: a phone number of seven digits is refused by the screen before any
        // request.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_tel, "13800000001");
        tap(reg, R.id.tv_verify_code);
        // A phone that already has an account is refused with the server's answer, hence the wait.
        waitToast("注册时手机已存在");

        type(reg, R.id.et_verify_code, "000000");
        type(reg, R.id.et_pwd, "newpass1");
        CheckBox box = (CheckBox) reg.findViewById(R.id.cb_agreement);
        // The box is clicked directly here rather than through tap.
        box.performClick();
        assertTrue("tapping the box ticks it", box.isChecked());
        tap(reg, R.id.btn_register_commit);
        // Read at once: committing before a code was sent is refused locally.
        assertEquals("请获取验证码", ShadowToast.getTextOfLatestToast());

        getCode(reg, TEL);
        type(reg, R.id.et_pwd, "abc");
        tap(reg, R.id.btn_register_commit);
        // A three-letter password fails the six-character minimum locally, before the code is
        // checked.
        assertEquals("密码长度不能少于6位", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_pwd, "newpass1");
        tap(reg, R.id.btn_register_commit);
        // With a valid password the typed code goes to the server, which refuses it.
        waitToast("验证码不正确");
        assertFalse(reg.isFinishing());

        // Leaving for the SMS app and coming back: the countdown goes on.
        final String before = text(reg, R.id.tv_verify_code);
        // Leaving and returning is mimicked by the lifecycle steps; the wait passes once the
        // button text changes again, showing the countdown kept running.
        c.pause().stop().restart().start().resume();
        final RegisterActivity r = reg;
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                return !text(r, R.id.tv_verify_code).equals(before);
            }
        });

        tap(reg, R.id.tv_register_agreement);
        WebViewActivity page = next(reg);
        // The agreement link opens a web screen whose last loaded address is checked, query
        // included.
        assertEquals("https://www.app-host.example/private.html?type=app",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** The network drops once the number is checked: the code can be asked for again. */
    @Test
    public void codeRequestLostToTheNetworkCanBeAskedAgain() throws Exception {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, R.id.et_tel, TEL);
        // tapThenLoseNetwork leaves the answer queued on the main looper with the server already
        // stopped; settle then runs it, and the button must end enabled.
        tapThenLoseNetwork(reg, R.id.tv_verify_code);
        settle();
        assertTrue(reg.findViewById(R.id.tv_verify_code).isEnabled());
    }
}
