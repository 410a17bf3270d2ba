/*
 * Abstract data binding base with a single ImageItem field, mViewModel; it passes the binding
 * component, root view and observed-field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.homework.item.ImageItem;

public abstract class ItemBaseBinding extends ViewDataBinding {

    // variables
    public ImageItem mViewModel;

    public ItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super (_bindingComponent, _root, _localFieldCount);
    }
}
