/*
 * Abstract binding base for a layout with three text views, which are stored from constructor
 * arguments after ViewDataBinding is set up. It also has a public OtherClassDetailItem field and
 * no binding logic of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.coupon.vm.OtherClassDetailItem;

public abstract class ThreeTextBinding extends ViewDataBinding {

    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView priceText;

    public OtherClassDetailItem viewModel;

    public ThreeTextBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, TextView subtitleText, TextView priceText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
    }
}
