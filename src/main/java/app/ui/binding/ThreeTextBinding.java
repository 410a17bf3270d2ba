package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.coupon.vm.OtherClassDetailItem;

/**
 * Base binding that holds three text views. The constructor does not set viewModel.
 */
public abstract class ThreeTextBinding extends ViewDataBinding {

    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView priceText;

    public OtherClassDetailItem viewModel;

    public ThreeTextBinding(Object obj, View view, int i, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.titleText = textView;
        this.subtitleText = textView2;
        this.priceText = textView3;
    }
}
