/*
 * Abstract binding holder with a SelectableClassItem item field and an abstract setItem left to a
 * subclass; it keeps no views itself.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.course.SelectableClassItem;

public abstract class ItemSummaryBinding extends ViewDataBinding {

  public abstract void setItem(SelectableClassItem item);
  public SelectableClassItem item;

  public ItemSummaryBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
