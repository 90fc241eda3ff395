/*
 * Sends feedback as signed-in user 2 through the toolbar's right button and checks that the server
 * kept it.
 */
package com.lorvator.account;

import com.google.gson.JsonObject;
import com.lorvator.R;
import com.lorvator.ui.feedback.FeedbackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class FeedbackTest extends AccountTest {

    /** J7: an empty text is refused; a typed one is sent with the toolbar's "发送" and kept by the server. */
    @Test
    public void feedbackIsSent() throws Exception {
        loginAs("13800000002", "abc123");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The toast is read at once without waiting, so the refusal of empty content comes from
        // the screen itself before any answer.
        tap(feedback, R.id.ll_bar_right);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        type(feedback, R.id.et_content, "地图加载有点慢");
        tap(feedback, R.id.ll_bar_right);
        waitFinished(feedback);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> rows = server.store().rows("feedback");
        // The test takes the list's last row as the one just sent and expects it tied to user 2,
        // the signed-in account.
        JsonObject last = rows.get(rows.size() - 1);
        assertEquals("地图加载有点慢", last.get("feedback_content").getAsString());
        assertEquals(2, last.get("user_id").getAsInt());
    }
}
