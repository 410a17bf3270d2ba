/*
 * Abstract base for a list item with one label text view and a FeedbackItem model field; it
 * declares no setter for that model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.coupon.vm.FeedbackItem;

public abstract class LabelItemBinding extends ViewDataBinding {
    public final TextView labelText;
    public FeedbackItem labelModel;

    public LabelItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
    }
}
