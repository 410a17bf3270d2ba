/*
 * Holds a PhoneVerifyPresenter as mModel for a layout binding; subclasses must implement setModel,
 * the entry point for supplying that presenter.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.course.PhoneVerifyPresenter;

public abstract class ModelBinding3 extends ViewDataBinding {
    public PhoneVerifyPresenter mModel;

    public ModelBinding3(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setModel(PhoneVerifyPresenter model);
}
