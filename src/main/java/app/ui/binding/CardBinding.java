/*
 * Abstract data-binding base holding a BusPathItem in mCard; its constructor only forwards to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

public abstract class CardBinding extends androidx.databinding.ViewDataBinding {
    public app.coupon.vm.BusPathItem mCard;
    public CardBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
