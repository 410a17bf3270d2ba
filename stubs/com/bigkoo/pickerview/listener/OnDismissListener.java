// Stands in for Android-PickerView (com.bigkoo.pickerview): OnDismissListener, told when a picker closes.
package com.bigkoo.pickerview.listener;

/** Called after a picker is dismissed; o is the picker. */
public interface OnDismissListener {
    void onDismiss(Object o);
}
