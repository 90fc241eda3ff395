/*
 * Exercises the frame that screens share, through the helpers of AppTest: a request sent by path
 * and decoded into its bean class, the session that UserManager keeps after a login and sends with
 * later requests, and four dialog types shown over a real activity. Each test gets a freshly
 * started server from AppTest, so the rows it reads and changes start over for every test.
 */
package com.lorvator;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lorvator.bean.CheckVerBean;
import com.lorvator.bean.MyCollectBean;
import com.lorvator.engine.UserManager;
import com.lorvator.ui.guide.GuideActivity;
import com.lorvator.widget.BottomMenuDialog;
import com.lorvator.widget.BottomWheelDialog;
import com.lorvator.widget.ConfirmDialog;
import com.lorvator.widget.TipsDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The frame every screen stands on: requests, the session, the dialogs.
 */
public class FrameTest extends AppTest {

    @Test
    public void requestGoesToTheServerAndComesBackAsABean() throws Exception {
        JsonObject args = new JsonObject();
        args.addProperty("OS", 1);
        // request blocks until onOk delivers the bean. The expected version is read from the
        // server's own first versions row, so the assertion follows whatever that row holds
        // instead of a fixed value.
        CheckVerBean bean = request("other/check_ver", args, CheckVerBean.class);
        assertEquals(200, bean.getCode());
        assertEquals(server.store().rows("versions").get(0).get("version").getAsString(), bean.getInfo().getVersion());
    }

    @Test
    public void sessionIsKeptAndSentWithEachRequestUntilCleared() throws Exception {
        // The session has to start empty here; loginAs then stores the user info that user/login
        // answers with.
        assertFalse(UserManager.isLogin());
        loginAs("13800000001", "abc123");
        assertTrue(UserManager.isLogin());
        assertEquals(1, UserManager.getUserId());
        // The favourites list answers 200 while the session is sent with the request.
        JsonObject args = new JsonObject();
        args.addProperty("cur_page", 1);
        args.addProperty("favorite_type", 1);
        assertEquals(200, request("favorite/getlist", args, MyCollectBean.class).getCode());

        // After clearing, the same request answers 201. request still returns, so that bean also
        // came through onOk and not onFail, which would have left waitUntil to time out.
        UserManager.clearUserInfo();
        assertFalse(UserManager.isLogin());
        assertEquals(201, request("favorite/getlist", args, MyCollectBean.class).getCode());
    }

    @Test
    public void dialogsOpenOverAScreenAndAnswerTheirButtons() throws Exception {
        // GuideActivity serves only as the window the dialogs open over.
        Activity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // Every handler appends here, so the final assertion checks both which callbacks fired and
        // their order.
        final List<String> clicks = new ArrayList<>();

        ConfirmDialog confirm = new ConfirmDialog(activity).setContentText("确定吗").setBtnNum(2)
                .setOnBtnClickListener(new ConfirmDialog.OnBtnClickListner() {
                    @Override
                    public void onLeftClick(View v) {
                        clicks.add("left");
                    }

                    @Override
                    public void onRightClick(View v) {
                        clicks.add("right");
                    }
                });
        confirm.show();
        assertTrue(confirm.isShowing());
        // The right button reports "right" and also dismisses the dialog, as the next assertion
        // checks.
        confirm.findViewById(R.id.btn_dialog_right).performClick();
        assertFalse(confirm.isShowing());

        TipsDialog tips = new TipsDialog(activity);
        tips.show();
        // No listener is set; the button's tap is expected to close the dialog by itself.
        tips.findViewById(R.id.tv_understood).performClick();
        assertFalse(tips.isShowing());

        BottomMenuDialog menu = new BottomMenuDialog(activity, new String[]{"拍照", "从相册选择"});
        menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clicks.add("item" + position);
            }
        });
        menu.show();
        ListView list = (ListView) menu.findViewById(R.id.content_list);
        // Position 1 is the second menu entry, recorded as "item1", and picking it closes the
        // menu.
        list.performItemClick(null, 1, 1);
        assertFalse(menu.isShowing());

        final BottomWheelDialog wheel = new BottomWheelDialog(activity);
        wheel.setLeftItems(Arrays.asList("一室", "两室", "三室"));
        // Index 2 selects the third entry; the right button reads it back through getLeftIndex,
        // which gives "wheel2".
        wheel.setLeftIndex(2);
        wheel.setRightBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks.add("wheel" + wheel.getLeftIndex());
            }
        });
        wheel.show();
        wheel.findViewById(R.id.tv_right).performClick();

        assertEquals(Arrays.asList("right", "item1", "wheel2"), clicks);
    }
}
