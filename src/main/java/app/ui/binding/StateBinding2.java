/*
 * Abstract binding base that holds a CityPicker in the @Bindable field mState; subclasses
 * implement setState, which accepts null.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.home.select.CityPicker;

public abstract class StateBinding2 extends ViewDataBinding {
  @Bindable
  public CityPicker mState;

  public StateBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setState(@Nullable CityPicker state);
}
