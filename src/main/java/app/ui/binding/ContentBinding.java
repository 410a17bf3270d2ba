/*
 * Abstract data-binding base holding a CouponItem in mContent; its constructor only forwards to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

public abstract class ContentBinding extends androidx.databinding.ViewDataBinding {
    public app.coupon.vm.CouponItem mContent;
    public ContentBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
