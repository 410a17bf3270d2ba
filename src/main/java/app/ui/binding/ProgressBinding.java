/*
 * Abstract data-binding base holding a mutable ClassDetailItem model field. Its constructor only
 * forwards to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.coupon.vm.ClassDetailItem;

public abstract class ProgressBinding extends ViewDataBinding {

    public ClassDetailItem model;

    public ProgressBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
