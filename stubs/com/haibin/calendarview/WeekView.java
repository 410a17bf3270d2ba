// Stands in for the haibin CalendarView library (com.haibin.calendarview): WeekView, one week of days.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * The week of the selected day, shown while the calendar is folded to one row. A subclass draws
 * each day; x is the left of the day's cell (the row starts at the top).
 */
public abstract class WeekView extends BaseDayView {
    public WeekView(Context context) {
        super(context);
    }

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    /** Draws the selected day; true to draw its mark too. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    final void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        onDrawScheme(canvas, calendar, x);
    }

    @Override
    final boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        return onDrawSelected(canvas, calendar, x, hasScheme);
    }

    @Override
    final void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        onDrawText(canvas, calendar, x, hasScheme, isSelected);
    }
}
