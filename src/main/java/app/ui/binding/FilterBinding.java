/*
 * Carries a ClassInfoItem as mFilter for a layout binding; being abstract, it leaves view updates
 * to a subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.coupon.vm.ClassInfoItem;

public abstract class FilterBinding extends ViewDataBinding {
    public ClassInfoItem mFilter;

    public FilterBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
