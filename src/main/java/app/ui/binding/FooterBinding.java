/*
 * Abstract data-binding base for a layout with a header LinearLayout and a footer TextView,
 * holding a FaqQuestionItem in mItem for the concrete binding to display.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class FooterBinding extends androidx.databinding.ViewDataBinding {
    public app.coupon.vm.FaqQuestionItem mItem;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final TextView footerText;
    /**
     * Forwards the binding component, root and observed-field count to ViewDataBinding, then keeps
     * the two views supplied by the layout.
     */
    public FooterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout headerLayout
        , TextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.footerText = footerText;
    }
}
