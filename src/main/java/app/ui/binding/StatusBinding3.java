/*
 * Abstract data-binding base that only carries a nullable OrderItemViewModel. It keeps no views,
 * and its constructor defers entirely to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.order.cart.OrderItemViewModel;

public abstract class StatusBinding3 extends ViewDataBinding {

    // variables
    @Nullable
    public OrderItemViewModel model;

    public StatusBinding3(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
