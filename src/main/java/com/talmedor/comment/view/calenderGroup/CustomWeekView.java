/*
 * Draws each day cell of a single-week row for the CalendarView library. Today gets an orange
 * filled circle, or the selected-paint circle when it is also selected, and the day number goes on
 * top. Days with a scheme get a small dot below the number. Because the row has one line, vertical
 * positions are taken from the cell height alone, with no row offset. Sizes come from
 * onPreviewHook, as in the month view.
 */
package com.talmedor.comment.view.calenderGroup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

import com.talmedor.app.student.R;

import com.selrevan.mylibrary.ToastUtils;

/**
 * 此项目中的自定义 {@link WeekView}.
 */

public class CustomWeekView extends WeekView {

    /**
     * Fill paint for today's circle when today is not the selected day.
     */
    public Paint mCurrentDayPaint;
    public int mRadius;
    public int mSchemeRadius;
    /**
     * Offset of the scheme dot below the cell centre; 0 until onPreviewHook runs.
     */
    public int mSchemePadding;
    public CustomWeekView(Context context) {
        super(context);
        mCurrentDayPaint=new Paint();
        mCurrentDayPaint.setAntiAlias(true);
        mCurrentDayPaint.setStyle(Paint.Style.FILL);
        mCurrentDayPaint.setColor(ToastUtils.getColor(R.color.color_orange));
        mSchemeRadius = ToastUtils.dp2px(2.0F);
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        int cx = x + mItemWidth / 2;
        // Only x varies between cells here, so the dot's height depends on the cell height alone.
        int cy = mItemHeight / 2 + mSchemePadding;
        // A colour of 0 keeps the shared paint's current colour, which may be one set for an
        // earlier day.
        int color = calendar.getSchemeColor();//如果单独标记了颜色、则会使用这个颜色
        if (color != 0) {
            mSchemePaint.setColor(color);
        }
        canvas.drawCircle(cx, cy, mSchemeRadius, mSchemePaint);
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        // The circle is painted before the number so the number stays visible on it.
        if (calendar.isCurrentDay()) {
            if (isSelected) {
                canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
            } else {
                canvas.drawCircle(cx, cy, mRadius, mCurrentDayPaint);
            }
        }

        String text=String.valueOf(calendar.getDay());
        // Selected and today's numbers use the selected text paint to contrast with the circle
        // under them.
        if (isSelected||calendar.isCurrentDay()) {
            canvas.drawText(text, cx, mTextBaseLine, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(text, cx, mTextBaseLine,
                    mSchemeTextPaint);
        } else {
            canvas.drawText(text, cx, mTextBaseLine,
                    calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

    @Override
    public void onPreviewHook() {
        // Same sizing as the month view: a 102 by 90 cell gives a radius of 26 and, with a 5 px
        // dot, a padding of 26 + 15 = 41.
        mRadius = Math.min(mItemWidth, mItemHeight) * 15 / 51;
        mSchemePadding = mRadius+mSchemeRadius*3;

    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // Centred in the cell like onDrawText, so the selection circle lines up with the number
        // drawn over it.
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
        return true;
    }
}
