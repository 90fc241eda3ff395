/*
 * Walks the app's start-up path. The launch intent resolves to the guide, whose last page reveals
 * a button that finishes it and starts the main screen. The main screen's four navigation tabs
 * each show their own fragment and set light or dark status-bar icons. The centre button opens the
 * publish menu, and back must be pressed twice to leave. A second test lowers the installed
 * version name before the main screen starts, which brings up the update dialog. lightStatus reads
 * the status-bar style.
 */
package com.lorvator.browse;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lorvator.AppTest;
import com.lorvator.R;
import com.lorvator.ui.guide.GuideActivity;
import com.lorvator.ui.main.MainActivity;
import com.lorvator.ui.main.fragment.HomeFragment;
import com.lorvator.ui.main.fragment.InfoFragment;
import com.lorvator.ui.publish.PublishMenuActivity;
import com.lorvator.widget.NavTabView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1: the guide leads to the main screen, whose four tabs switch with their status-bar style,
 * whose centre button opens the publish menu, which asks for the app's version and which back
 * leaves only when pressed twice.
 */
public class StartTest extends AppTest {

    @Test
    public void guideLeadsToMainWithItsTabsPublishButtonAndDoubleBack() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.lorvator");
        // The package's launcher entry is the guide screen.
        assertEquals(GuideActivity.class.getName(), launch.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, launch).setup().get();
        View experience = guide.findViewById(R.id.btn_experience);
        assertEquals(View.GONE, experience.getVisibility());
        ((ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(2);
        assertEquals(View.VISIBLE, experience.getVisibility());
        experience.performClick();
        // Finishing the guide keeps it off the back stack once the main screen is up.
        assertTrue(guide.isFinishing());

        MainActivity main = next(guide);
        // The home tab is drawn with the server's data.
        Views.waitForText(main.getWindow().getDecorView(), server.store().rows("new_houses").get(0).get("title").getAsString());
        // The server's version is the app's own: no update dialog.
        assertNull(ShadowDialog.getLatestDialog());
        List<NavTabView> tabs = Views.all(main.getWindow().getDecorView(), NavTabView.class);
        assertEquals(4, tabs.size());
        assertTrue(tabs.get(0).getFragment() instanceof HomeFragment);
        // The home tab uses light status-bar content, so the light-status flag is off.
        assertFalse(lightStatus(main));

        tabs.get(1).performClick();
        settle();
        Fragment info = tabs.get(1).getFragment();
        assertTrue(info instanceof InfoFragment);
        assertTrue(info.isVisible());
        assertFalse(tabs.get(0).getFragment().isVisible());
        assertTrue(tabs.get(1).isSelected());
        // The info tab switches to dark icons on a light status bar.
        assertTrue(lightStatus(main));
        tabs.get(2).performClick();
        assertTrue(lightStatus(main));
        tabs.get(3).performClick();
        settle();
        // The fourth tab turns the flag off again.
        assertFalse(lightStatus(main));
        assertTrue(tabs.get(3).getFragment().isVisible());
        tabs.get(0).performClick();
        settle();
        assertTrue(tabs.get(0).getFragment().isVisible());
        // Returning home hides the info fragment that was shown before.
        assertFalse(info.isVisible());

        main.findViewById(R.id.nv_publish).performClick();
        assertEquals(PublishMenuActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.onBackPressed();
        // The first back press only shows the press-again toast and keeps the screen open.
        assertEquals(main.getString(R.string.click_again_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void anOlderAppIsOfferedTheServersVersion() throws Exception {
        PackageInfo installed = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // Changing the installed package's version name before the main screen starts makes the
        // version check see an older app.
        installed.versionName = "0.9";
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog appears only after the version answer arrives, so the test polls for it.
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString()
                .contains("优化房源列表加载速度"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(main.isFinishing());
    }

    /**
     * True when the decor view's system UI flags include SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, meaning
     * dark icons on a light bar.
     */
    private static boolean lightStatus(Activity activity) {
        return (activity.getWindow().getDecorView().getSystemUiVisibility()
                & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
    }
}
