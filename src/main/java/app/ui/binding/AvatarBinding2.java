/*
 * Abstract binding holder that exposes one ImageView and a SchoolGroupItem model field, and passes
 * the rest of its setup to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.order.cart.SchoolGroupItem;

public abstract class AvatarBinding2 extends ViewDataBinding {

  public final ImageView imageView;
  public SchoolGroupItem model;

  public AvatarBinding2(Object bindingComponent, View root, int localFieldCount, ImageView imageView) {
    super(bindingComponent, root, localFieldCount);
    this.imageView = imageView;
  }
}
