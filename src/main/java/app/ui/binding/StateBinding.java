/*
 * Abstract base with no view fields that holds a ProvinceLoader as its state; subclasses implement
 * setState to supply it.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.coupon.choose.ProvinceLoader;

public abstract class StateBinding extends ViewDataBinding {
    public ProvinceLoader state;

    public StateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setState(ProvinceLoader state);
}
