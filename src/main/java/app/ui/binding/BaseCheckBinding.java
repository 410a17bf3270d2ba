/*
 * Abstract data binding base for a layout with three check boxes and a SpecialOfferDetailViewModel
 * item field, leaving setItem to subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

import app.coupon.choose.SpecialOfferDetailViewModel;

public abstract class BaseCheckBinding extends ViewDataBinding {
    public SpecialOfferDetailViewModel mItem;
    public final CheckBox firstCheck;
    public final CheckBox secondCheck;
    public final CheckBox thirdCheck;

    public BaseCheckBinding(Object bindingComponent, View root, int localFieldCount,
                            CheckBox firstCheck, CheckBox secondCheck, CheckBox thirdCheck) {
        // Passes the standard arguments to ViewDataBinding before the check box views are stored
        // in their final fields.
        super(bindingComponent, root, localFieldCount);
        this.firstCheck = firstCheck;
        this.secondCheck = secondCheck;
        this.thirdCheck = thirdCheck;
    }

    public abstract void setItem(SpecialOfferDetailViewModel item);
}
