// Stands in for Android-PickerView (com.bigkoo.pickerview): OnTimeSelectChangeListener, told each date the wheels turn to.
package com.bigkoo.pickerview.listener;

import java.util.Date;

/** Called whenever a wheel of the time picker changes, with the date it now shows. */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
