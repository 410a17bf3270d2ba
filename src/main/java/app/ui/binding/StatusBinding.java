/*
 * Abstract binding whose only shared state is the ShareChangeItem in viewModel; subclasses supply
 * the views.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.coupon.vm.ShareChangeItem;

public abstract class StatusBinding extends ViewDataBinding {
    public ShareChangeItem viewModel;

    public StatusBinding(Object bindingComponent, View root, int bindingIndex) {
        super(bindingComponent, root, bindingIndex);
    }
}
