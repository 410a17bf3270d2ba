// Stands in for the haibin CalendarView library (com.haibin.calendarview): what MonthView and WeekView share: the paints, the cell size and the taps.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a grid of days (7 a row) through the subclass's hooks and turns a tap into a selection
 * of its CalendarView.
 */
abstract class BaseDayView extends View {
    protected Paint mCurMonthTextPaint = textPaint();
    protected Paint mOtherMonthTextPaint = textPaint();
    protected Paint mSchemeTextPaint = textPaint();
    protected Paint mSelectTextPaint = textPaint();
    protected Paint mSchemePaint = fillPaint();
    protected Paint mSelectedPaint = fillPaint();
    protected int mItemWidth;
    protected int mItemHeight;
    /** Baseline of a day's text, from the top of its cell. */
    protected float mTextBaseLine;

    CalendarView host;
    final List<Calendar> days = new ArrayList<>();
    private float downX;
    private float downY;

    BaseDayView(Context context) {
        super(context);
    }

    /** Called when the cell size is known or changed, before drawing. */
    protected void onPreviewHook() {
    }

    void attach(CalendarView host) {
        this.host = host;
        host.style(this);
    }

    void setDays(List<Calendar> days) {
        this.days.clear();
        this.days.addAll(days);
        requestLayout();
        invalidate();
    }

    int rows() {
        return Math.max(1, (days.size() + 6) / 7);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int rowHeight = host != null ? host.rowHeight : 0;
        setMeasuredDimension(width, rowHeight * rows() + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = (w - getPaddingLeft() - getPaddingRight()) / 7;
        mItemHeight = (h - getPaddingTop() - getPaddingBottom()) / rows();
        Paint.FontMetrics fm = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (fm.ascent + fm.descent) / 2f;
        onPreviewHook();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (host == null || mItemWidth <= 0 || mItemHeight <= 0) {
            return;
        }
        for (int i = 0; i < days.size(); i++) {
            Calendar day = days.get(i);
            int x = getPaddingLeft() + (i % 7) * mItemWidth;
            int y = getPaddingTop() + (i / 7) * mItemHeight;
            boolean hasScheme = host.hasScheme(day);
            boolean selected = day.sameDay(host.selected);
            if (selected) {
                // In this stub the scheme paint keeps the calendar's scheme colour for every day.
                // The library sets it to the day's own scheme colour, when that is not 0, before
                // calling onDrawScheme.
                if (onDrawSelected(canvas, day, x, y, hasScheme) && hasScheme) {
                    onDrawScheme(canvas, day, x, y);
                }
            } else if (hasScheme) {
                onDrawScheme(canvas, day, x, y);
            }
            onDrawText(canvas, day, x, y, hasScheme, selected);
        }
    }

    abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float slop = 10 * getResources().getDisplayMetrics().density;
                if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop
                        && mItemWidth > 0 && mItemHeight > 0 && host != null) {
                    int column = (int) ((event.getX() - getPaddingLeft()) / mItemWidth);
                    int row = (int) ((event.getY() - getPaddingTop()) / mItemHeight);
                    int index = row * 7 + column;
                    if (column >= 0 && column < 7 && index >= 0 && index < days.size()) {
                        performClick();
                        host.select(days.get(index), true);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private static Paint textPaint() {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextAlign(Paint.Align.CENTER);
        return p;
    }

    private static Paint fillPaint() {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStyle(Paint.Style.FILL);
        return p;
    }
}
