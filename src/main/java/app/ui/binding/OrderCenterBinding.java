/*
 * Abstract data-binding base with no view fields of its own, only an OrderCenter field that
 * subclasses bind by implementing setOrderCenter.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.talmedor.vm.order.OrderCenter;

public abstract class OrderCenterBinding extends ViewDataBinding {
    public OrderCenter orderCenter;

    public OrderCenterBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setOrderCenter(OrderCenter orderCenter);

}
