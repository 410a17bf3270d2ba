/*
 * Abstract data-binding base with one mutable AlertDialogViewModel field and no setter declared.
 * Its constructor only forwards to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.dialog.alert.AlertDialogViewModel;

public abstract class PaymentBinding extends ViewDataBinding {

    public AlertDialogViewModel model;

    public PaymentBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
