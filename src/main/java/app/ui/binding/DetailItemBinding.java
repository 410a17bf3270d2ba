/*
 * Abstract binding that keeps an AboutViewModel in model and leaves setModel to its subclasses.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.coupon.choose.AboutViewModel;

public abstract class DetailItemBinding extends ViewDataBinding {
    public AboutViewModel model;

    public DetailItemBinding(Object bindingComponent, View root, int bindingIndex) {
        super(bindingComponent, root, bindingIndex);
    }

    public abstract void setModel(AboutViewModel model);
}
