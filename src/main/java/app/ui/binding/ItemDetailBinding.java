/*
 * Abstract binding holder with a ShareGiftViewModel item field and an abstract setItem left to a
 * subclass; it keeps no views itself.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.coupon.choose.ShareGiftViewModel;

public abstract class ItemDetailBinding extends ViewDataBinding {

  public abstract void setItem(ShareGiftViewModel item);
  public ShareGiftViewModel item;

  public ItemDetailBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
