// Stands in for the haibin CalendarView library (com.haibin.calendarview): CalendarLayout, the column that holds a CalendarView and the content below it.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A vertical column: the CalendarView on top, the day's content under it. */
public class CalendarLayout extends LinearLayout {
    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
