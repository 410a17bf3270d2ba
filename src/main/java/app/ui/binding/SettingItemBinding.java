/*
 * Abstract binding base for a layout bound to an ItemData. It keeps the container and titleText
 * views handed to its constructor and holds the item in the @Bindable field mDataItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.coupon.vm.ItemData;

public abstract class SettingItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  @Bindable
  public ItemData mDataItem;

  public SettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleText = titleText;
  }
}
