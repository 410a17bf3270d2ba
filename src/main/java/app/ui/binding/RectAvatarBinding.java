/*
 * Abstract binding holder with a plain ImageView, a RectImageView and a TaskImageItem model field.
 * The constructor hands setup to ViewDataBinding and keeps both views for a subclass to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.talmedor.comment.view.RectImageView;

import app.coupon.vm.TaskImageItem;

public abstract class RectAvatarBinding extends ViewDataBinding {

  public final ImageView avatarView;
  public final RectImageView rectImageView;
  public TaskImageItem model;

  public RectAvatarBinding(Object bindingComponent, View root, int localFieldCount, ImageView avatarView, RectImageView rectImageView) {
    super(bindingComponent, root, localFieldCount);
    this.avatarView = avatarView;
    this.rectImageView = rectImageView;
  }
}
