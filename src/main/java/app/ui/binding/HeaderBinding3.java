/*
 * Abstract data-binding base for a layout bound to a SchoolItem, which is held in the @Bindable
 * field mHeader for subclasses.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.coupon.vm.SchoolItem;

public abstract class HeaderBinding3 extends ViewDataBinding {
  @Bindable
  public SchoolItem mHeader;

  public HeaderBinding3(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
