/*
 * Shows the row of weekday names above the calendar, one TextView child per day, and marks the
 * column of the selected date as selected.
 */
package com.talmedor.comment.view.calenderGroup;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekBar;

import com.talmedor.app.student.R;

import com.selrevan.mylibrary.ToastUtils;

public class CustomWeekBar extends WeekBar {

    /**
     * Child index currently marked selected; starts at 0.
     */
    public int mPreSelectedIndex;

    public CustomWeekBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.custom_week_bar, this, true);
        setBackgroundColor(ToastUtils.getColor(R.color.text_white));
    }

    /**
     * Mode 1 keeps the array order, mode 2 shifts it forward (i 0 reads entry 1, i 6 wraps to 0),
     * and any other mode shifts it back (i 0 reads entry 6).
     */
    private String getWeekString(int week,int mode){
        String[] weekStr=getContext().getResources().getStringArray(R.array.chinese_week_string_array);
        if (mode==1) {
            return weekStr[week];
        }
        if (mode==2) {
            return weekStr[week==6?0:week+1];
        }
        return weekStr[week==0?6:week-1];
    }

    @Override
    public void onDateSelected(Calendar calendar, int index, boolean isClick) {
        // Clearing the previous column first keeps exactly one column selected.
        getChildAt(mPreSelectedIndex).setSelected(false);
        int i = getViewIndexByCalendar(calendar, index);
        getChildAt(i).setSelected(true);
        mPreSelectedIndex = i;
    }

    @Override
    public void onWeekStartChange(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView child = (TextView) getChildAt(i);
            child.setText(getWeekString(i, index));
        }
    }
}
