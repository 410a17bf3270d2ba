/*
 * Abstract binding whose only shared state is the ProductTagItem in viewModel; subclasses supply
 * the views.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.coupon.vm.ProductTagItem;

public abstract class OrderBinding extends ViewDataBinding {
    public ProductTagItem viewModel;

    public OrderBinding(Object bindingComponent, View root, int bindingIndex) {
        super(bindingComponent, root, bindingIndex);
    }
}
