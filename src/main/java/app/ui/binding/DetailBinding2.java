/*
 * Abstract data-binding base that stores its bound RadioItem in mDetail and passes construction
 * straight to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.coupon.vm.RadioItem;

public abstract class DetailBinding2 extends ViewDataBinding {
  public RadioItem mDetail;

  public DetailBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
