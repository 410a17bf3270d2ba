/*
 * Abstract data binding base that holds an ImageItem in mViewModel; ImageItemBinding extends it
 * and binds that item to its views.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.homework.item.ImageItem;

public abstract class ImageItemBaseBinding extends ViewDataBinding {

    // variables
    public ImageItem mViewModel;

    public ImageItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super (_bindingComponent, _root, _localFieldCount);
    }
}
