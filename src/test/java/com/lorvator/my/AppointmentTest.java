/*
 * Drives booking a viewing with Robolectric and checks both the screens' text and the booking rows
 * kept in the test server's store. The path runs from a used-house detail, through the dialog its
 * call button opens, to the booking screen, and then into the day/hour picker. The picker's result
 * is handed back by hand. pick drives the picker, and it uses find to reach a calendar day cell by
 * walking the view tree. book runs the accepted path, and its caller first moves the default time
 * zone so the chosen hour is still ahead today. The second test covers a refused past day and a
 * server refusal on commit.
 */
package com.lorvator.my;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.google.gson.JsonObject;
import com.lorvator.R;
import com.lorvator.ui.appointment.AppointmentHouseActivity;
import com.lorvator.ui.usedhouse.UsedHouseDetailActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Booking a viewing: the used-house detail's button dialog, the house screen and the day/hour
 * picker.
 */
public class AppointmentTest extends MyTest {

    /**
     * Opens the picker from the house screen, taps the day `offset` days from today (turning the
     * month first when it lies in another one), moves the hour bar and confirms.
     */
    private static Activity pick(Activity house, int offset, int hourStep) throws Exception {
        house.findViewById(R.id.ll_select_time).performClick();
        // The intent is peeked, not consumed, before next(house) runs, because receiveResult below
        // needs this same request intent to deliver the picker's result to the house screen.
        Intent toPicker = shadowOf(house).peekNextStartedActivity();
        Activity picker = next(house);
        // No day has been chosen yet, so commit must start disabled.
        assertFalse(picker.findViewById(R.id.btn_commit).isEnabled());
        MaterialCalendarView calendar = (MaterialCalendarView) picker.findViewById(R.id.calendarView);
        Calendar c = Calendar.getInstance();
        int month = c.get(Calendar.MONTH);
        // Example: on 31 January with offset 1, c becomes 1 February, the month differs, and the
        // calendar pages forward once before the cell is searched; only a one-month step is
        // handled, which covers the offsets -1, 0 and 2 used here.
        c.add(Calendar.DAY_OF_MONTH, offset);
        if (c.get(Calendar.MONTH) != month) {
            if (offset > 0) {
                calendar.goToNext();
            } else {
                calendar.goToPrevious();
            }
            // The new month's day cells must be laid out before find walks the tree for them.
            settle();
        }
        // If no cell matches, find returns null and this click throws, failing the test.
        find(calendar, CalendarDay.from(c)).performClick();
        ((SeekBar) picker.findViewById(R.id.seekBar)).setProgress(hourStep);
        picker.findViewById(R.id.btn_commit).performClick();
        // Only a finished picker has a result to return; a refused choice leaves it open and the
        // house screen unchanged.
        if (picker.isFinishing()) {
            shadowOf(house).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        }
        return picker;
    }

    /**
     * Depth-first search for the DayView whose getDate equals day; the type is matched by simple
     * name and read by reflection, and the first match or null is returned.
     */
    private static View find(View v, CalendarDay day) throws Exception {
        if (v.getClass().getSimpleName().equals("DayView")) {
            Method m = v.getClass().getMethod("getDate");
            m.setAccessible(true);
            return day.equals(m.invoke(v)) ? v : null;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), day);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * The device and the server share this machine's zone. The device is put in one where it is
     * now between 6:00 and 17:59, so that the slot two hours on, one or two hours ahead, is one
     * the picker offers today.
     */
    @Test
    public void bookViewingFromUsedHouseDetail() throws Exception {
        TimeZone machine = TimeZone.getDefault();
        // Tries GMT-12, GMT-11 and so on until the local hour is 6 to 17; e.g. at 23:10 UTC,
        // GMT-12 gives 11, so book(13) is called and pick gets progress 5.
        for (int offset = -12; ; offset++) {
            TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.US, "GMT%+d", offset)));
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            if (hour >= 6 && hour < 18) {
                try {
                    book(hour + 2);
                } finally {
                    // Restores the machine's zone even when booking fails, so later tests run in
                    // it.
                    TimeZone.setDefault(machine);
                }
                return;
            }
        }
    }

    private void book(int hour) throws Exception {
        loginAs("13800000003", "abc123");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UsedHouseDetailActivity.class)
                .putExtra("id", 1).putExtra("image", "");
        final Activity detail = Robolectric.buildActivity(UsedHouseDetailActivity.class, open).setup().get();
        // The detail loads asynchronously; a non-empty name shows its data arrived before the call
        // button is used.
        waitUntil(new Check() {
            @Override
            public boolean ok() {
                return text(detail, R.id.tv_name).length() > 0;
            }
        });
        detail.findViewById(R.id.btn_call).performClick();
        // dialog() returns the latest dialog shown, here the one the call button just opened.
        dialog().findViewById(R.id.btn_time).performClick();
        AppointmentHouseActivity house = next(detail);
        assertEquals("社区：海湾花园 三房 精装 南北通透", text(house, R.id.tv_community));
        assertFalse(house.findViewById(R.id.btn_commit).isEnabled());

        // Offset 0 is today, and the picker must finish because the hour is still ahead.
        assertTrue(pick(house, 0, hour - 8).isFinishing());
        Calendar day = Calendar.getInstance();
        // The screen shows month and day unpadded with seconds, while the stored booking_time
        // below is zero-padded and stops at minutes.
        String date = new SimpleDateFormat("yyyy-M-d", Locale.US).format(day.getTime());
        assertEquals(date + " " + hour + ":00:00", text(house, R.id.tv_time));
        house.findViewById(R.id.btn_commit).performClick();
        toast("预约成功！");
        assertTrue(house.isFinishing());

        // The login used here is stored as user_id 3, and house 1 is the id the detail was opened
        // with.
        List<JsonObject> rows = server.store().rows("bookings");
        assertEquals(1, rows.size());
        assertEquals(3, rows.get(0).get("user_id").getAsInt());
        assertEquals(1, rows.get(0).get("old_house_id").getAsInt());
        String padded = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
        assertEquals(String.format(Locale.US, "%s %02d:00", padded, hour), rows.get(0).get("booking_time").getAsString());
    }

    @Test
    public void pastTimeIsRefusedAndWithdrawnHouseShowsServerCode() throws Exception {
        loginAs("13800000003", "abc123");
        // House 26 was withdrawn after its detail was opened.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AppointmentHouseActivity.class)
                .putExtra("id", 26).putExtra("image", "").putExtra("title", "唐家湾畔 两房");
        AppointmentHouseActivity house = Robolectric.buildActivity(AppointmentHouseActivity.class, open).setup().get();
        // Yesterday is refused with a toast, the picker stays open and no time reaches the house
        // screen.
        Activity picker = pick(house, -1, 12);
        toast("不能选择比现在较前的时间");
        assertFalse(picker.isFinishing());
        assertEquals("", text(house, R.id.tv_time));

        // Two days ahead passes the picker, but the server rejects house 26, so the generic
        // failure toast shows and no booking row is written.
        pick(house, 2, 0);
        house.findViewById(R.id.btn_commit).performClick();
        toast("请求失败");
        assertFalse(house.isFinishing());
        assertEquals(0, server.store().rows("bookings").size());
    }
}
