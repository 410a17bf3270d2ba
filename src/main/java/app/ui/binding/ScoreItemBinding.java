/*
 * Abstract binding base for a layout bound to an OrderDetailActions. It keeps titleText and
 * valueText from its constructor and holds the object in the @Bindable field mScore.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.order.cart.OrderDetailActions;

public abstract class ScoreItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @Bindable
  public OrderDetailActions mScore;

  public ScoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.valueText = valueText;
  }

  /**
   * Takes the object to bind; the parameter is nullable, so an implementation has to handle null.
   */
  public abstract void setScore(@Nullable OrderDetailActions score);
}
