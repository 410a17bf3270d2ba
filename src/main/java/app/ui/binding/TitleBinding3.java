/*
 * Abstract data-binding base for a layout with one title TextView, fixed at construction, and a
 * mutable ShareCenterItem model field for which no setter is declared.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.coupon.vm.ShareCenterItem;

public abstract class TitleBinding3 extends ViewDataBinding {
    public final TextView titleView;
    public ShareCenterItem model;

    public TitleBinding3(Object bindingComponent, View root, int localFieldCount,
                         TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }
}
