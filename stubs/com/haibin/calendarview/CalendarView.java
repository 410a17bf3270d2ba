// Stands in for the haibin CalendarView library (com.haibin.calendarview): CalendarView, a month of days with marked days and a selection.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A week bar over a month of days (six weeks from the first weekday), or over the week of the
 * selected day once folded (a fling up folds, a fling down unfolds; left and right turn the
 * page). Days in the scheme map are marked; a selected day is told to the listener.
 *
 * Layout attributes (app namespace): month_view, week_view, week_bar_view (class names of the
 * app's own MonthView, WeekView and WeekBar), week_start (sun, mon, sat), min_year, max_year,
 * selected_theme_color, scheme_theme_color, selected_text_color, scheme_text_color,
 * current_month_text_color, other_month_text_color, day_text_size, calendar_height (of a row).
 */
public class CalendarView extends LinearLayout {
    private static final String[] ATTRS = {"month_view", "week_view", "week_bar_view", "week_start",
            "min_year", "max_year", "selected_theme_color", "scheme_theme_color", "selected_text_color",
            "scheme_text_color", "current_month_text_color", "other_month_text_color", "day_text_size",
            "calendar_height"};

    /** Told when a day is selected, or when paging would leave the years on offer. */
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private final Map<String, Calendar> schemes = new HashMap<>();
    private final WeekBar weekBar;
    private final MonthView monthView;
    private final WeekView weekView;
    private final GestureDetector gestures;
    private OnCalendarSelectListener listener;
    private int weekStart = 1;
    private int minYear = 1971;
    private int maxYear = 2055;
    private int selectedColor = 0xFF046CEA;
    private int schemeColor = 0xFFFF7F00;
    private int selectedTextColor = Color.WHITE;
    private int schemeTextColor = 0xFF333333;
    private int currentMonthTextColor = 0xFF333333;
    private int otherMonthTextColor = 0xFFCCCCCC;
    private float dayTextSize;
    int rowHeight;
    /** The month on show (its first day). */
    private java.util.Calendar shownMonth;
    Calendar selected;
    private boolean folded;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        dayTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46, getResources().getDisplayMetrics());
        String monthClass = null;
        String weekClass = null;
        String barClass = null;
        if (attrs != null) {
            int[] ids = new int[ATTRS.length];
            String pkg = context.getPackageName();
            for (int i = 0; i < ATTRS.length; i++) {
                ids[i] = getResources().getIdentifier(ATTRS[i], "attr", pkg);
            }
            int[] sorted = ids.clone();
            Arrays.sort(sorted);
            TypedArray a = context.obtainStyledAttributes(attrs, sorted);
            try {
                monthClass = string(a, sorted, ids[0]);
                weekClass = string(a, sorted, ids[1]);
                barClass = string(a, sorted, ids[2]);
                weekStart = integer(a, sorted, ids[3], weekStart);
                minYear = integer(a, sorted, ids[4], minYear);
                maxYear = integer(a, sorted, ids[5], maxYear);
                selectedColor = color(a, sorted, ids[6], selectedColor);
                schemeColor = color(a, sorted, ids[7], schemeColor);
                selectedTextColor = color(a, sorted, ids[8], selectedTextColor);
                schemeTextColor = color(a, sorted, ids[9], schemeTextColor);
                currentMonthTextColor = color(a, sorted, ids[10], currentMonthTextColor);
                otherMonthTextColor = color(a, sorted, ids[11], otherMonthTextColor);
                dayTextSize = dimension(a, sorted, ids[12], dayTextSize);
                rowHeight = (int) dimension(a, sorted, ids[13], rowHeight);
            } finally {
                a.recycle();
            }
        }
        if (weekStart != 2 && weekStart != 7) {
            weekStart = 1;
        }
        weekBar = create(barClass, WeekBar.class);
        monthView = create(monthClass, MonthView.class);
        weekView = create(weekClass, WeekView.class);
        addView(weekBar != null ? weekBar : WeekBar.createDefault(context),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(weekView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        monthView.attach(this);
        weekView.attach(this);
        weekView.setVisibility(GONE);
        bar().onWeekStartChange(weekStart);
        selected = Calendar.of(java.util.Calendar.getInstance());
        shownMonth = firstOfMonth(selected.toJava());
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (e1 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (dx < 0) {
                        scrollToNext();
                    } else {
                        scrollToPre();
                    }
                } else {
                    // In this stub a vertical fling on the calendar itself folds or unfolds it,
                    // and CalendarLayout takes no part. In the library, CalendarLayout folds and
                    // unfolds the calendar as the content under it is dragged.
                    setFolded(dy < 0);
                }
                return true;
            }
        });
        refresh();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onCalendarSelect(selected, false);
        }
    }

    /** Marks the days whose "yyyyMMdd" keys are in the map; a value's scheme colour colours its mark. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        if (schemeDates != null) {
            schemes.putAll(schemeDates);
        }
        monthView.invalidate();
        weekView.invalidate();
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    /** The next month (the next week when folded); the same day of it is selected. */
    public void scrollToNext() {
        page(1);
    }

    /** The previous month (the previous week when folded); the same day of it is selected. */
    public void scrollToPre() {
        page(-1);
    }

    /** Shows and selects today. */
    public void scrollToCurrent() {
        select(Calendar.of(java.util.Calendar.getInstance()), false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        gestures.onTouchEvent(ev);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    void select(Calendar day, boolean isClick) {
        if (day.getYear() < minYear || day.getYear() > maxYear) {
            if (listener != null) {
                listener.onCalendarOutOfRange(day);
            }
            return;
        }
        selected = Calendar.of(day.toJava());
        shownMonth = firstOfMonth(selected.toJava());
        refresh();
        bar().onDateSelected(selected, weekStart, isClick);
        if (listener != null) {
            listener.onCalendarSelect(selected, isClick);
        }
    }

    boolean hasScheme(Calendar day) {
        // Only the key is checked here, so the scheme colour of the map's Calendar values never
        // reaches the drawn days, and their getSchemeColor() stays 0. The library copies each
        // value's scheme colour and text into the matching day. Keys built with this stub's
        // Calendar.toString() contain dashes and match nothing, whereas the library's toString()
        // gives the yyyyMMdd key itself.
        return schemes.containsKey(day.key());
    }

    /** Gives a day view the colours and text size of this calendar. */
    void style(BaseDayView view) {
        view.mCurMonthTextPaint.setColor(currentMonthTextColor);
        view.mOtherMonthTextPaint.setColor(otherMonthTextColor);
        view.mSchemeTextPaint.setColor(schemeTextColor);
        view.mSelectTextPaint.setColor(selectedTextColor);
        view.mSchemePaint.setColor(schemeColor);
        view.mSelectedPaint.setColor(selectedColor);
        for (android.graphics.Paint p : new android.graphics.Paint[]{view.mCurMonthTextPaint,
                view.mOtherMonthTextPaint, view.mSchemeTextPaint, view.mSelectTextPaint}) {
            p.setTextSize(dayTextSize);
        }
    }

    private void setFolded(boolean fold) {
        if (folded == fold) {
            return;
        }
        folded = fold;
        monthView.setVisibility(fold ? GONE : VISIBLE);
        weekView.setVisibility(fold ? VISIBLE : GONE);
    }

    private void page(int step) {
        java.util.Calendar target = selected.toJava();
        if (folded) {
            target.add(java.util.Calendar.DAY_OF_MONTH, 7 * step);
        } else {
            int day = target.get(java.util.Calendar.DAY_OF_MONTH);
            target.set(java.util.Calendar.DAY_OF_MONTH, 1);
            target.add(java.util.Calendar.MONTH, step);
            target.set(java.util.Calendar.DAY_OF_MONTH,
                    Math.min(day, target.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)));
        }
        select(Calendar.of(target), false);
    }

    private void refresh() {
        // six weeks from the first weekday on or before the 1st of the month on show
        java.util.Calendar cursor = (java.util.Calendar) shownMonth.clone();
        int offset = (cursor.get(java.util.Calendar.DAY_OF_WEEK) - weekStart + 7) % 7;
        cursor.add(java.util.Calendar.DAY_OF_MONTH, -offset);
        List<Calendar> month = new ArrayList<>(42);
        for (int i = 0; i < 42; i++) {
            Calendar day = Calendar.of(cursor);
            day.setCurrentMonth(cursor.get(java.util.Calendar.MONTH) == shownMonth.get(java.util.Calendar.MONTH));
            month.add(day);
            cursor.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        monthView.setDays(month);
        java.util.Calendar weekCursor = selected.toJava();
        int weekOffset = (weekCursor.get(java.util.Calendar.DAY_OF_WEEK) - weekStart + 7) % 7;
        weekCursor.add(java.util.Calendar.DAY_OF_MONTH, -weekOffset);
        List<Calendar> week = new ArrayList<>(7);
        for (int i = 0; i < 7; i++) {
            Calendar day = Calendar.of(weekCursor);
            day.setCurrentMonth(true);
            week.add(day);
            weekCursor.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        weekView.setDays(week);
    }

    private WeekBar bar() {
        return (WeekBar) getChildAt(0);
    }

    /** The app's own view class named in the layout, or a plain one of the library. */
    @SuppressWarnings("unchecked")
    private <T extends View> T create(String className, Class<T> base) {
        if (className != null && !className.isEmpty()) {
            try {
                Class<?> type = getContext().getClassLoader().loadClass(className);
                Constructor<?> constructor = type.getConstructor(Context.class);
                return base.cast(constructor.newInstance(getContext()));
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new IllegalArgumentException("cannot create " + className + " as " + base.getSimpleName(), e);
            }
        }
        if (base == WeekBar.class) {
            return null;
        }
        return (T) (base == MonthView.class ? new PlainMonthView(getContext()) : new PlainWeekView(getContext()));
    }

    private static java.util.Calendar firstOfMonth(java.util.Calendar date) {
        java.util.Calendar first = (java.util.Calendar) date.clone();
        first.set(java.util.Calendar.DAY_OF_MONTH, 1);
        return first;
    }

    private static int index(int[] sorted, int id) {
        return id == 0 ? -1 : Arrays.binarySearch(sorted, id);
    }

    private static String string(TypedArray a, int[] sorted, int id) {
        int i = index(sorted, id);
        return i >= 0 ? a.getString(i) : null;
    }

    private static int integer(TypedArray a, int[] sorted, int id, int fallback) {
        int i = index(sorted, id);
        return i >= 0 ? a.getInt(i, fallback) : fallback;
    }

    private static int color(TypedArray a, int[] sorted, int id, int fallback) {
        int i = index(sorted, id);
        return i >= 0 ? a.getColor(i, fallback) : fallback;
    }

    private static float dimension(TypedArray a, int[] sorted, int id, float fallback) {
        int i = index(sorted, id);
        return i >= 0 ? a.getDimension(i, fallback) : fallback;
    }

    /** The month view used when the layout names none: a disc for the selection, a dot for a mark. */
    private static final class PlainMonthView extends MonthView {
        PlainMonthView(Context context) {
            super(context);
        }

        @Override
        protected void onDrawScheme(android.graphics.Canvas canvas, Calendar calendar, int x, int y) {
            int color = calendar.getSchemeColor();
            android.graphics.Paint paint = mSchemePaint;
            if (color != 0) {
                paint = new android.graphics.Paint(mSchemePaint);
                paint.setColor(color);
            }
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - mItemHeight / 8f, mItemHeight / 14f, paint);
        }

        @Override
        protected boolean onDrawSelected(android.graphics.Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) * 0.4f, mSelectedPaint);
            return false;
        }

        @Override
        protected void onDrawText(android.graphics.Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            android.graphics.Paint paint = isSelected ? mSelectTextPaint : hasScheme ? mSchemeTextPaint
                    : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint;
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine, paint);
        }
    }

    /** The week view used when the layout names none; it draws like the plain month view. */
    private static final class PlainWeekView extends WeekView {
        private final PlainMonthView look;

        PlainWeekView(Context context) {
            super(context);
            look = new PlainMonthView(context);
        }

        @Override
        protected void onPreviewHook() {
            look.mItemWidth = mItemWidth;
            look.mItemHeight = mItemHeight;
            look.mTextBaseLine = mTextBaseLine;
            look.mSchemePaint = mSchemePaint;
            look.mSelectedPaint = mSelectedPaint;
            look.mSelectTextPaint = mSelectTextPaint;
            look.mSchemeTextPaint = mSchemeTextPaint;
            look.mCurMonthTextPaint = mCurMonthTextPaint;
            look.mOtherMonthTextPaint = mOtherMonthTextPaint;
        }

        @Override
        protected void onDrawScheme(android.graphics.Canvas canvas, Calendar calendar, int x) {
            look.onDrawScheme(canvas, calendar, x, 0);
        }

        @Override
        protected boolean onDrawSelected(android.graphics.Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
            return look.onDrawSelected(canvas, calendar, x, 0, hasScheme);
        }

        @Override
        protected void onDrawText(android.graphics.Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
            look.onDrawText(canvas, calendar, x, 0, hasScheme, isSelected);
        }
    }
}
