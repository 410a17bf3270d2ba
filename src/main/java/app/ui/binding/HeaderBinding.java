/*
 * Abstract data-binding base holding a SelectableItem model field; it only forwards its
 * constructor arguments to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.coupon.vm.SelectableItem;

public abstract class HeaderBinding extends ViewDataBinding {
    public SelectableItem model;

    public HeaderBinding(final Object bindingComponent, final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
