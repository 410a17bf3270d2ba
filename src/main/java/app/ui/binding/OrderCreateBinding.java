/*
 * Abstract binding holder for an order-creation layout. It keeps a content LinearLayout, four
 * TextViews for name, phone, address and remark, and an OrderCreate field, with setOrderCreate
 * left to a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.talmedor.vm.order.OrderCreate;

public abstract class OrderCreateBinding extends ViewDataBinding {

  public abstract void setOrderCreate(OrderCreate orderCreate);
  public final TextView addressView;
  public final LinearLayout contentLayout;
  public final TextView nameView;
  public final TextView phoneView;
  public final TextView remarkView;
  public OrderCreate orderCreate;

  /**
   * The parameter order differs from the field order: contentLayout comes first, then name, phone,
   * address and remark, so callers must pass the views in that order.
   */
  public OrderCreateBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout contentLayout, TextView nameView, TextView phoneView, TextView addressView, TextView remarkView) {
    super(bindingComponent, root, localFieldCount);
    this.contentLayout = contentLayout;
    this.nameView = nameView;
    this.phoneView = phoneView;
    this.addressView = addressView;
    this.remarkView = remarkView;
  }
}
