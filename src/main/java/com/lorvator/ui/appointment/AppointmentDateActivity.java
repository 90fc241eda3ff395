/*
 * Lets the user pick a day on a calendar and an hour on a slider, then returns them to the caller
 * as one date-time string. The calendar listener stores the picked day and enables commit, and the
 * slider writes the hour into tvTime. Commit combines both in getFutureDate, then either shows a
 * toast or finishes with the string in the result intent. Only times later than now are returned.
 */
package com.lorvator.ui.appointment;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;

import com.jackist.lib.util.StringUtil;
import com.jackist.lib.util.ToastUtil;
import com.lorvator.R;
import com.lorvator.base.ToolBarActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.util.Date;

public class AppointmentDateActivity extends ToolBarActivity {
    @Bind(R.id.calendarView)
    MaterialCalendarView calendarView;
    @Bind(R.id.btn_commit)
    Button btnCommit;
    @Bind(R.id.seekBar)
    SeekBar seekBar;
    @Bind(R.id.tv_time)
    TextView tvTime;
    private CalendarDay calendarDay;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appointment_date;
    }

    @Override
    protected void init() {
        toolBarBuilder.setTitle("选择时间");
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                // Picking a day is what enables commit; until then calendarDay stays null and
                // getFutureDate returns empty.
                AppointmentDateActivity.this.calendarDay = date;
                btnCommit.setEnabled(true);
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The hour is offset by 8, so progress 0 shows "8:00" and progress 5 shows
                // "13:00". This label is the only place the hour is kept, and getFutureDate
                // reads it back.
                tvTime.setText(progress+8+":00");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String result = getFutureDate();
                if (TextUtils.isEmpty(result)){
                    ToastUtil.showCenter(AppointmentDateActivity.this,"不能选择比现在较前的时间");
                }else {
                    // Result code 101 carries the string under "date"; putExtra returns the
                    // launching Intent itself, so the caller gets its own intent back with the
                    // date added.
                    setResult(101, getIntent().putExtra("date", result));
                    finish();
                }
            }
        });
    }

    /**
     * Builds "year-month-day H:00:00" from the picked day and the hour label; for example, tvTime
     * "13:00" appends " 13:00:00", and getMonth() is raised by one for the text. Returns the
     * string only when it parses to a moment after now, and otherwise returns empty, which the
     * commit handler turns into a toast.
     */
    private String getFutureDate() {
        if (calendarDay!=null){
            String date = calendarDay.getYear()+"-"+(calendarDay.getMonth()+1)+"-"+calendarDay.getDay()+" "+tvTime.getText().toString().trim()+":00";
            Date chosen = StringUtil.toDate(date);
            // Strictly greater, so a time equal to the current millisecond counts as past.
            if (chosen.getTime()>System.currentTimeMillis()){
                return date;
            }
        }
        return "";
    }

    @Override
    protected void onDestroy() {
        seekBar.setProgress(0);
        super.onDestroy();
    }

}
