// Stands in for Android-PickerView (com.bigkoo.pickerview): TimePickerView, wheels for a date and time.
package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Up to six wheels (year, month, day, hours, minutes, seconds, as the options' type says) between
 * the start and end dates. Each turn is told to the change listener; confirming tells the select
 * listener and closes the picker.
 */
public class TimePickerView extends BasePickerView {
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Calendar current = Calendar.getInstance();
    private final Calendar start;
    private final Calendar end;
    private final NumberPicker[] wheels = new NumberPicker[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? (Calendar) options.startDate.clone() : calendar(1900, 0, 1, 0, 0, 0);
        end = options.endDate != null ? (Calendar) options.endDate.clone() : calendar(2100, 11, 31, 23, 59, 59);
        if (options.date != null) {
            current.setTimeInMillis(options.date.getTimeInMillis());
        }
        clampToRange();
        LinearLayout row;
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(options.layoutRes, getDialogContainerLayout(), false);
            getDialogContainerLayout().addView(custom);
            // A custom layout with no LinearLayout of id timepicker still gets wheels in this
            // stub, in a new row added to the layout. In the library that view is required, and
            // the picker fails without it.
            row = wheelRow(custom);
            if (options.customListener != null) {
                options.customListener.customLayout(custom);
            }
        } else {
            row = buildDefaultContent(this::returnData);
        }
        boolean[] type = options.type != null && options.type.length == 6 ? options.type
                : new boolean[]{true, true, true, false, false, false};
        for (int i = 0; i < 6; i++) {
            if (type[i]) {
                final int index = i;
                wheels[i] = addWheel(row);
                wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> onWheel(index, newVal));
            }
        }
        refreshWheels();
    }

    /** The date the wheels show. */
    public Date getTime() {
        return current.getTime();
    }

    /** Tells the select listener the date shown, then closes the picker. */
    public void returnData(View v) {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(getTime(), v);
        }
        dismiss();
    }

    private void onWheel(int index, int position) {
        int field = FIELDS[index];
        int value = position + lowest(index);
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            // keep the day inside the new month, e.g. 31 March to February gives the 28th or 29th
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(field, value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            current.set(field, value);
        }
        clampToRange();
        refreshWheels();
        if (mPickerOptions.timeSelectChangeListener != null) {
            mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(getTime());
        }
    }

    /** The smallest value of a wheel's field, given the fields before it. */
    private int lowest(int index) {
        int field = FIELDS[index];
        if (field == Calendar.YEAR) {
            return start.get(Calendar.YEAR);
        }
        // In this stub the month, day and time wheels always span their whole range, even in the
        // start or end year, and a value past the dates is pulled back to the bound after the
        // turn. The library's wheels leave such values out.
        return field == Calendar.DAY_OF_MONTH ? 1 : 0;
    }

    private int highest(int index) {
        switch (FIELDS[index]) {
            case Calendar.YEAR:
                return end.get(Calendar.YEAR);
            case Calendar.MONTH:
                return 11;
            case Calendar.DAY_OF_MONTH:
                return current.getActualMaximum(Calendar.DAY_OF_MONTH);
            case Calendar.HOUR_OF_DAY:
                return 23;
            default:
                return 59;
        }
    }

    private void refreshWheels() {
        for (int i = 0; i < 6; i++) {
            NumberPicker wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            int low = lowest(i);
            int high = highest(i);
            List<String> labels = new ArrayList<>();
            for (int v = low; v <= high; v++) {
                int shown = FIELDS[i] == Calendar.MONTH ? v + 1 : v;
                labels.add((i >= 3 && shown < 10 ? "0" : "") + shown + UNITS[i]);
            }
            setLabels(wheel, labels.toArray(new String[0]), current.get(FIELDS[i]) - low);
        }
    }

    private void clampToRange() {
        if (current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        } else if (current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
    }

    /** The custom layout's view with id "timepicker", else its root (a new row at its end). */
    private LinearLayout wheelRow(View custom) {
        int id = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
        View target = id != 0 ? custom.findViewById(id) : null;
        if (target instanceof LinearLayout) {
            return (LinearLayout) target;
        }
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        ViewGroup parent = target instanceof ViewGroup ? (ViewGroup) target
                : custom instanceof ViewGroup ? (ViewGroup) custom : getDialogContainerLayout();
        parent.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private static Calendar calendar(int year, int month, int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, hour, minute, second);
        return c;
    }
}
