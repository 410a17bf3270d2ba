// Stands in for Android-PickerView (com.bigkoo.pickerview): PickerOptions, everything a picker was built with.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/** The settings that the builders fill in and the pickers read. */
public class PickerOptions {
    public Context context;

    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public OnOptionsSelectListener optionsSelectListener;

    /** Which time wheels show: year, month, day, hours, minutes, seconds. */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    /** The date the time wheels start at; today when null. */
    public Calendar date;
    /** The first and last date the time wheels offer; 1900-01-01 and 2100-12-31 when null. */
    public Calendar startDate;
    public Calendar endDate;

    /** A layout of the app's own for the picker (0: the built-in one) and its set-up callback. */
    public int layoutRes;
    public CustomListener customListener;

    /** Shown as a dialog, or laid over decorView (the activity's content when null). */
    public boolean isDialog;
    public ViewGroup decorView;
    /** A tap outside the picker closes it. */
    public boolean cancelable = true;

    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";

    public PickerOptions(Context context) {
        this.context = context;
    }
}
