package com.lorvator.account;

import android.app.Dialog;

import com.lorvator.R;
import com.lorvator.ui.main.MainActivity;
import com.lorvator.widget.BottomShareDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ShareTest extends AccountTest {

    /**
     * J9: the Me tab's share entry opens the share sheet; each WeChat button hands a request to the
     * SDK (which stops at its check for the WeChat app, absent here) and closes the sheet; WeChat's
     * answer, sent or not, closes WXEntryActivity.
     */
    @Test
    public void shareToWeChatAndItsAnswer() throws Exception {
        MainActivity main = MeTabTest.openMeTab();
        int[] buttons = {R.id.ll_wechat, R.id.ll_moment};
        for (int i = 0; i < buttons.length; i++) {
            tap(main, R.id.ll_my_share);
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet instanceof BottomShareDialog);
            assertTrue(sheet.isShowing());
            sheet.findViewById(buttons[i]).performClick();
            assertFalse(sheet.isShowing());
            assertEquals(i + 1, WeChatTest.sdkSendAttempts());
        }
        int[] answers = {BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_SENT_FAILED};
        for (int answer : answers) {
            SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
            resp.errCode = answer;
            assertTrue("answer " + answer + " closes the screen", WeChatTest.answerAsWeChat(resp).isFinishing());
        }
    }
}
