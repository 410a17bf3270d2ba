/*
 * Declares a binding base that holds an AddressEditViewModel in the public card field, and leaves
 * to subclasses the setCard setter through which it is assigned.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.coupon.choose.AddressEditViewModel;

public abstract class AbstractCardBinding extends ViewDataBinding {

    public AddressEditViewModel card;

    public AbstractCardBinding(Object bindingComponent, View root_, int localFieldCount) {
        super(bindingComponent, root_, localFieldCount);
    }
    public abstract void setCard(AddressEditViewModel card);

}
