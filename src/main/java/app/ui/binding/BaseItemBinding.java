/*
 * Abstract data binding base with no view references of its own; it holds a TextInputViewModel
 * item and leaves setItem to subclasses.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.coupon.choose.TextInputViewModel;

public abstract class BaseItemBinding extends ViewDataBinding {
    public TextInputViewModel mItem;

    public BaseItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setItem(TextInputViewModel item);
}
