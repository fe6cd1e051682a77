// Stand-in for CalendarView (com.othershe:calendarview), not served on Maven Central: a month grid
// (a row of weekday names, then six weeks from Sunday, with the neighbouring months' days in grey).
// setInitDate("yyyy.M") picks the first month shown and setSingleDate("yyyy.M.d") the day ticked
// at first; init() draws it. lastMonth()/nextMonth() turn the page, and a tapped day is ticked and
// reported.
package com.othershe.calendarview.weiget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.othershe.calendarview.bean.DateBean;
import com.othershe.calendarview.listener.OnPagerChangeListener;
import com.othershe.calendarview.listener.OnSingleChooseListener;

import java.util.Arrays;
import java.util.Calendar;

/**
 * This stub draws the weekday row itself and lays out one month as plain rows. The library's
 * CalendarView is a ViewPager that also turns months by swiping, with the weekday row in its
 * separate WeekView. Here the month changes only through lastMonth() and nextMonth().
 */
public class CalendarView extends LinearLayout {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int COLOR_CHOSEN = Color.rgb(0xFF, 0x4A, 0x7D);

    private int year;
    private int month;
    private int[] chosen;
    private OnPagerChangeListener pagerChangeListener;
    private OnSingleChooseListener singleChooseListener;
    private final LinearLayout grid;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        LinearLayout header = new LinearLayout(context);
        for (String name : WEEK) header.addView(cell(name, Color.GRAY), new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(header);
        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid);
    }

    /** The month shown first, "2023.5". */
    public CalendarView setInitDate(String date) {
        int[] parts = parse(date);
        if (parts.length >= 2) {
            year = parts[0];
            month = parts[1];
        }
        return this;
    }

    /** The day ticked at first, "2023.5.12". */
    public CalendarView setSingleDate(String date) {
        int[] parts = parse(date);
        if (parts.length >= 3) chosen = new int[]{parts[0], parts[1], parts[2]};
        return this;
    }

    public void init() {
        draw();
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        pagerChangeListener = listener;
    }

    public void setOnSingleChooseListener(OnSingleChooseListener listener) {
        singleChooseListener = listener;
    }

    public void lastMonth() {
        turn(-1);
    }

    public void nextMonth() {
        turn(1);
    }

    private void turn(int months) {
        int index = year * 12 + (month - 1) + months;
        year = index / 12;
        month = index % 12 + 1;
        draw();
        if (pagerChangeListener != null) pagerChangeListener.onPagerChanged(new int[]{year, month, 1});
    }

    private static int[] parse(String date) {
        if (date == null) return new int[0];
        String[] pieces = date.trim().split("\\.");
        int[] parts = new int[pieces.length];
        try {
            for (int i = 0; i < pieces.length; i++) parts[i] = Integer.parseInt(pieces[i].trim());
        } catch (NumberFormatException e) {
            return new int[0];
        }
        return parts;
    }

    private TextView cell(String text, int color) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        return tv;
    }

    private void draw() {
        grid.removeAllViews();
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(year, month - 1, 1);
        day.add(Calendar.DAY_OF_MONTH, -(day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        for (int week = 0; week < 6; week++) {
            LinearLayout row = new LinearLayout(getContext());
            for (int d = 0; d < 7; d++) {
                final int[] solar = {day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)};
                int index = solar[0] * 12 + solar[1];
                int shown = year * 12 + month;
                final int type = index < shown ? 0 : index == shown ? 1 : 2;
                final TextView tv = cell(String.valueOf(solar[2]), type == 1 ? Color.BLACK : Color.LTGRAY);
                if (Arrays.equals(solar, chosen)) {
                    GradientDrawable mark = new GradientDrawable();
                    mark.setShape(GradientDrawable.OVAL);
                    mark.setColor(COLOR_CHOSEN);
                    tv.setBackground(mark);
                    tv.setTextColor(Color.WHITE);
                }
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chosen = solar;
                        draw();
                        if (singleChooseListener != null) singleChooseListener.onSingleChoose(v, new DateBean(solar, type));
                    }
                });
                row.addView(tv, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            grid.addView(row);
        }
    }
}
