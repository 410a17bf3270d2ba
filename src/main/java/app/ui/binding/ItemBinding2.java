/*
 * Abstract data-binding base holding a VideoClassItem model field; it only forwards its
 * constructor arguments to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.coupon.vm.VideoClassItem;

public abstract class ItemBinding2 extends ViewDataBinding {
    public VideoClassItem model;

    public ItemBinding2(final Object bindingComponent, final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
