// Stands in for Android-PickerView (com.bigkoo.pickerview): OnOptionsSelectListener, told the options that were confirmed.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Called when the user confirms; the positions in the first, second and third wheel. */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
