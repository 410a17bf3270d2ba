/*
 * Abstract data-binding base for a layout bound to a SelectionViewModel, which is held in the
 * @Bindable field mItem for subclasses.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.dialog.SelectionViewModel;

public abstract class ItemBinding4 extends ViewDataBinding {
  @Bindable
  public SelectionViewModel mItem;

  public ItemBinding4(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
