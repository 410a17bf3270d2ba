/*
 * Abstract data-binding base that holds a SelectableClassItem in mItem and requires subclasses to
 * implement setItem; it declares no views of its own.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.course.SelectableClassItem;

public abstract class ItemBinding3 extends ViewDataBinding {
  public SelectableClassItem mItem;

  public ItemBinding3(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(SelectableClassItem item);
}
