/*
 * Abstract data-binding base that keeps the image view and text view handed in by the subclass,
 * plus a RankingListModel item variable whose setter each subclass must supply.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.homework.RankingListModel;

public abstract class BaseImageBinding extends ViewDataBinding {
  public BaseImageBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivActionBarLeft, TextView tvActionBarLeft) {
    super(bindingComponent, root, localFieldCount);
    this.imageView = ivActionBarLeft;
    this.textView = tvActionBarLeft;
  }
  public abstract void setItem(RankingListModel item);
  public final ImageView imageView;
  public final TextView textView;
  public RankingListModel item;
}
