package com.lorvator.detail;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvator.AppTest;
import com.lorvator.R;
import com.lorvator.ui.newhouse.NewHouseActivity;
import com.lorvator.ui.newhouse.NewHouseDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class NewHouseDetailTest extends AppTest {

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void listRowOpensDetail() throws Exception {
        final NewHouseActivity list = Robolectric.buildActivity(NewHouseActivity.class).setup().get();
        final ListView lv = (ListView) list.findViewById(R.id.listview);
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                return lv.getAdapter() != null && lv.getChildCount() > 1;
            }
        });
        lv.getChildAt(0).performClick();
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                return org.robolectric.Shadows.shadowOf(list).peekNextStartedActivity() != null;
            }
        });
        NewHouseDetailActivity d = next(list);
        System.out.println(text(d, R.id.tv_name) + text(d, R.id.tv_price) + text(d, R.id.house_count) + text(d, R.id.tv_indicator) + text(d, R.id.tv_call_num));
    }
}
