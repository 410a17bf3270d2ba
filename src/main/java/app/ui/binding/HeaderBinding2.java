/*
 * Abstract data-binding base for a layout with one title TextView; it keeps the bound VipClassItem
 * in mItem and leaves the binding to subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.coupon.vm.VipClassItem;

public abstract class HeaderBinding2 extends ViewDataBinding {
  public VipClassItem mItem;

  public final TextView titleText;

  public HeaderBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }
}
