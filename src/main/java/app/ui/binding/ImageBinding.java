/*
 * Abstract binding holder that exposes one ImageView and an OnlineFileItem model field, and passes
 * the rest of its setup to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.coupon.vm.OnlineFileItem;

public abstract class ImageBinding extends ViewDataBinding {

  public final ImageView imageView;
  public OnlineFileItem model;

  public ImageBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView) {
    super(bindingComponent, root, localFieldCount);
    this.imageView = imageView;
  }
}
