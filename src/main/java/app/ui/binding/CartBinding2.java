/*
 * Abstract data-binding base for a layout with a total TextView; it keeps the bound Cart in mCart
 * and leaves setCart to a concrete subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.talmedor.vm.order.Cart;

public abstract class CartBinding2 extends ViewDataBinding {
  public Cart mCart;

  public final TextView totalText;

  public CartBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView totalText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.totalText = totalText;
  }

  public abstract void setCart(Cart cart);
}
