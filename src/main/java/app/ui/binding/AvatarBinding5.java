/*
 * Abstract data-binding base for a layout with one ImageView. The view is fixed at construction,
 * while the FaqItem model field stays mutable for the concrete binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.coupon.vm.FaqItem;

public abstract class AvatarBinding5 extends ViewDataBinding {
    public final ImageView imageView;

    public FaqItem model;

    public AvatarBinding5(Object bindingComponent, View root, int localFieldCount,
                          ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }
}
