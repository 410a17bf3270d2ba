/*
 * Abstract binding base for the login layout. It keeps phoneEdit and the two radio buttons handed
 * to its constructor, and holds the model in the @Bindable mLogin. In LoginActivityBindingImpl,
 * setLogin assigns mLogin, registers for the model's changes and schedules a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talmedor.vm.Login;

public abstract class LoginActivityBinding extends ViewDataBinding {
  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final RadioButton radioButtonA;

  @NonNull
  public final RadioButton radioButtonB;

  @Bindable
  public Login mLogin;

  public LoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText phoneEdit, RadioButton radioButtonA, RadioButton radioButtonB) {
    super(_bindingComponent, _root, _localFieldCount);
    this.phoneEdit = phoneEdit;
    this.radioButtonA = radioButtonA;
    this.radioButtonB = radioButtonB;
  }

  public abstract void setLogin(@Nullable Login login);
}
