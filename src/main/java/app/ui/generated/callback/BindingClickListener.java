package app.ui.generated.callback;

import android.view.View;

/**
 * A click listener made by a binding class: a click is passed back to the binding's
 * _internalCallbackOnClick with the id this listener was made with.
 */
public final class BindingClickListener implements View.OnClickListener {
    final ClickCallback mListener;
    final int mSourceId;

    public BindingClickListener(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface ClickCallback {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
