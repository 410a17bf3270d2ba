/*
 * Abstract base for a layout with one address text view; subclasses receive that view from their
 * mapped bindings and implement setAddress to supply the MyAddress model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.talmedor.vm.me.MyAddress;

public abstract class AddressBinding extends ViewDataBinding {
    public final TextView addressText;
    public MyAddress address;

    public AddressBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView addressText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressText = addressText;
    }

    public abstract void setAddress(MyAddress address);
}
