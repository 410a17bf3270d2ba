/*
 * Abstract base for an item layout with a check box and a divider view, keeping a CouponItem2
 * model field; it declares no setter for that model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

import app.coupon.vm.CouponItem2;

public abstract class CheckBoxItemBinding extends ViewDataBinding {
    public final View divider;
    public final CheckBox checkBox;
    public CouponItem2 checkModel;

    public CheckBoxItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkBox, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.divider = divider;
    }
}
