// Stands in for Android-PickerView (com.bigkoo.pickerview): CustomListener, which sets up a picker's own layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Called once with the root of the picker's custom layout, to wire its buttons. */
public interface CustomListener {
    void customLayout(View v);
}
