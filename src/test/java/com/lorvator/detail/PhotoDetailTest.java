/*
 * Checks the photo viewer's two ways in. A single url extra gives one fragment whose image view
 * loads that url from the test server. A urls list with pos gives a pager whose x/total indicator
 * follows paging, and the back icon finishes the screen.
 */
package com.lorvator.detail;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.lorvator.R;
import com.lorvator.ui.photo.PhotoDetailActivity;
import com.lorvator.widget.HackyViewPager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PhotoDetailTest extends HouseScreens {

    @Test
    public void urlShowsThatPhoto() throws Exception {
        String url = server.getBase() + "/static/img/house1.png";
        PhotoDetailActivity a = start(PhotoDetailActivity.class, new Intent().putExtra("url", url));
        List<Fragment> shown = a.getSupportFragmentManager().getFragments();
        assertEquals(1, shown.size());
        final ImageView photo = (ImageView) shown.get(0).getView();
        // The fragment holds its url in its arguments, under the same key as the intent extra.
        assertEquals(url, shown.get(0).getArguments().getString("url"));
        // The image loads after setup returns, so the test waits until a drawable is set.
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                return photo.getDrawable() != null;
            }
        });
    }

    @Test
    public void urlsAndPosShowPagerWithIndicator() throws Exception {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(server.getBase() + "/static/img/house1.png",
                server.getBase() + "/static/img/house2.png", server.getBase() + "/static/img/house3.png"));
        PhotoDetailActivity a = start(PhotoDetailActivity.class,
                new Intent().putStringArrayListExtra("urls", urls).putExtra("pos", 2));
        HackyViewPager pager = (HackyViewPager) a.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        // pos counts from 1: pos 2 selects pager item 1 and the indicator reads 2/3; moving to
        // item 2 gives 3/3.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", text(a, R.id.indicator));
        pager.setCurrentItem(2);
        assertEquals("3/3", text(a, R.id.indicator));
        a.findViewById(R.id.v_icon_back).performClick();
        assertTrue(a.isFinishing());
    }
}
