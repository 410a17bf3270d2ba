// Stands in for Android-PickerView (com.bigkoo.pickerview): OnTimeSelectListener, told the date that was confirmed.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Called when the user confirms a date; v is the view that confirmed it. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
