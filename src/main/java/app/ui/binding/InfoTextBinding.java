/*
 * Abstract data-binding base for an order-detail row. It holds a nullable OrderDetailViewModel and
 * five views: the root LinearLayout plus title, subtitle, value and action TextViews. The
 * constructor only stores the views it receives, in that order, after passing the remaining
 * arguments to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.order.cart.OrderDetailViewModel;

public abstract class InfoTextBinding extends ViewDataBinding {

    // variables
    @Nullable
    public OrderDetailViewModel model;
    @NonNull
    public final LinearLayout layoutRoot;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView actionText;

    public InfoTextBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
                              , LinearLayout layoutRoot
                              , TextView titleText
                              , TextView subtitleText
                              , TextView valueText
                              , TextView actionText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.layoutRoot = layoutRoot;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.actionText = actionText;
    }

    /**
     * Subclasses implement this to hold the order view model and decide which of the five views it
     * refreshes.
     */
    public abstract void setModel(@Nullable OrderDetailViewModel Model);
}
