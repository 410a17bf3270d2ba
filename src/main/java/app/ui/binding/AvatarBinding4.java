/*
 * Abstract data-binding base that keeps a CartViewModel in a public field and leaves subclasses to
 * implement setModel for pushing it into views.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.order.cart.CartViewModel;

public abstract class AvatarBinding4 extends ViewDataBinding {
    public CartViewModel model;

    public AvatarBinding4(final Object bindingComponent, final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setModel(final CartViewModel model);
}
