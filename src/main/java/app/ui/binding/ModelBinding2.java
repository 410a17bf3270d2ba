/*
 * Abstract data-binding base that keeps a PayResultDialog in a public field and leaves subclasses
 * to implement setModel for pushing it into views.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.order.cart.PayResultDialog;

public abstract class ModelBinding2 extends ViewDataBinding {
    public PayResultDialog model;

    public ModelBinding2(final Object bindingComponent, final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setModel(final PayResultDialog model);
}
