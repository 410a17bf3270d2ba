/*
 * Abstract data-binding base whose only state is an OptionDialogModel view model field.
 * Construction is passed straight to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.dialog.OptionDialogModel;

public abstract class BaseSimpleBinding extends ViewDataBinding {

    public OptionDialogModel mViewModel;

    public BaseSimpleBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
