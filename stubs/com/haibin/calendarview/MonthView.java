// Stands in for the haibin CalendarView library (com.haibin.calendarview): MonthView, a month drawn as weeks of days.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Six weeks around the month on show. A subclass draws each day: its mark (scheme), its
 * selection and its text; x and y are the top left of the day's cell.
 */
public abstract class MonthView extends BaseDayView {
    public MonthView(Context context) {
        super(context);
    }

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    /** Draws the selected day; true to draw its mark too. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                       boolean isSelected);
}
