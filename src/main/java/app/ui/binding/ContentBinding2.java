/*
 * Abstract data-binding base for a layout bound to a ClockInItem, which is held in the @Bindable
 * field mContent for subclasses.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.coupon.vm.ClockInItem;

public abstract class ContentBinding2 extends ViewDataBinding {
  @Bindable
  public ClockInItem mContent;

  public ContentBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
