/*
 * Plays WeChat's side of sign-in and sharing, with no WeChat app present. Requests are seen only
 * through the SDK's log lines, which sdkSendAttempts counts. Answers go to WXEntryActivity through
 * the SDK's own channel by answerAsWeChat. The two tests check a granted sign-in, which logs a new
 * WeChat user in, and a refused one, which logs nobody in.
 */
package com.lorvator.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.lorvator.R;
import com.lorvator.engine.UserManager;
import com.lorvator.ui.login.LoginActivity;
import com.lorvator.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WeChatTest extends AccountTest {

    /**
     * Does WeChat's part: hands the answer back to the app's WXEntryActivity through the SDK's own
     * message channel (which adds the checksum handleIntent verifies), and opens that screen.
     */
    static WXEntryActivity answerAsWeChat(BaseResp resp) {
        Context app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        // The response writes its fields, such as errCode and code, into the bundle.
        resp.toBundle(bundle);
        // This token marks the bundle as a message for the receiving screen.
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        // send returns true only when it has started the target screen.
        assertTrue(MMessageActV2.send(app, args));
        // The intent is read from the application's shadow because the app context started it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
        // The screen is built from that intent, so its setup handles the answer.
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    /** How many requests the SDK refused because the WeChat app is not here (it logs each). */
    static int sdkSendAttempts() {
        int n = 0;
        // Counts every log line of that SDK tag that Robolectric has kept, so each new refused
        // request raises the count by one.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
            if (item.msg.startsWith("sendReq failed")) {
                n++;
            }
        }
        return n;
    }

    /** J2: the WeChat icon asks WeChat; WeChat's code goes through OAuth to user/login "wx". */
    @Test
    public void weChatLoginSignsInTheWeChatUser() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.iv_wx_login);
        // Tapping the WeChat icon makes exactly one request, and the SDK refuses it.
        assertEquals(1, sdkSendAttempts());

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // An arbitrary code; the server's OAuth turns it into the WeChat user.
        resp.code = "wx-code-1";
        WXEntryActivity entry = answerAsWeChat(resp);
        // The login screen closes once the sign-in succeeds.
        waitFinished(login);
        assertTrue(entry.isFinishing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // Looks up the signed-in user's record on the server by the current id.
        JsonObject user = user(UserManager.getUserId());
        assertTrue(user.get("wx_openid").getAsString().length() > 0);
        assertEquals(user.get("nick_name").getAsString(), UserManager.getUserNickName());
        assertTrue(UserManager.getUserNickName().startsWith("微信用户"));
        assertTrue(UserManager.getPic().contains("/static/img/wx"));
    }

    /** A refused sign-in just closes WeChat's screen and logs nobody in. */
    @Test
    public void weChatRefusalLogsNobodyIn() throws Exception {
        // No request is made here; the refusal arrives unasked.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        WXEntryActivity entry = answerAsWeChat(resp);
        // Lets any pending work run, so the checks below see its outcome.
        settle();
        assertTrue(entry.isFinishing());
        // The login screen stays open when the sign-in is refused.
        assertFalse(login.isFinishing());
        assertFalse(UserManager.isLogin());
    }
}
