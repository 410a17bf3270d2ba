// Stands in for the AndroidX data-binding runtime (androidx.databinding:databinding-runtime): ObservableField.
package androidx.databinding;

import java.io.Serializable;

/** A value that tells its observers when it is set to another value. */
public class ObservableField<T> extends BaseObservable implements Serializable {
    private T mValue;

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
