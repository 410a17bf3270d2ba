/*
 * Abstract base that holds only a SpecialOfferGroup model field and no views, passing its
 * arguments straight to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.coupon.vm.SpecialOfferGroup;

public abstract class PlainItemBinding extends ViewDataBinding {
    public SpecialOfferGroup plainModel;

    public PlainItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
