/*
 * Drives the part-time sign-up form and checks what the server stores for the user. form opens a
 * fresh form, fills the ID number, name and referrer phone, and ticks the agreement. commit then
 * clicks submit and expects a refusal toast with the form left open, and user picks a row by
 * user_id from the store. The success test also checks the agreement link and the success screen.
 */
package com.lorvator.my;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lorvator.R;
import com.lorvator.ui.parttime.PartTimeJobActivity;
import com.lorvator.ui.parttime.SignSuccessActivity;
import com.lorvator.ui.webview.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Part-time sign-up: the form, its checks, the agreement page and the success screen.
 */
public class PartTimeTest extends MyTest {

    /**
     * An ID number the form accepts; the same number with its last digit changed is refused by the
     * app's own check.
     */
    private static final String ID = "440402199001011236";

    private static Activity form(String id, String name, String tel) {
        Activity a = Robolectric.buildActivity(PartTimeJobActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_id_num)).setText(id);
        ((EditText) a.findViewById(R.id.et_name)).setText(name);
        ((EditText) a.findViewById(R.id.et_tel)).setText(tel);
        // Ticking the agreement is what enables commit.
        a.findViewById(R.id.tv_check_agreement).performClick();
        return a;
    }

    private static void commit(Activity a, String expected) throws Exception {
        a.findViewById(R.id.btn_commit).performClick();
        toast(expected);
        assertFalse(a.isFinishing());
    }

    /**
     * Returns null when no row has that id, and callers then fail on the null.
     */
    private static JsonObject user(java.util.List<JsonObject> users, int id) {
        for (JsonObject u : users) {
            if (u.get("user_id").getAsInt() == id) {
                return u;
            }
        }
        return null;
    }

    @Test
    public void signUpThenSuccessScreen() throws Exception {
        loginAs("13800000003", "abc123");
        final Activity a = Robolectric.buildActivity(PartTimeJobActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_id_num)).setText(ID);
        ((EditText) a.findViewById(R.id.et_name)).setText("王五");
        ((EditText) a.findViewById(R.id.et_tel)).setText("13800000002");
        // All fields are filled but the agreement is unticked, so commit stays disabled.
        assertFalse(a.findViewById(R.id.btn_commit).isEnabled());
        a.findViewById(R.id.tv_check_agreement).performClick();
        assertTrue(a.findViewById(R.id.btn_commit).isEnabled());

        a.findViewById(R.id.tv_agreement).performClick();
        // Taking the agreement intent off the queue keeps it apart from the success screen started
        // later.
        Intent agreement = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertTrue(agreement.getStringExtra("url").endsWith("/agreement.html?type=app"));

        a.findViewById(R.id.btn_commit).performClick();
        // The form finishes only after the server accepts the sign-up.
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                return a.isFinishing();
            }
        });
        SignSuccessActivity done = next(a);
        assertEquals("签约成功", text(done, R.id.tv_title));
        JsonObject me = user(server.store().rows("users"), 3);
        assertTrue(me.get("is_signed").getAsBoolean());
        assertEquals(ID, me.get("id_card").getAsString());
        assertEquals("王五", me.get("real_name").getAsString());
        // The referrer phone belongs to user 2, whose id is saved as referrer_id.
        assertEquals(2, me.get("referrer_id").getAsInt());
    }

    @Test
    public void signUpChecksIdAndReferrerAndShowsServerCodes() throws Exception {
        loginAs("13800000003", "abc123");
        // Local format checks on the ID and phone come first; the self-referral, unknown-referrer
        // and already-signed refusals come from the server.
        commit(form("440402199001011235", "王五", "13800000002"), "请输入正确的身份证号");
        commit(form(ID, "王五", "1380000"), "请输入正确的手机号");
        commit(form(ID, "王五", "13800000003"), "推荐人手机号不能填写自己的手机号");
        commit(form(ID, "王五", "13900000009"), "推荐的用户未注册");
        // None of the refused attempts signed user 3.
        assertFalse(user(server.store().rows("users"), 3).get("is_signed").getAsBoolean());
        // User 1 is already signed, so the server refuses a second sign-up.
        loginAs("13800000001", "abc123");
        commit(form(ID, "王五", "13800000002"), "已签约，不能重复签约");
    }
}
