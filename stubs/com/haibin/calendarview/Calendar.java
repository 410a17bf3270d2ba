// Stands in for the haibin CalendarView library (com.haibin.calendarview): Calendar, one day of the calendar.
package com.haibin.calendarview;

import java.io.Serializable;

/**
 * A day: year, month (1-12), day, weekday (0 = Sunday), whether it is today and whether it lies
 * in the month on show, and the colour of its mark (0: the view's own scheme colour).
 */
public final class Calendar implements Serializable {
    private int year;
    private int month;
    private int day;
    private int week;
    private boolean currentDay;
    private boolean currentMonth;
    private int schemeColor;

    public Calendar() {
    }

    static Calendar of(java.util.Calendar date) {
        Calendar c = new Calendar();
        c.year = date.get(java.util.Calendar.YEAR);
        c.month = date.get(java.util.Calendar.MONTH) + 1;
        c.day = date.get(java.util.Calendar.DAY_OF_MONTH);
        c.week = date.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        java.util.Calendar today = java.util.Calendar.getInstance();
        c.currentDay = c.year == today.get(java.util.Calendar.YEAR)
                && c.month == today.get(java.util.Calendar.MONTH) + 1
                && c.day == today.get(java.util.Calendar.DAY_OF_MONTH);
        return c;
    }

    java.util.Calendar toJava() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c;
    }

    /** The key of this day in the scheme map: "yyyyMMdd". */
    String key() {
        return String.format(java.util.Locale.ROOT, "%04d%02d%02d", year, month, day);
    }

    boolean sameDay(Calendar other) {
        return other != null && other.year == year && other.month == month && other.day == day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** 0 = Sunday ... 6 = Saturday. */
    public int getWeek() {
        return week;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && sameDay((Calendar) o);
    }

    @Override
    public int hashCode() {
        return (year * 13 + month) * 32 + day;
    }

    @Override
    public String toString() {
        return String.format(java.util.Locale.ROOT, "%04d-%02d-%02d", year, month, day);
    }
}
