/*
 * Abstract data-binding base holding a DistrictItem in mPanel; its constructor only forwards to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

public abstract class PanelBinding extends androidx.databinding.ViewDataBinding {
    public app.coupon.vm.DistrictItem mPanel;
    public PanelBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
