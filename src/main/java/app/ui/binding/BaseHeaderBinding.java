/*
 * Abstract data binding base for a layout with one title TextView and a PaymentViewModel item
 * field; subclasses supply setItem, and the constructor forwards the standard arguments to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.order.cart.PaymentViewModel;

public abstract class BaseHeaderBinding extends ViewDataBinding {
    public PaymentViewModel mItem;
    public final TextView titleText;

    public BaseHeaderBinding(Object bindingComponent, View root, int localFieldCount,
                             TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }

    public abstract void setItem(PaymentViewModel item);
}
