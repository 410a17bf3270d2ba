/*
 * Abstract data-binding base holding a FeedbackListModel in mPaper; concrete bindings implement
 * setPaper to bind it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;

public abstract class PaperBinding extends androidx.databinding.ViewDataBinding {
    public app.coupon.choose.FeedbackListModel mPaper;
    public PaperBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setPaper(@Nullable app.coupon.choose.FeedbackListModel paperItems);
}
