/*
 * Abstract data-binding base that keeps its bound SelectableItem in mValue and declares no views
 * or setters of its own.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.coupon.vm.SelectableItem;

public abstract class ValueBinding extends ViewDataBinding {
  public SelectableItem mValue;

  public ValueBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
