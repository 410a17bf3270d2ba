/*
 * Abstract data-binding base that only forwards its constructor arguments and declares a public
 * ClassItem data field.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.coupon.vm.ClassItem;

public abstract class ProfileItemBinding extends ViewDataBinding {
    public ClassItem data;

    public ProfileItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
