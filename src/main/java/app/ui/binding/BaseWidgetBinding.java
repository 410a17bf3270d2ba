/*
 * Abstract data-binding base whose only state is a ClockFinishItem view model field. Construction
 * is passed straight to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.coupon.vm.ClockFinishItem;

public abstract class BaseWidgetBinding extends ViewDataBinding {

    public ClockFinishItem mViewModel;

    public BaseWidgetBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
