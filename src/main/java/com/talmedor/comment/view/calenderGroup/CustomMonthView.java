/*
 * Draws each day cell of a month grid for the CalendarView library. Today gets an orange filled
 * circle, or the selected-paint circle when it is also selected, and the day number goes on top.
 * Days with a scheme get a small dot below the number. onPreviewHook derives the circle and dot
 * sizes from the cell size, and the draw methods read them together with the library's cell
 * paints.
 */
package com.talmedor.comment.view.calenderGroup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

import com.talmedor.app.student.R;

import com.selrevan.mylibrary.ToastUtils;

/**
 * 此项目中的自定义 {@link MonthView}.
 */

public class CustomMonthView extends MonthView {

    /**
     * Radius of the today and selected circles; 0 until onPreviewHook runs.
     */
    public int mRadius;
    public int mSchemeRadius;
    public Paint mCurrentDayPaint;
    /**
     * Vertical distance of the scheme dot below the cell centre, set together with mRadius.
     */
    public int mSchemePadding;
    /**
     * 自定义 MonthView
     */
    public CustomMonthView(Context context) {
        super(context);
        mCurrentDayPaint=new Paint();
        mCurrentDayPaint.setAntiAlias(true);
        mCurrentDayPaint.setStyle(Paint.Style.FILL);
        mCurrentDayPaint.setColor(ToastUtils.getColor(R.color.color_orange));
        mSchemeRadius=ToastUtils.dp2px(2.0F);
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2 + mSchemePadding;
        // A colour of 0 leaves mSchemePaint as it is; since the paint is shared across cells, a
        // colour set for one day stays for later days whose colour is 0.
        int color = calendar.getSchemeColor();//如果单独标记了颜色、则会使用这个颜色
        if (color != 0) {
            mSchemePaint.setColor(color);
        }
        canvas.drawCircle(cx, cy, mSchemeRadius, mSchemePaint);
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
        return true;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // The circle is drawn before the text so the number sits on top of it.
        if (calendar.isCurrentDay()) {
            if (isSelected) {
                canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
            } else {
                canvas.drawCircle(cx, cy, mRadius, mCurrentDayPaint);
            }
        }

        String text=String.valueOf(calendar.getDay());
       // Selected and today's numbers use the selected text paint so they read against their
       // filled circle.
       if (isSelected||calendar.isCurrentDay()) {
            canvas.drawText(text, cx, mTextBaseLine + y, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(text, cx, mTextBaseLine + y,
                    mSchemeTextPaint);
        } else {
            canvas.drawText(text, cx, mTextBaseLine + y,
                    calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

    @Override
    public void onPreviewHook() {
        // Example: a 102 by 90 cell gives 90 * 15 / 51 = 26 after integer division.
        mRadius = Math.min(mItemWidth, mItemHeight) * 15 / 51;
        // Puts the dot one circle radius plus three dot radii below centre, clear of the circle's
        // lower edge.
        mSchemePadding = mRadius+mSchemeRadius*3;
    }
}
