// Stands in for the haibin CalendarView library (com.haibin.calendarview): WeekBar, the row of weekday names above the days.
package com.haibin.calendarview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row with one child per weekday. A subclass fills it with its own views in its constructor;
 * the calendar tells it the first weekday and each selected day.
 */
public class WeekBar extends LinearLayout {
    private static final String[] NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    public WeekBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    /** The bar used when the layout names none: seven centred weekday names. */
    static WeekBar createDefault(Context context) {
        WeekBar bar = new WeekBar(context);
        for (int i = 0; i < 7; i++) {
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            name.setPadding(0, 8, 0, 8);
            bar.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        return bar;
    }

    /** A day was selected; index is the calendar's first weekday (1 Sunday, 2 Monday, 7 Saturday). */
    public void onDateSelected(Calendar calendar, int index, boolean isClick) {
    }

    /** The first weekday changed (1 Sunday, 2 Monday, 7 Saturday): the names are laid out anew. */
    public void onWeekStartChange(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setText(NAMES[(i + index - 1) % 7]);
            }
        }
    }

    /** The column of the day's weekday in a row that starts at weekStart (1, 2 or 7). */
    protected int getViewIndexByCalendar(Calendar calendar, int weekStart) {
        int week = calendar.getWeek();
        if (weekStart == 2) {
            return (week + 6) % 7;
        }
        if (weekStart == 7) {
            return (week + 1) % 7;
        }
        return week;
    }
}
