package app.ui.generated.callback;

import android.view.View;
import android.widget.CompoundButton;

/**
 * A checked-change listener made by a binding class: a change is passed back to the binding's
 * _internalCallbackOnClick with the id this listener was made with and the button.
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final ClickCallback mListener;
    final int mSourceId;

    public CheckChangeListener(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton callbackArg_0, boolean callbackArg_1) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface ClickCallback {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
