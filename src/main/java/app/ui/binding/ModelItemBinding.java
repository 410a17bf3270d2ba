/*
 * Abstract binding that keeps a CouponSelectViewModel in model and leaves setModel to subclasses.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.coupon.choose.CouponSelectViewModel;

public abstract class ModelItemBinding extends ViewDataBinding {
    public CouponSelectViewModel model;

    public ModelItemBinding(Object bindingComponent, View root, int bindingIndex) {
        super(bindingComponent, root, bindingIndex);
    }

    public abstract void setModel(CouponSelectViewModel model);
}
