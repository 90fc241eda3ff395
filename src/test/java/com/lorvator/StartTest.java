package com.lorvator;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorvator.ui.guide.GuideActivity;
import com.lorvator.ui.main.MainActivity;
import com.lorvator.widget.NavTabView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app starts as Android starts it and reaches its four tabs, drawn with the server's data.
 */
public class StartTest extends AppTest {

    @Test
    public void launcherLeadsThroughTheGuideToTheFourTabs() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.lorvator");
        assertEquals(GuideActivity.class.getName(), launch.getComponent().getClassName());
        Activity guide = Robolectric.buildActivity(GuideActivity.class, launch).setup().get();
        guide.findViewById(R.id.btn_experience).performClick();
        final MainActivity main = next(guide);
        assertTrue(guide.isFinishing());

        String recommended = null;
        for (JsonObject house : server.store().rows("new_houses")) {
            if (house.get("recommend").getAsBoolean()) {
                recommended = house.get("title").getAsString();
                break;
            }
        }
        final String title = recommended;
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                return shows(main.getWindow().getDecorView(), title);
            }
        });

        List<NavTabView> tabs = new ArrayList<>();
        StartExample.collectTabs(main.getWindow().getDecorView(), tabs);
        assertEquals(4, tabs.size());
        for (NavTabView tab : tabs) {
            tab.performClick();
            settle();
            Fragment fragment = tab.getFragment();
            assertTrue(fragment.isVisible());
            for (Fragment other : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
                if (other != null && other != fragment && other.getId() == fragment.getId()) {
                    assertTrue(other.isHidden());
                }
            }
        }
    }

    static boolean shows(View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
