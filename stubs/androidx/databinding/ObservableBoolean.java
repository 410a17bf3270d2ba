// Stands in for the AndroidX data-binding runtime (androidx.databinding:databinding-runtime): ObservableBoolean.
package androidx.databinding;

import java.io.Serializable;

/** A boolean that tells its observers when it changes. */
public class ObservableBoolean extends BaseObservable implements Serializable {
    private boolean mValue;

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
