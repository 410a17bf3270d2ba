/*
 * Abstract binding base for a layout bound to a SelectableClassItem. It keeps the container and
 * label views handed to its constructor and holds the item in the @Bindable field mEntry.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.course.SelectableClassItem;

public abstract class PanelBinding3 extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView label;

  @Bindable
  public SelectableClassItem mEntry;

  public PanelBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.label = label;
  }
}
